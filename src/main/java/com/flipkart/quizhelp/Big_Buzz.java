/*
 * Shows the quiz entries stored under the "Big_Buzz" node of Firebase Realtime Database as a
 * scrolling list, with a banner ad and a delayed Unity interstitial. onCreate wires up the back
 * button, the floating button and both ad SDKs, then calls showList. showList builds a
 * FirebaseRecyclerAdapter that keeps the list in sync with the node while it listens. Each child
 * is turned into a model and bound to one all_in_one_list row, and each question, answer, headline
 * and date block in that row is shown only when its field is non-null. onDestroy undoes the ad,
 * handler and listener work started in onCreate.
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

public class Big_Buzz extends AppCompatActivity {

    /**
     * Created in showList, which onCreate always calls, so it is non-null by the time onDestroy
     * stops it.
     */
    FirebaseRecyclerAdapter<model, all_in_one_adapter> adapter;
    FirebaseDatabase database;
    /**
     * Points at the "Big_Buzz" node; each direct child of it becomes one row of the list.
     */
    DatabaseReference mbase;
    RecyclerView recyclerView;
    /**
     * Progress view that stays up until the adapter has data; both adapter callbacks hide it.
     */
    LinearLayout loading;
    /**
     * Holds every delayed ad runnable, so onDestroy can cancel all of them with one call.
     */
    private final Handler handler = new Handler();
    private AdView adView;

    private String GameID="YOUR_UNITY_GAME_ID";
    /**
     * False asks Unity Ads for live ads rather than test ads.
     */
    private boolean testMode = false;
    /**
     * Placement used both to load and to show the interstitial; the two calls must use the same id
     * for isReady to become true.
     */
    private String placementId = "Fakeornot";

    private final String TAG = fake_notfake.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big__buzz);
        // FLAG_SECURE blocks screenshots and keeps the window out of screen recordings and the
        // recent-apps thumbnail.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        database = FirebaseDatabase.getInstance();
        mbase = database.getReference("Big_Buzz");



        LinearLayout back = findViewById(R.id.backbutton);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this activity and returns to whatever started it.
                finish();
            }
        });

        loading = findViewById(R.id.loading);
        recyclerView = findViewById(R.id.recyclerView);
        FloatingActionButton fab  = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Uri parsedurl = Uri.parse("https://dl.flipkart.com/s/b5Kv3CNNNN");
                // ACTION_VIEW on an https URI lets the system choose a browser or an app
                // registered for the link; if nothing can handle it, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent( Intent.ACTION_VIEW, parsedurl );
                startActivity(intent);

            }
        });
        // Instantiate an AdView view
        adView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Ad listener; it is never attached to the ad view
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

        // Request an ad
        adView.loadAd();

        // Unity initialization runs asynchronously, so isInitialized below may still be false
        // right after this call on a first launch.
        UnityAds.initialize(this, GameID, testMode);
        // This listener is registered globally with UnityAds rather than on this activity, which
        // is why onDestroy sets it back to null.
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
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

            }
        });

        // Both branches end in one show attempt. If the SDK is already initialized, for example
        // from an earlier screen, loading starts now and the show is tried 3000 ms later.
        // Otherwise loading waits 3000 ms for initialization, and the show comes 3000 ms after
        // that, about 6000 ms after onCreate.
        if(UnityAds.isInitialized()) {
            UnityAds.load(placementId);
            // The handler was created with this activity on the main thread, so the delayed
            // runnables run on the UI thread.
            handler.postDelayed(new Runnable() {
                public void run() {
                    DisplayInterstitialAd();
                }
            }, 3000);
        }else{

            handler.postDelayed(new Runnable() {
                public void run() {
                    UnityAds.load(placementId);
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            DisplayInterstitialAd();
                        }
                    }, 3000);
                }
            }, 3000);

        }

        handler.postDelayed(new Runnable() {
            public void run() {

            }
        }, 2000);
        // RecyclerView needs a layout manager before it can lay out the rows that showList's
        // adapter will supply.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //set layout as LinearLayout
        //send Query to FirebaseRecyclerAdapter

        showList();
    }




    /**
     * Builds the adapter over all children of mbase, starts its database listener and attaches it
     * to the list.
     */
    private void showList() {


        // Firebase maps each child snapshot onto a model by property name, so the child keys under
        // the node must match model's properties.
        FirebaseRecyclerOptions<model> options = new FirebaseRecyclerOptions.Builder<model>().setQuery(mbase, model.class).build();


        adapter = new FirebaseRecyclerAdapter<model, all_in_one_adapter>(options) {
            // Inflates one row layout per view holder; attachToRoot is false because RecyclerView
            // adds the view to the parent itself.
            @Override
            public all_in_one_adapter onCreateViewHolder(ViewGroup parent, int viewType) {
                // Create a new instance of the ViewHolder, in this case we are using a custom
                // layout called R.layout.all_in_one_list for each item
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.all_in_one_list, parent, false);

                return new all_in_one_adapter(view);
            }

            // Copies the ten question and answer pairs, the headline and the date into the row,
            // then sets each block's visibility. Rows are recycled, so every branch sets
            // visibility both ways; setting only GONE would leave a block hidden when the row is
            // reused for an entry that has that field.
            @Override
            protected void onBindViewHolder(@NonNull all_in_one_adapter holder, int position, @NonNull model model) {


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


                // Only null hides a block; an empty string keeps it visible. Example: an entry
                // with only q1 to q3 and a1 to a3 set leaves hide_q4 to hide_q10 and hide_a4 to
                // hide_a10 GONE.
                if (model.getQ1() != null) {
                    holder.hide_q1.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_q1.setVisibility(View.GONE);
                }

                if (model.getA1() != null) {
                    holder.hide_a1.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_a1.setVisibility(View.GONE);
                }

                if (model.getQ2() != null) {
                    holder.hide_q2.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_q2.setVisibility(View.GONE);
                }

                if (model.getA2() != null) {
                    holder.hide_a2.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_a2.setVisibility(View.GONE);
                }


                if (model.getQ3() != null) {
                    holder.hide_q3.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_q3.setVisibility(View.GONE);
                }

                if (model.getA3() != null) {
                    holder.hide_a3.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_a3.setVisibility(View.GONE);
                }

                if (model.getQ4() != null) {
                    holder.hide_q4.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_q4.setVisibility(View.GONE);
                }

                if (model.getA4() != null) {
                    holder.hide_a4.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_a4.setVisibility(View.GONE);
                }

                if (model.getQ5() != null) {
                    holder.hide_q5.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_q5.setVisibility(View.GONE);
                }

                if (model.getA5() != null) {
                    holder.hide_a5.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_a5.setVisibility(View.GONE);
                }


                if (model.getQ6() != null) {
                    holder.hide_q6.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_q6.setVisibility(View.GONE);
                }

                if (model.getA6() != null) {
                    holder.hide_a6.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_a6.setVisibility(View.GONE);
                }

                if (model.getQ7() != null) {
                    holder.hide_q7.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_q7.setVisibility(View.GONE);
                }

                if (model.getA7() != null) {
                    holder.hide_a7.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_a7.setVisibility(View.GONE);
                }


                if (model.getQ8() != null) {
                    holder.hide_q8.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_q8.setVisibility(View.GONE);
                }

                if (model.getA8() != null) {
                    holder.hide_a8.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_a8.setVisibility(View.GONE);
                }

                if (model.getQ9() != null) {
                    holder.hide_q9.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_q9.setVisibility(View.GONE);
                }

                if (model.getA9() != null) {
                    holder.hide_a9.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_a9.setVisibility(View.GONE);
                }

                if (model.getQ10() != null) {
                    holder.hide_q10.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_q10.setVisibility(View.GONE);
                }

                if (model.getA10() != null) {
                    holder.hide_a10.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_a10.setVisibility(View.GONE);
                }

                if (model.getHeadline() != null) {
                    holder.hide_headline.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_headline.setVisibility(View.GONE);
                }

                if (model.getDate() != null) {
                    holder.hide_date.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_date.setVisibility(View.GONE);
                }

                // Hidden on the first bind, or by onDataChanged when the node has no children.
                loading.setVisibility(View.GONE);

            }

            // FirebaseUI calls this after it applies each batch of snapshot changes, so the
            // loading view is cleared even when no row is ever bound.
            @Override
            public void onDataChanged() {
                loading.setVisibility(View.GONE);
            }

        };
        // Rows appear only after the listener is attached here, and it stays attached until
        // stopListening in onDestroy.
        adapter.startListening();
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);

    }



    /**
     * Releases the banner, drops pending delayed runnables so DisplayInterstitialAd cannot fire
     * after the activity is gone, detaches the database listener and clears the global Unity
     * listener, all before the framework's own teardown.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // A null token removes every callback and message queued on this handler, including the
        // nested postDelayed runnables.
        handler.removeCallbacksAndMessages(null);
        adapter.stopListening();
        UnityAds.setListener(null);
        super.onDestroy();
    }

    /**
     * Shows the interstitial only if the placement has finished loading; when it is not ready
     * nothing retries, so no interstitial appears during this visit.
     */
    private void DisplayInterstitialAd() {
        if (UnityAds.isReady(placementId)){
            UnityAds.show(Big_Buzz.this, placementId);
        }

    }
}
