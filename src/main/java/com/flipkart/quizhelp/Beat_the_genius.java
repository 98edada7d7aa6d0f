/*
 * Shows a live list of quiz entries read from the Firebase Realtime Database node "Beat Genius",
 * alongside a banner ad and a delayed Unity interstitial. onCreate secures the window, wires the
 * back and link buttons, starts both ad SDKs and schedules the interstitial, then calls showList.
 * showList binds a FirebaseRecyclerAdapter to the node, and each child renders as one row of up to
 * ten question and answer pairs with a headline and a date. Fields missing from a child have their
 * containers collapsed. onDestroy cancels pending ad posts, destroys the banner, stops the adapter
 * and clears the static Unity listener.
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

public class Beat_the_genius extends AppCompatActivity {

    /**
     * Set in showList and listening from startListening there until stopListening in onDestroy;
     * onDestroy calls it without a null check.
     */
    FirebaseRecyclerAdapter<model,all_in_one_adapter> adapter;
    FirebaseDatabase database;
    RecyclerView recyclerView;
    /**
     * Every direct child under this reference becomes one list row.
     */
    DatabaseReference mbase;
    /**
     * Hidden by the adapter callbacks once data or a bind arrives; nothing here shows it again.
     */
    LinearLayout loading;
    /**
     * Carries all the delayed ad callbacks, so onDestroy can cancel them together.
     */
    private final Handler handler = new Handler();

    /**
     * Identifies the game to Unity Ads in initialize.
     */
    private  String GameID = "YOUR_UNITY_GAME_ID";
    /**
     * False requests real ads instead of test ads.
     */
    private boolean testMode = false;
    /**
     * Placement loaded and shown here. The listener parameters below share this name and hide the
     * field within those methods.
     */
    private String placementId = "video";
    private final String TAG = Beat_the_genius.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beat_the_genius);
        // FLAG_SECURE blocks screen capture of this window and hides its content in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
//Firebase database
        database = FirebaseDatabase.getInstance();
        // The node name contains a space and is used exactly as written; any difference in
        // spelling or case yields an empty list.
        mbase = database.getReference("Beat Genius");

        LinearLayout backbutton = findViewById(R.id.backbutton);
        // Only finishes the activity; cleanup happens in onDestroy.
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loading = findViewById(R.id.loading);
        recyclerView = findViewById(R.id.recyclerView);

        //Replay_Button
        final FloatingActionButton fab = findViewById(R.id.fab);
        // Opens a fixed web link through ACTION_VIEW; startActivity throws
        // ActivityNotFoundException when no app can handle it.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://www.flipkart.com/flick/details?id=9900937969&cmpid=VR_CMP_118869351664501&r=7a0d280e-f893-4bf5-af93-f59d30430c20&login=1&_refId=fkvideo:SERIES_PAGE:REFERRAL_announcementProgress_c942bd19-79b5-489f-9ef0-879572b441a5&_appId=CL");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        //facebook ads
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        new AdListener() {

            public void onError(Ad ad, AdError error) {

            }

            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        adView.loadAd();

      // Returns before setup finishes, so isInitialized below is usually false on a first launch.
      UnityAds.initialize(this, GameID, testMode);
        // The Unity listener is static and shared across activities; a later setListener replaces
        // it, and onDestroy sets it to null.
        UnityAds.setListener(new IUnityAdsListener() {

            @Override
            public void onUnityAdsReady(String placementId) {
            }

            @Override
            public void onUnityAdsStart(String placementId) {
                // Optional actions to take when the end-user triggers an ad.
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            }
        });

        // Already initialized: load now, try to show after 3 s. Otherwise wait 3 s, then load,
        // then wait another 3 s, so the first show attempt comes about 6 s after onCreate.
        if (UnityAds.isInitialized()){
            UnityAds.load(placementId);
            // The handler, created with this activity on the main thread, runs its callbacks there.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayInterstitialAd();
                }
            }, 3000);
        }else {
            // The nested post is queued on the same handler, so onDestroy cancels it whether or
            // not the outer one has run.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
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

        final Handler shimmerhandler = new Handler();
        shimmerhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 2000);

        // Setup RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Called last because the adapter callbacks use recyclerView and loading, which are
        // assigned above.
        showList();
    }

    /**
     * Creates the database-backed adapter, starts it listening and attaches it. Rows arrive
     * asynchronously, and onDestroy must stop the listener.
     */
    private void showList() {

        // model must have a public no-argument constructor and getters and setters matching the
        // child keys for Firebase to fill it.
        FirebaseRecyclerOptions<model> options =
                new FirebaseRecyclerOptions.Builder<model>()
                        .setQuery(mbase, model.class)
                        .build();

        adapter = new FirebaseRecyclerAdapter<model, all_in_one_adapter>(options) {
            @Override
            public all_in_one_adapter onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // attachToRoot false leaves adding the row to RecyclerView, while parent supplies
                // its layout params.
                View view = inflater.inflate(R.layout.all_in_one_list,parent,false);

                // all_in_one_adapter holds the row's views and serves as the view holder type.
                return new all_in_one_adapter(view);
            }

            @Override
            protected void onBindViewHolder(all_in_one_adapter holder, int position, model model) {

                // A null value from a missing key shows as empty text; its container is hidden
                // further down.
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

                //question and answer layout visibility
                if (model.getQ1() != null){
                    holder.hide_q1.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_q1.setVisibility(View.GONE);
                }

                if (model.getA1() != null){
                    holder.hide_a1.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_a1.setVisibility(View.GONE);
                }

                if (model.getQ2() != null){
                    holder.hide_q2.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_q2.setVisibility(View.GONE);
                }

                if (model.getA2() != null){
                    holder.hide_a2.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_a2.setVisibility(View.GONE);
                }

                if (model.getQ3() != null){
                    holder.hide_q3.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_q3.setVisibility(View.GONE);
                }

                if (model.getA3() != null){
                    holder.hide_a3.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_a3.setVisibility(View.GONE);
                }

                if (model.getQ4() != null){
                    holder.hide_q4.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_q4.setVisibility(View.GONE);
                }

                if (model.getA4() != null){
                    holder.hide_a4.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_a4.setVisibility(View.GONE);
                }

                if (model.getQ5() != null){
                    holder.hide_q5.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_q5.setVisibility(View.GONE);
                }

                if (model.getA5() != null){
                    holder.hide_a5.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_a5.setVisibility(View.GONE);
                }

                if (model.getQ6() != null){
                    holder.hide_q6.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_q6.setVisibility(View.GONE);
                }

                if (model.getA6() != null){
                    holder.hide_a6.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_a6.setVisibility(View.GONE);
                }

                if (model.getQ7() != null){
                    holder.hide_q7.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_q7.setVisibility(View.GONE);
                }

                if (model.getA7() != null){
                    holder.hide_a7.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_a7.setVisibility(View.GONE);
                }

                if (model.getQ8() != null){
                    holder.hide_q8.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_q8.setVisibility(View.GONE);
                }

                if (model.getA8() != null){
                    holder.hide_a8.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_a8.setVisibility(View.GONE);
                }

                if (model.getQ9() != null){
                    holder.hide_q9.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_q9.setVisibility(View.GONE);
                }

                if (model.getA9() != null){
                    holder.hide_a9.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_a9.setVisibility(View.GONE);
                }

                if (model.getQ10() != null){
                    holder.hide_q10.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_q10.setVisibility(View.GONE);
                }

                if (model.getA10() != null){
                    holder.hide_a10.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_a10.setVisibility(View.GONE);
                }

                if (model.getHeadline() != null){
                    holder.hide_headline.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_headline.setVisibility(View.GONE);
                }

                if (model.getDate() != null){
                    holder.hide_date.setVisibility(View.VISIBLE);
                }else{
                    holder.hide_date.setVisibility(View.GONE);
                }

                // A bind hides the loading view; for an empty node, which produces no rows,
                // onDataChanged hides it.
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onDataChanged() {
                // Called after each finished batch of database events, so later updates keep the
                // loading view hidden.
                loading.setVisibility(View.GONE);
            }
        };

        // Starts the database listener; the adapter has no items until the first snapshot arrives.
        adapter.startListening();
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        // Releases the banner's loading and resources.
        if (adView != null) {
            adView.destroy();
        }
        // The null token clears every queued ad runnable, so no load or show happens after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        // Stops database callbacks from reaching this destroyed activity.
        adapter.stopListening();
        // Removes the static Unity listener set in onCreate so the SDK stops referencing this
        // activity.
        UnityAds.setListener(null);
        super.onDestroy();
    }

    /**
     * Declared at the bottom, which Java allows; onCreate assigns it before any other use.
     */
    private AdView adView;

    /**
     * Shows the interstitial only when the placement has loaded. An unready placement is skipped
     * without retry.
     */
    private void DisplayInterstitialAd(){

        if(UnityAds.isReady(placementId)){
            UnityAds.show(this, placementId);
        }
    }


}
