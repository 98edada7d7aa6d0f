/*
 * Lists quiz cards from the "Power_Play" node of Firebase Realtime Database, each with up to ten
 * question and answer pairs, a headline and a date, under a banner ad and a Unity interstitial
 * shown after a delay. onCreate secures the window, wires the back row and the floating link
 * button, and starts the banner. It initializes Unity Ads and schedules the load and show on the
 * shared handler, then builds the list in showList. Rows stream in through a
 * FirebaseRecyclerAdapter that hides the spinner once data arrives. onDestroy undoes all of this
 * and calls stopListening directly, which works because showList always runs in onCreate.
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

public class Powerplay_with_Champion extends AppCompatActivity {
    FirebaseDatabase database;
    DatabaseReference mbase;
    RecyclerView recyclerView;
    LinearLayout loading;
    /**
     * Bound to the main looper since the activity is built there; the single instance lets
     * onDestroy drop every pending runnable at once.
     */
    private final Handler handler = new Handler();
    FirebaseRecyclerAdapter<model, all_in_one_adapter> adapter;
    private AdView adView;

    private String GameID="YOUR_UNITY_GAME_ID";
    private boolean testMode=false;
    /**
     * Must be the same string for load, isReady and show; the listener callbacks receive their own
     * placementId argument, which hides this field inside them.
     */
    private String placementId="biillion";
    private final String TAG = Powerplay_with_Champion.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_powerplay_with_champion);

        // With FLAG_SECURE the window cannot be captured by screenshots or recordings and appears
        // blank among recent apps.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        database = FirebaseDatabase.getInstance();
        // One card per direct child of this node; a wrong or missing key yields an empty list and
        // only the spinner is hidden.
        mbase = database.getReference("Power_Play");

        LinearLayout backbutton = findViewById(R.id.backbutton);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loading = findViewById(R.id.loading);
        recyclerView = findViewById(R.id.recyclerView);

        FloatingActionButton fab = findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed link is handed to whichever installed app handles it through
                // ACTION_VIEW.
                Uri myUri = Uri.parse("http://www.flipkart.com/flick/details?id=4978732601&cmpid=VR_CMP_118869351664501&r=60656bc7-aab2-46d8-b58e-7d4b33a3de9e&login=1&_refId=fkvideo:SERIES_PAGE:REFERRAL_announcementProgress_4b239edd-0746-4fb1-af00-6713fa4fa160&_appId=CL");
                Intent intents = new Intent( Intent.ACTION_VIEW, myUri);

                startActivity(intents);
            }
        });


        // A 50 dp-high banner; it is added to banner_container and loaded right away, and
        // onDestroy destroys it.
        adView = new AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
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



        //Initialize the SDK
        UnityAds.initialize(this,GameID,testMode);
        // All four callbacks are empty, so nothing reacts to ad state; onDestroy clears this
        // global listener so the SDK drops its reference to the activity.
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


        // If the SDK is already initialized, the ad loads immediately and a show is tried at 3000
        // ms. Otherwise both steps shift by one delay: load at 3000 ms and show at 6000 ms after
        // onCreate.
        if(UnityAds.isInitialized()) {

            UnityAds.load(placementId);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayInterstitialAd();
                }
            }, 3000);
        }
        else{
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This load runs once the 3000 ms wait ends, without checking whether
                    // initialization has completed.
                    UnityAds.load(placementId);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                        }
                    },3000);

                }
            },3000);
        }



        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


            }
        },2000);


        // Set before the adapter so RecyclerView can lay out rows; the linear manager gives a
        // vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(Powerplay_with_Champion.this));
        showList();



    }
    /**
     * Ties the list to the database: the options query mbase and map each snapshot to a model. The
     * adapter creates a card holder per visible row, and startListening begins delivering children
     * so binding happens as data arrives.
     */
    private void showList() {
        FirebaseRecyclerOptions<model> options =
                new FirebaseRecyclerOptions.Builder<model>()
                        .setQuery(mbase, model.class)
                        .build();

        adapter = new FirebaseRecyclerAdapter<model, all_in_one_adapter>(options) {
            @Override
            public all_in_one_adapter onCreateViewHolder(ViewGroup parent, int viewType) {
                // The row is inflated against parent for its layout params but not attached, since
                // RecyclerView attaches it.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_in_one_list, parent, false);
                return new all_in_one_adapter(view);
            }

            @Override
            protected void onBindViewHolder(@NonNull all_in_one_adapter holder, final int position, @NonNull final model model) {

                // Texts are assigned even when null; visibility below is what hides missing
                // fields.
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

                // Every field switches its hide_ container between VISIBLE and GONE on null, and
                // both states are set on each bind because recycled holders keep the previous
                // card's visibility. For a card whose q9, q10, a9 and a10 are null, those four
                // containers collapse and the other eighteen show. An empty string counts as
                // present.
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

                // The spinner is hidden once the first row binds. An empty node binds no rows, so
                // onDataChanged hides it then.
                loading.setVisibility(View.GONE);



            }

            // Runs after every applied batch of changes, including an initial empty result;
            // setting GONE again on the spinner has no further effect.
            @Override
            public void onDataChanged() {
                loading.setVisibility(View.GONE);
            }
        };
        // From here the adapter follows the node live; it is not paused in the background and
        // stops only in onDestroy.
        adapter.startListening();
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }


    /**
     * Releases everything onCreate started, with the banner destroyed first and the Unity listener
     * cleared last before the superclass call.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // The null token removes all runnables and messages on this handler, so no delayed load or
        // show fires after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        adapter.stopListening();
        UnityAds.setListener(null);
        super.onDestroy();
       }

    /**
     * A show is attempted only when the placement is ready; a not-yet-loaded ad is skipped
     * silently, with no later retry.
     */
    private void DisplayInterstitialAd() {
        if(UnityAds.isReady(placementId)){
            UnityAds.show(Powerplay_with_Champion.this,placementId);

        }
    }


}
