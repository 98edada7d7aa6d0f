/*
 * Shows a scrolling list of quiz question-and-answer cards read live from the Firebase Realtime
 * Database node "DAAM SAHI", along with a banner ad and a timed Unity interstitial. onCreate wires
 * the views, starts the banner, initializes Unity Ads and queues the interstitial check on the
 * shared handler. It then calls showList, which builds a FirebaseRecyclerAdapter that turns each
 * child of the node into one card. The adapter keeps listening until onDestroy, which also cancels
 * queued runnables and releases both ad SDK hooks.
 */
package com.flipkart.quizhelp;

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

public class daam_shai extends AppCompatActivity {
    /**
     * Gets its layout manager in onCreate before showList attaches the adapter, so rows can be
     * laid out as soon as data arrives.
     */
    RecyclerView recyclerView;

    FirebaseDatabase database;
    /**
     * Root node of the list; each direct child is mapped to one model and becomes one card.
     */
    DatabaseReference mbase;
    /**
     * Held as a field so onDestroy can stop its database listener; it is only non-null after
     * showList has run.
     */
    FirebaseRecyclerAdapter<model, all_in_one_adapter> adapter;
    /**
     * Progress view that the adapter hides once a row is bound or a snapshot has arrived.
     */
    LinearLayout loading;
    /**
     * Shared by every delayed ad runnable, so onDestroy can cancel all of them with one call.
     */
    private final Handler handler = new Handler();

    //Unity
    private String GameID = "YOUR_UNITY_GAME_ID";
    /**
     * False asks the ad network for live ads rather than test ads.
     */
    private boolean testMode = false;

    /**
     * The same id is passed to load, isReady and show, so all three refer to one interstitial
     * placement.
     */
    private String placementId = "biillion";
    private final String TAG = daam_shai.class.getSimpleName();
    /**
     * Kept as a field only so onDestroy can destroy it.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daam_shai);
        setTitle("      Daam  Sahi  hai");

        // FLAG_SECURE keeps the window out of screenshots and screen recordings and blanks it in
        // the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        database = FirebaseDatabase.getInstance();
        // The node name must match the database path exactly, including case and the space.
        mbase = database.getReference("DAAM SAHI");

        LinearLayout btn = findViewById(R.id.backbutton);
        // The back control just finishes the activity, returning to whatever screen launched it.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loading = findViewById(R.id.loading);
        recyclerView = findViewById(R.id.recyclerView);
        FloatingActionButton fab = findViewById(R.id.fab);
        // Opens the fixed link with ACTION_VIEW, so the system picks a browser or app that handles
        // it.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://dl.flipkart.com/s/bBpjjvNNNN");
                Intent like = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(like);
            }
        });

        //facebook Ad
        adView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The banner joins its container before loading, so it already has a parent to render into
        // when the fill arrives.
        adContainer.addView(adView);

        // loadAd only starts an asynchronous request; the banner fills in later.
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
        // Every callback is empty, so readiness and finish events drive nothing; the ad is shown
        // only by the timed checks below.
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

        // Either way the readiness check runs once. If the SDK was already initialized, for
        // example by an earlier screen in the same process, it runs about 3000 ms after onCreate.
        // Otherwise it runs about 3000 + 3000 = 6000 ms after onCreate, with the first delay
        // giving initialization time before load is called.
        if(UnityAds.isInitialized())
        {
            // load is requested right away; the 3000 ms delay gives the placement time to fetch
            // before isReady is checked.
            UnityAds.load(placementId);
            // The handler was built with this activity on the main thread, so the runnables run on
            // the UI thread.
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
                    // Runs after the first 3 s wait, then queues the readiness check a further 3 s
                    // later on the same handler.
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


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Runs last, once the database reference, the spinner and the layout manager are all in
        // place.
        showList();

    }

    /**
     * Builds the FirebaseRecyclerAdapter over mbase, starts its listener and attaches it to the
     * RecyclerView; onCreate calls it once.
     */
    private void showList() {

        // No ordering or limit is applied, so every child of the node becomes a row, each mapped
        // onto model.
        FirebaseRecyclerOptions<model> options = new FirebaseRecyclerOptions.Builder<model>()
                .setQuery(mbase, model.class)
                .build();

        adapter = new FirebaseRecyclerAdapter<model, all_in_one_adapter>(options) {
            @NonNull
            @Override
            public all_in_one_adapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                // attachToRoot is false because the RecyclerView attaches the row itself;
                // inflating against parent still applies its layout params.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_in_one_list, parent, false);

                return new all_in_one_adapter(view);
            }

            @Override
            protected void onBindViewHolder(@NonNull all_in_one_adapter holder, int position, @NonNull model model) {

                // Copies all ten question and answer fields plus headline and date; a null field
                // leaves its text empty.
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

                // Each container is set to VISIBLE or GONE explicitly because holders are
                // recycled; otherwise a row reused from a fuller record would keep stale
                // containers showing. For a record holding only q1 to q3 and a1 to a3, six
                // containers show and the fourteen for pairs 4 to 10 collapse.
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
                // The headline and date containers follow the same rule: they show only when the
                // field is non-null.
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
                // The spinner hides on the first row bound. If the node has no children, no row is
                // bound and onDataChanged hides the spinner.
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onDataChanged() {
                loading.setVisibility(View.GONE);
            }
        };

        // startListening attaches the database listener; rows arrive asynchronously as snapshots
        // come in, not during this call.
        adapter.startListening();
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Releases everything set up earlier before the superclass call: the banner, and every pending
     * delayed runnable so DisplayInterstitialAd cannot fire on a finished activity. It also
     * detaches the database listener and the Unity listener, which refers to this activity.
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

        // Shows the ad only if the placement has finished loading at this moment; otherwise
        // nothing is shown and no retry is queued.
        if(UnityAds.isReady( placementId)) {
            UnityAds.show(this, placementId);
        }
    }


}
