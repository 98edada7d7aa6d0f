/*
 * Lists quiz question-and-answer cards from the Firebase Realtime Database node "Dating" with the
 * same card layout and binding as the other quiz screens. It also shows a banner ad and a Unity
 * interstitial checked on a timer. onCreate sets up the views, the banner and Unity Ads, queues
 * the delayed ad check on the shared handler, and ends by calling showList. showList creates and
 * starts a FirebaseRecyclerAdapter whose listener lives until onDestroy, which also clears pending
 * runnables and drops both ad SDK references.
 */
package com.flipkart.quizhelp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class dating extends AppCompatActivity {
    /**
     * Receives its LinearLayoutManager in onCreate before showList sets the adapter.
     */
    RecyclerView recyclerView;

    /**
     * Loading indicator; the adapter hides it after the first bind or the first data callback.
     */
    LinearLayout loading;
    /**
     * Every delayed ad runnable goes through this one handler, so a single
     * removeCallbacksAndMessages in onDestroy cancels them all.
     */
    private final Handler handler = new Handler();
    FirebaseDatabase database;
    /**
     * Reference to the node whose direct children each become one card.
     */
    DatabaseReference mbase;
    /**
     * Created in showList and stopped in onDestroy; it stays null until showList runs.
     */
    FirebaseRecyclerAdapter<model, all_in_one_adapter> adapter;
    private String GameID = "YOUR_UNITY_GAME_ID";
    /**
     * With false, Unity serves live ads instead of test ads.
     */
    private boolean testMode = false;

    /**
     * One placement id is shared by load, isReady and show, so they all address the same
     * interstitial.
     */
    private String placementId = "video";

    private final String TAG = fake_notfake.class.getSimpleName();
    /**
     * Stored only so onDestroy can release the banner.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dating);
        loading = findViewById(R.id.loading);
        setTitle("      Dating");
        // FLAG_SECURE blocks screenshots and screen capture of this window and hides its contents
        // in the recents list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        database= FirebaseDatabase.getInstance();
        // Path lookup is case-sensitive, so the node must be named exactly as written.
        mbase = database.getReference("Dating");

        LinearLayout btn = findViewById(R.id.backbutton);
        // Finishing the activity returns to the screen that started it.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        loading= findViewById(R.id.loading);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            // The lint check about package-visibility queries is suppressed; the click just fires
            // the view intent.
            @SuppressLint("QueryPermissionsNeeded")
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://www.flipkart.com/flick/details?id=4445618711&cmpid=VR_CMP_118869351664501&r=7a0d280e-f893-4bf5-af93-f59d30430c20&login=1&_refId=fkvideo:SERIES_PAGE:REFERRAL_announcementProgress_a0cbee20-e610-43ff-bd48-d83eec9e1b91&_appId=CL");
                // ACTION_VIEW with the link lets the system choose a browser or app to open it.
                Intent like = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(like);
            }
        });

        //facebook Ad
        adView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Adding the banner to its container before the request gives it a parent view to draw
        // into once an ad loads.
        adContainer.addView(adView);

        // The request is asynchronous; the banner appears when the fill comes back.
        adView.loadAd();
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        adView.loadAd();

        //UnityAd

        UnityAds.initialize(this, GameID, testMode);
        // No callback does anything, so showing is driven only by the timed readiness checks
        // below, not by SDK events.
        UnityAds.setListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {
            }

            @Override
            public void onUnityAdsStart(String placementId) {

            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

            }
        });

        // The check runs once in either branch. If Unity was already initialized, perhaps by
        // another screen in the same process, it comes about 3000 ms after onCreate. If not, load
        // waits 3000 ms for initialization and the check follows 3000 ms after that, about 6000 ms
        // in all.
        if(UnityAds.isInitialized())
        {
            // Loading starts now, and the 3000 ms delay gives the placement time to fetch before
            // readiness is tested.
            UnityAds.load(placementId);
            // The handler was created with this activity on the main thread, so the runnables run
            // there.
            handler.postDelayed( new Runnable() {
                @Override
                public void run() {
                    DisplayInterstitialAd();
                }
            } , 3000 );
        }
        else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After the first wait, load the placement, then schedule the readiness check
                    // another 3 s out on the same handler.
                    UnityAds.load(placementId);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                        }
                    }, 3000);
                }
            }, 3000);
        }


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        },2000);


        // The layout manager must be set before rows can be laid out; showList comes after it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        showList();
    }

    /**
     * Builds the FirebaseRecyclerAdapter for mbase, starts it listening and hands it to the
     * RecyclerView; it runs once from onCreate.
     */
    private void showList() {

        // The query takes the whole node with no ordering or limit, so each child maps to a model
        // and becomes a row.
        FirebaseRecyclerOptions<model> options = new FirebaseRecyclerOptions.Builder<model>()
                .setQuery(mbase, model.class)
                .build();

        adapter = new FirebaseRecyclerAdapter<model, all_in_one_adapter>(options) {
            @NonNull
            @Override
            public all_in_one_adapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                // attachToRoot is false since the RecyclerView adds the row itself; parent is
                // still passed so the row gets proper layout params.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_in_one_list, parent, false);

                return new all_in_one_adapter(view);
            }

            @Override
            protected void onBindViewHolder(@NonNull all_in_one_adapter holder, int position, @NonNull model model) {

                // Fills all ten questions and answers plus headline and date; a null value sets
                // empty text.
                holder.q1.setText(model.getQ1());
                holder.q2.setText(model.getQ2());
                holder.q3.setText(model.getQ3());
                holder.q4.setText(model.getQ4());
                holder.q5.setText(model.getQ5());
                holder.q6.setText(model.getQ6());
                holder.q7.setText(model.getQ7());
                holder.q8.setText(model.getQ8());
                holder.q9.setText(model.getQ9());
                holder.q10.setText(model.getQ10());
                holder.a1.setText(model.getA1());
                holder.a2.setText(model.getA2());
                holder.a3.setText(model.getA3());
                holder.a4.setText(model.getA4());
                holder.a5.setText(model.getA5());
                holder.a6.setText(model.getA6());
                holder.a7.setText(model.getA7());
                holder.a8.setText(model.getA8());
                holder.a9.setText(model.getA9());
                holder.a10.setText(model.getA10());
                holder.headline.setText(model.getHeadline());
                holder.date.setText(model.getDate());

                // Both branches of each toggle are needed because holders are recycled: a holder
                // reused from a record with more fields would otherwise show stale containers. A
                // record with only q1 and a1 shows those two containers and collapses the eighteen
                // for pairs 2 to 10.
                if (model.getQ1()!= null)
                {
                    holder.hide_q1.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.hide_q1.setVisibility(View.GONE);
                }
                if (model.getA1() != null)
                {
                    holder.hide_a1.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.hide_a1.setVisibility(View.GONE);
                }
                if (model.getQ2()!= null)
                {
                    holder.hide_q2.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.hide_q2.setVisibility(View.GONE);
                }
                if (model.getA2() != null)
                {
                    holder.hide_a2.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.hide_a2.setVisibility(View.GONE);
                }
                if (model.getQ3()!= null)
                {
                    holder.hide_q3.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.hide_q3.setVisibility(View.GONE);
                }
                if (model.getA3() != null)
                {
                    holder.hide_a3.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.hide_a3.setVisibility(View.GONE);
                }
                if (model.getQ4()!= null)
                {
                    holder.hide_q4.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.hide_q4.setVisibility(View.GONE);
                }
                if (model.getA4() != null)
                {
                    holder.hide_a4.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.hide_a4.setVisibility(View.GONE);
                }
                if (model.getQ5()!= null)
                {
                    holder.hide_q5.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.hide_q5.setVisibility(View.GONE);
                }
                if (model.getA5() != null)
                {
                    holder.hide_a5.setVisibility(View.VISIBLE);

                }
                else
                {
                    holder.hide_a5.setVisibility(View.GONE);
                }
                if (model.getQ6()!= null)
                {
                    holder.hide_q6.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.hide_q6.setVisibility(View.GONE);
                }
                if (model.getA6() != null)
                {
                    holder.hide_a6.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.hide_a6.setVisibility(View.GONE);
                }

                if (model.getQ7()!= null)
                {
                    holder.hide_q7.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.hide_q7.setVisibility(View.GONE);
                }
                if (model.getA7() != null)
                {
                    holder.hide_a7.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.hide_a7.setVisibility(View.GONE);
                }

                if (model.getQ8()!= null)
                {
                    holder.hide_q8.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.hide_q8.setVisibility(View.GONE);
                }
                if (model.getA8() != null)
                {
                    holder.hide_a8.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.hide_a8.setVisibility(View.GONE);
                }
                if (model.getQ9()!= null)
                {
                    holder.hide_q9.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.hide_q9.setVisibility(View.GONE);
                }
                if (model.getA9() != null)
                {
                    holder.hide_a9.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.hide_a9.setVisibility(View.GONE);
                }
                if (model.getQ10()!= null)
                {
                    holder.hide_q10.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.hide_q10.setVisibility(View.GONE);
                }
                if (model.getA10() != null)
                {
                    holder.hide_a10.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.hide_a10.setVisibility(View.GONE);
                }
                // Headline and date use the same rule: each is shown only when its value is
                // non-null.
                if (model.getHeadline() != null)
                {
                    holder.hide_headline.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.hide_headline.setVisibility(View.GONE);
                }
                if (model.getDate() != null )
                {
                    holder.hide_date.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.hide_date.setVisibility(View.GONE);
                }
                // The spinner is hidden when the first row binds. With an empty node, no bind
                // happens and onDataChanged hides the spinner.
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onDataChanged() {
                loading.setVisibility(View.GONE);
            }
        };

        // startListening attaches the database listener; rows come in asynchronously as snapshots
        // arrive, not inside this call.
        adapter.startListening();
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs before the superclass teardown. It releases the banner and removes every queued
     * runnable so DisplayInterstitialAd cannot run on a destroyed activity. It then stops the
     * database listener and clears the Unity listener, which refers to this activity.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        handler.removeCallbacksAndMessages(null);
        adapter.stopListening();
        UnityAds.setListener(null);
        super.onDestroy();
    }

    //UnityAd
    private void DisplayInterstitialAd(){

        // Shows the interstitial only if the placement is loaded at the moment of the check; if it
        // is not, nothing appears and no retry is queued.
        if(UnityAds.isReady( placementId)) {
            UnityAds.show(this, placementId);
        }
    }

}
