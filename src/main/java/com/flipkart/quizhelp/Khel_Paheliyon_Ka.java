/*
 * Shows a live list of quiz entries stored under the "Khel_Paheliyon_Ka" node of Firebase Realtime
 * Database, each row holding up to ten question and answer pairs with a headline and a date,
 * alongside banner and interstitial ads. onCreate sets up the secure window, the back and floating
 * buttons, a Facebook Audience Network banner and Unity Ads with a delayed show attempt, then
 * calls showList, which connects the query to the RecyclerView. The adapter hides the loading view
 * when rows bind or data changes. onDestroy tears down the banner, the pending handler posts, the
 * database listener and the Unity listener.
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

public class Khel_Paheliyon_Ka extends AppCompatActivity {

    RecyclerView recyclerView;
    FirebaseDatabase database;
    /**
     * References the "Khel_Paheliyon_Ka" child of the root and serves as the adapter's query, so
     * it has to be set before showList.
     */
    DatabaseReference mbase;

    /**
     * Assigned only in showList. onDestroy calls stopListening on it, relying on onCreate having
     * completed.
     */
    FirebaseRecyclerAdapter<model, all_in_one_adapter> adapter;

    /**
     * Handed to UnityAds.initialize. With testMode false, the SDK is asked for live ads instead of
     * test ads.
     */
    private String GameID = "YOUR_UNITY_GAME_ID";
    private boolean testMode = false;
    /**
     * Name of the Unity placement this screen loads and later passes to isReady and show.
     */
    private String placementId = "Quiztime";

    private AdView adView;
    /**
     * Created during activity construction on the main thread, so its runnables run on the main
     * looper. Sharing one instance lets onDestroy clear all scheduled ad steps at once.
     */
    private final Handler handler = new Handler();
    private final String TAG = Khel_Paheliyon_Ka.class.getSimpleName();
    /**
     * Indicator hidden by onBindViewHolder and onDataChanged; no shown code makes it visible
     * again.
     */
    LinearLayout loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_khel_paheliyon_ka);
        // FLAG_SECURE has the system block screenshots and screen capture of this window and keep
        // it off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        database = FirebaseDatabase.getInstance();
        // Resolves to a direct child of the database root with this exact name.
        mbase = database.getReference("Khel_Paheliyon_Ka");

        LinearLayout backbutton = findViewById(R.id.backbutton);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends this activity, so the user returns to the previous screen in the back
                // stack.
                finish();
            }
        });

        //progress bar
        loading = findViewById(R.id.loading);

        //view
        recyclerView = findViewById(R.id.recyclerView);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fixed web address opened through ACTION_VIEW, so the system picks the app that
                // handles it.
                final String url = "http://www.flipkart.com/flick/details?id=3745159075&cmpid=VR_CMP_118869351664501&r=7a0d280e-f893-4bf5-af93-f59d30430c20&login=1&_refId=fkvideo:SERIES_PAGE:REFERRAL_announcementProgress_5b98c8cd-5dcf-493a-9e72-b79b61ba10f5&_appId=CL";
                final Uri uri=Uri.parse(url);
                final Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
            }
        });

        // Instantiate an AdView view
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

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


        // Initialization is asynchronous, which is why isInitialized is tested below instead of
        // being assumed.
        UnityAds.initialize (this, GameID, testMode);
        IUnityAdsListener unityadsListener = new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {
                // Ad ready to show
            }

            @Override
            public void onUnityAdsStart(String placementId) {
                // User started watching an ad
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                // User finished an ad

            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                // Unity Ads service error
            }
        };
        // The listener is an anonymous class holding this activity, so onDestroy clears it to
        // release that reference.
        UnityAds.setListener(unityadsListener);

        // With the SDK ready, loading starts immediately and a show attempt follows at 3000 ms.
        // Otherwise the load waits 3000 ms for initialization and the show attempt follows 3000 ms
        // later, for a total of about 6000 ms.
        if (UnityAds.isInitialized())
        {
            UnityAds.load(placementId);

            // The handler was made with this activity on the main thread, so the show attempt
            // runs there as well.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A single attempt: if the placement has not loaded yet, nothing is shown and
                    // nothing is rescheduled.
                    DisplayInterstitialAd();
                }
            }, 3000);
        }
        else
        {
            // Give the SDK time to initialize before loading, then show after another delay
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(placementId);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs roughly 6000 ms after onCreate and is cancelled if the activity
                            // is destroyed first.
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
        }, 2000);


        // A vertical LinearLayoutManager is required before the RecyclerView can lay out rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Must follow the assignment of mbase and loading, since the adapter built here uses both.
        showList();

    }

    /**
     * Wires a FirebaseRecyclerAdapter to mbase so that each child becomes a model and fills one
     * row, then starts listening and attaches the adapter.
     */
    private void showList() {
        // With no ordering applied to the reference, rows follow the key order of the children
        // under the node.
        FirebaseRecyclerOptions<model> options =
                new FirebaseRecyclerOptions.Builder<model>()
                        .setQuery(mbase, model.class)
                        .build();

        adapter = new FirebaseRecyclerAdapter<model, all_in_one_adapter>(options) {
            @Override
            public all_in_one_adapter onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because RecyclerView adds the row itself; passing the
                // parent still yields correct layout params.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_in_one_list, parent, false);
                return new all_in_one_adapter(view);
            }

            @Override
            protected void onBindViewHolder(all_in_one_adapter holder, int position, model model) {
                // Getters return null for fields the database child does not contain. The
                // visibility checks below hide those containers.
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

                // Because rows are reused, each container is set explicitly to VISIBLE or GONE.
                // Example: an entry with q1 and a1 only keeps hide_q1 and hide_a1 visible while
                // the other eighteen pair containers are GONE and take no space. A non-null empty
                // string still counts as present.
                if(model.getQ1() != null) {
                    holder.hide_q1.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_q1.setVisibility(View.GONE);
                }

                if(model.getA1() != null) {
                    holder.hide_a1.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_a1.setVisibility(View.GONE);
                }

                if(model.getQ2() != null) {
                    holder.hide_q2.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_q2.setVisibility(View.GONE);
                }

                if(model.getA2() != null) {
                    holder.hide_a2.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_a2.setVisibility(View.GONE);
                }

                if(model.getQ3() != null) {
                    holder.hide_q3.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_q3.setVisibility(View.GONE);
                }

                if(model.getA3() != null) {
                    holder.hide_a3.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_a3.setVisibility(View.GONE);
                }

                if(model.getQ4() != null) {
                    holder.hide_q4.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_q4.setVisibility(View.GONE);
                }

                if(model.getA4() != null) {
                    holder.hide_a4.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_a4.setVisibility(View.GONE);
                }

                if(model.getQ5() != null) {
                    holder.hide_q5.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_q5.setVisibility(View.GONE);
                }

                if(model.getA5() != null) {
                    holder.hide_a5.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_a5.setVisibility(View.GONE);
                }

                if(model.getQ6() != null) {
                    holder.hide_q6.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_q6.setVisibility(View.GONE);
                }

                if(model.getA6() != null) {
                    holder.hide_a6.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_a6.setVisibility(View.GONE);
                }

                if(model.getQ7() != null) {
                    holder.hide_q7.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_q7.setVisibility(View.GONE);
                }

                if(model.getA7() != null) {
                    holder.hide_a7.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_a7.setVisibility(View.GONE);
                }

                if(model.getQ8() != null) {
                    holder.hide_q8.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_q8.setVisibility(View.GONE);
                }

                if(model.getA8() != null) {
                    holder.hide_a8.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_a8.setVisibility(View.GONE);
                }

                if(model.getQ9() != null) {
                    holder.hide_q9.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_q9.setVisibility(View.GONE);
                }

                if(model.getA9() != null) {
                    holder.hide_a9.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_a9.setVisibility(View.GONE);
                }

                if(model.getQ10() != null) {
                    holder.hide_q10.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_q10.setVisibility(View.GONE);
                }

                if(model.getA10() != null) {
                    holder.hide_a10.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_a10.setVisibility(View.GONE);
                }

                // The same null rule hides the headline and date containers when a child has no
                // such field.
                if(model.getHeadline() != null) {
                    holder.hide_headline.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_headline.setVisibility(View.GONE);
                }


                if(model.getDate() != null) {
                    holder.hide_date.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_date.setVisibility(View.GONE);
                }

                // The loading indicator goes away on the first bound row. With no children under
                // the node, no row is bound and onDataChanged hides it.
                loading.setVisibility(View.GONE);
            }

            // Fires after the initial load even when the node has no children, so the indicator is
            // cleared for an empty list too.
            @Override
            public void onDataChanged() {
                loading.setVisibility(View.GONE);
            }
        };
        // Listening runs from here until onDestroy, so updates keep arriving while the activity is
        // stopped but not destroyed.
        adapter.startListening();
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Passing null removes all pending callbacks and messages on this handler, so no delayed
        // load or show runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // Stops the database listener. This assumes showList already ran, because adapter is used
        // without a null check.
        adapter.stopListening();
        UnityAds.setListener(null);
        super.onDestroy();
    }

    /**
     * Calls show only when Unity Ads reports the placement ready. Otherwise it returns quietly
     * without logging or retrying.
     */
    private void DisplayInterstitialAd(){
        if (UnityAds.isReady(placementId))
        {
            UnityAds.show(this, placementId);
        }

    }

}
