/*
 * Shows a scrolling list of quiz cards read live from the "Prize Patasala" node of Firebase
 * Realtime Database, with a banner ad and a delayed Unity interstitial. Each card holds up to ten
 * question and answer pairs plus a headline and a date. onCreate blocks screen capture, wires the
 * back row and the floating button that opens an external link, and starts both ads. It then calls
 * showList to build the adapter and attach it. onDestroy cancels every delayed task, stops the
 * adapter's database listener and drops the Unity listener, so it expects the adapter to exist;
 * that holds because onCreate always ends in showList.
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

public class Patsala extends AppCompatActivity {
    FirebaseDatabase database;
    DatabaseReference mbase;
    RecyclerView recyclerView;
    LinearLayout loading;
    /**
     * Every delayed task in this screen goes through this one handler, which is what lets
     * onDestroy cancel all of them with a single call.
     */
    private final Handler handler = new Handler();
    /**
     * Assigned only in showList; it keeps its database listener from startListening there until
     * stopListening in onDestroy.
     */
    FirebaseRecyclerAdapter<model, all_in_one_adapter> adapter;
    private AdView adView;
    private DatabaseReference myref;

    private String GameID="YOUR_UNITY_GAME_ID";
    private boolean testMode=false;
    /**
     * The same id is passed to UnityAds.load and to the readiness check and show in
     * DisplayInterstitialAd, so all three name one placement; inside the listener callbacks their
     * own placementId parameters shadow this field.
     */
    private String placementId="Fakeornot";
    private final String TAG = Superfan.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patsala);

        // FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        database = FirebaseDatabase.getInstance();
        // Each direct child of this node becomes one card; the key must match the database
        // exactly, space included, or the list stays empty.
        mbase = database.getReference("Prize Patasala");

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
                // ACTION_VIEW with an http URI lets the system hand the link to a browser or to
                // any app registered for that address.
                Uri myUri = Uri.parse("http://www.flipkart.com/flick/details?id=4172340292&cmpid=VR_CMP_118869351664501&r=7a0d280e-f893-4bf5-af93-f59d30430c20&login=1&_refId=fkvideo:SERIES_PAGE:REFERRAL_announcementProgress_9dfe21b7-dd3a-41da-b44d-c6aa472052ff&_appId=CL");
                Intent intents = new Intent( Intent.ACTION_VIEW, myUri);

                startActivity(intents);
            }
        });


        //banner ads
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

        UnityAds.initialize(this,GameID,testMode);
        // Registered globally with the SDK while this screen lives; every callback is empty, and
        // onDestroy resets it to null so the SDK stops holding this activity.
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


        // Two schedules for the interstitial: if the SDK is already initialized, it loads now and
        // tries to show after 3000 ms; otherwise it waits 3000 ms, loads, and tries to show 3000
        // ms later, about 6 seconds after onCreate.
        if(UnityAds.isInitialized()) {

            UnityAds.load(placementId);
            // The handler posts to the main thread's looper; onDestroy removes the runnable if the
            // user leaves the screen within those 3 seconds.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayInterstitialAd();
                }
            }, 3000);
        }
        else{
            // This outer delay only waits; load runs after 3000 ms whether or not initialization
            // has finished by then.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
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


        // The layout manager is set before showList attaches the adapter, because RecyclerView
        // lays out no rows without one; LinearLayoutManager stacks the cards vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(Patsala.this));
        showList();



    }
    /**
     * Builds the live list: the options map each child snapshot of mbase to a model, the adapter
     * inflates and binds one all_in_one_list card per child, and startListening begins the sync so
     * rows arrive asynchronously and update as the data changes.
     */
    private void showList() {
        FirebaseRecyclerOptions<model> options =
                new FirebaseRecyclerOptions.Builder<model>()
                        .setQuery(mbase, model.class)
                        .build();

        adapter = new FirebaseRecyclerAdapter<model, all_in_one_adapter>(options) {
            @Override
            public all_in_one_adapter onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because RecyclerView adds the row itself; parent is still
                // passed so the row gets matching layout params.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_in_one_list, parent, false);
                return new all_in_one_adapter(view);
            }

            @Override
            protected void onBindViewHolder(@NonNull all_in_one_adapter holder, final int position, @NonNull final model model) {
                // All twenty-two texts are set whether or not they are null; the checks below
                // decide which containers show.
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

                // Each field gates its own hide_ container: non-null shows it, null collapses it
                // with GONE so it takes no space. Both branches are needed because holders are
                // recycled, and a holder that hid q7 for one card would otherwise keep it hidden
                // for the next. With only q1 to q3, a1 to a3, headline and date set, 8 containers
                // show and 14 collapse. An empty string is not null, so its container stays
                // visible with blank text.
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

                // The spinner is hidden on the first bound row. If the node has no children, no
                // row is ever bound and onDataChanged hides it.
                loading.setVisibility(View.GONE);

            }

            // FirebaseUI calls this after each batch of changes is applied, the first load
            // included; hiding an already hidden spinner again does nothing.
            @Override
            public void onDataChanged() {
                loading.setVisibility(View.GONE);
            }
        };
        // The listener stays attached while the screen is in the background and is removed only in
        // onDestroy.
        adapter.startListening();
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }


    /**
     * Teardown order: destroy the banner, cancel every pending load or show so none runs against a
     * finished activity, detach the database listener, then clear the Unity listener before the
     * superclass call.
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

    /**
     * Shows the interstitial only if the placement has finished loading; if it is not ready when
     * the delayed call fires, for example on a slow network, nothing is shown and no retry is
     * scheduled.
     */
    private void DisplayInterstitialAd() {
        if(UnityAds.isReady(placementId)){
            UnityAds.show(Patsala.this,placementId);
        }
    }


}
