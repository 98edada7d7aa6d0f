/*
 * Shows a live list of quiz entries read from the "Ladies Vs Gentelmen" node of Firebase Realtime
 * Database, together with a banner ad, a delayed Unity interstitial and a floating button that
 * opens an external link. onCreate sets up the window, the buttons and the ads, and then calls
 * showList. showList builds a FirebaseRecyclerAdapter that turns each child node into a model and
 * binds it into an all_in_one_adapter holder. Binding hides each question, answer, headline and
 * date row whose value is null, so one entry can show from zero to ten question-answer pairs.
 * onDestroy releases the ad views, the pending callbacks and the database listener set up earlier.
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

public class ladies_vs_gentalmen extends AppCompatActivity {
    /**
     * Shown until the first list row is bound, or until the data shows the node is empty.
     */
    LinearLayout loading;
    RecyclerView recyclerView;
    FirebaseDatabase database;
    /**
     * Assigned in showList, which onCreate always calls, so it is set by the time onDestroy stops
     * it.
     */
    FirebaseRecyclerAdapter<model, all_in_one_adapter> adapter;
    /**
     * Both interstitial scheduling paths post on this one handler, so onDestroy can drop all of
     * its pending runnables with a single removeCallbacksAndMessages(null).
     */
    private final Handler handler = new Handler();
    //unity ads  code
    private String GameID = "YOUR_UNITY_GAME_ID";
    /**
     * Passed to UnityAds.initialize; false asks the SDK for live ads rather than test ads.
     */
    private boolean testMode = false;
    /**
     * The same placement id is loaded, checked with isReady and then shown, so all three calls
     * must keep using this value.
     */
    private String placementId = "Fakeornot";
    private final String TAG = ladies_vs_gentalmen.class.getSimpleName();
    /**
     * Root of the list query; each direct child of this node becomes one model and one row.
     */
    DatabaseReference mbase;
    //banner ads
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ladies_vs_gentalmen);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays
        // such as screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        database = FirebaseDatabase.getInstance();
        // The key must match the database node exactly, spelling included; a different key yields
        // no children, and then only onDataChanged clears the loading view.
        mbase = database.getReference("Ladies Vs Gentelmen");
        LinearLayout backbutton = findViewById(R.id.backbutton);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing the activity leads to onDestroy, which tears down the ads and stops
                // the database listener.
                finish();
            }
        });
        loading = findViewById(R.id.loading);

        recyclerView = findViewById(R.id.recyclerView);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://www.flipkart.com/flick/details?id=9307323545&cmpid=VR_CMP_118869351664501&r=7a0d280e-f893-4bf5-af93-f59d30430c20&login=1&_refId=fkvideo:SERIES_PAGE:REFERRAL_announcementProgress_46de2de8-6c45-4dbb-9d00-4504f550fd81&_appId=CL");
                // ACTION_VIEW with an http Uri lets the system choose a browser or an app that
                // handles that link.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        //banner ads


        // Instantiate an AdView view
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);


        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);


        // Request an ad
        adView.loadAd();



        // Create listener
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


        //unity ads code

        UnityAds.initialize(this, GameID, testMode);

        // These callbacks are empty, so nothing reacts when the ad becomes ready; the interstitial
        // is instead tried after a fixed delay by checking isReady.
        UnityAds.setListener(new IUnityAdsListener() {
            @Override public void onUnityAdsReady(String placementId) { }
            @Override public void onUnityAdsStart(String placementId) { }
            @Override public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) { }
            @Override public void onUnityAdsError(UnityAds.UnityAdsError error, String message) { }
        });


        // If the SDK is already initialized, the placement is loaded now and shown about 3 s
        // later. Otherwise the code waits 3 s for initialization, then loads, then tries to show 3
        // s after that, so the ad is attempted about 6 s after onCreate.
        if (UnityAds.isInitialized()) {
            UnityAds.load(placementId);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayInterstitialAd();
                }
            },3000);
        } else {

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(placementId);
                    // The nested post goes on the same handler, so onDestroy also cancels it if
                    // the screen closes between the load and the show.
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






        //others
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // showList needs mbase and the layout manager set above, so it runs last in onCreate.
        showList();
    }

    private void showList() {

        // Passing model.class makes the library build one model per child snapshot, filling it
        // from that child's keys.
        final FirebaseRecyclerOptions<model> options = new FirebaseRecyclerOptions.Builder<model>()
                .setQuery(mbase, model.class)
                .build();
        adapter = new FirebaseRecyclerAdapter<model, all_in_one_adapter>(options) {
            @NonNull
            @Override
            public all_in_one_adapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // attachToRoot is false because the RecyclerView attaches the row itself;
                // attaching here as well would add it twice.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_in_one_list, parent, false);
                return new all_in_one_adapter(view);
            }

            @Override
            protected void onBindViewHolder(@NonNull all_in_one_adapter holder, int position, @NonNull model model) {

                // All texts are set first; the blocks below then decide which wrappers are
                // visible, based on the same getters.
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


                // Holders are recycled, so both branches are needed: without the VISIBLE branch, a
                // wrapper hidden for an earlier entry would stay hidden when the holder is reused
                // for an entry that has that field.
                if (model.getQ1() != null) {
                    holder.hide_q1.setVisibility(View.VISIBLE);
                } else {
                    holder.hide_q1.setVisibility(View.GONE);
                }

                if (model.getA1() != null) {
                    holder.hide_a1.setVisibility(View.VISIBLE);
                } else {
                    holder.hide_a1.setVisibility(View.GONE);
                }

                if (model.getQ2() != null) {
                    holder.hide_q2.setVisibility(View.VISIBLE);
                } else {
                    holder.hide_q2.setVisibility(View.GONE);
                }

                if (model.getA2() != null) {
                    holder.hide_a2.setVisibility(View.VISIBLE);
                } else {
                    holder.hide_a2.setVisibility(View.GONE);
                }

                if (model.getQ3() != null) {
                    holder.hide_q3.setVisibility(View.VISIBLE);
                } else {
                    holder.hide_q3.setVisibility(View.GONE);
                }

                if (model.getA3() != null) {
                    holder.hide_a3.setVisibility(View.VISIBLE);
                } else {
                    holder.hide_a3.setVisibility(View.GONE);
                }

                if (model.getQ4() != null) {
                    holder.hide_q4.setVisibility(View.VISIBLE);
                } else {
                    holder.hide_q4.setVisibility(View.GONE);
                }

                if (model.getA4() != null) {
                    holder.hide_a4.setVisibility(View.VISIBLE);
                } else {
                    holder.hide_a4.setVisibility(View.GONE);
                }

                if (model.getQ5() != null) {
                    holder.hide_q5.setVisibility(View.VISIBLE);
                } else {
                    holder.hide_q5.setVisibility(View.GONE);
                }

                if (model.getA5() != null) {
                    holder.hide_a5.setVisibility(View.VISIBLE);
                } else {
                    holder.hide_a5.setVisibility(View.GONE);
                }

                if (model.getQ6() != null) {
                    holder.hide_q6.setVisibility(View.VISIBLE);
                } else {
                    holder.hide_q6.setVisibility(View.GONE);
                }

                if (model.getA6() != null) {
                    holder.hide_a6.setVisibility(View.VISIBLE);
                } else {
                    holder.hide_a6.setVisibility(View.GONE);
                }

                if (model.getQ7() != null) {
                    holder.hide_q7.setVisibility(View.VISIBLE);
                } else {
                    holder.hide_q7.setVisibility(View.GONE);
                }

                if (model.getA7() != null) {
                    holder.hide_a7.setVisibility(View.VISIBLE);
                } else {
                    holder.hide_a7.setVisibility(View.GONE);
                }


                // The same null check repeats for pairs 8 to 10; for example, an entry with only
                // Q1 to Q7 and A1 to A7 set shows seven pairs and hides the wrappers for 8, 9 and
                // 10.
                if (model.getQ8() != null) {
                    holder.hide_q8.setVisibility(View.VISIBLE);
                } else {
                    holder.hide_q8.setVisibility(View.GONE);
                }

                if (model.getA8() != null) {
                    holder.hide_a8.setVisibility(View.VISIBLE);
                } else {
                    holder.hide_a8.setVisibility(View.GONE);
                }


                if (model.getQ9() != null) {
                    holder.hide_q9.setVisibility(View.VISIBLE);
                } else {
                    holder.hide_q9.setVisibility(View.GONE);
                }

                if (model.getA9() != null) {
                    holder.hide_a9.setVisibility(View.VISIBLE);
                } else {
                    holder.hide_a9.setVisibility(View.GONE);
                }

                if (model.getQ10() != null) {
                    holder.hide_q10.setVisibility(View.VISIBLE);
                } else {
                    holder.hide_q10.setVisibility(View.GONE);
                }

                if (model.getA10() != null) {
                    holder.hide_a10.setVisibility(View.VISIBLE);
                } else {
                    holder.hide_a10.setVisibility(View.GONE);
                }
                // Headline and date follow the same rule, so an entry with neither shows no header
                // line at all.
                if (model.getHeadline() != null) {
                    holder.hide_headline.setVisibility(View.VISIBLE);
                } else {
                    holder.hide_headline.setVisibility(View.GONE);
                }
                if (model.getDate() != null) {
                    holder.hide_date.setVisibility(View.VISIBLE);
                } else {
                    holder.hide_date.setVisibility(View.GONE);
                }

                // The loading indicator goes away when the first row is bound. If the node has no
                // children, nothing is ever bound and onDataChanged hides the indicator.
                loading.setVisibility(View.GONE);
            }

            // Runs after each batch of updates the adapter receives; hiding an already hidden view
            // does nothing, so repeated calls cause no harm.
            @Override
            public void onDataChanged() {
                loading.setVisibility(View.GONE);
            }
        };
        // startListening attaches the database listener; rows arrive asynchronously, so the list
        // stays empty and the loading view stays up until the first snapshot comes in.
        adapter.startListening();
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);

    }
    @Override
    protected void onDestroy() {
        // The null check guards against adView never having been created.
        if (adView != null) {
            adView.destroy();
        }
        // Removes the first delayed post and any nested one, so DisplayInterstitialAd cannot run
        // on a finished activity.
        handler.removeCallbacksAndMessages(null);
        // Detaches the database listener so updates stop reaching this adapter and its views.
        adapter.stopListening();
        // The Unity listener is set globally, so clearing it drops the SDK's reference to this
        // activity's anonymous listener.
        UnityAds.setListener(null);
        super.onDestroy();
    }




    /**
     * Shows the interstitial only if the placement has finished loading by the time the delay
     * ends; otherwise this attempt is skipped and nothing schedules another.
     */
    private void DisplayInterstitialAd() {
        if(UnityAds.isReady(placementId)){
            UnityAds.show(ladies_vs_gentalmen.this,placementId);
        }
    }

}
