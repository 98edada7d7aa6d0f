/*
 * Shows a live list of quiz entries read from the Firebase Realtime Database node "Aage_kya", with
 * banner and interstitial ads on top. onCreate sets up the window and the click handlers, starts
 * the ads, then calls showList. showList builds a FirebaseRecyclerAdapter over that node and
 * starts it listening. Each row shows up to ten question and answer pairs plus a headline and a
 * date, and fields absent from the database are collapsed. The adapter, the Handler, the banner
 * and the static Unity listener are all released in onDestroy, which relies on showList having set
 * the adapter.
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

public class Aage_Kya extends AppCompatActivity {

    /**
     * Assigned in showList. It receives database updates from startListening there until
     * stopListening in onDestroy.
     */
    FirebaseRecyclerAdapter<model,all_in_one_adapter> adapter;
    FirebaseDatabase database;
    RecyclerView recyclerView;
    /**
     * The query root: each direct child of this node becomes one row, deserialized into model.
     */
    DatabaseReference mbase;
    /**
     * Progress view that is hidden by the adapter callbacks in showList and never shown again by
     * this class.
     */
    LinearLayout loading;
    /**
     * One Handler carries both the direct and the nested delayed ad posts, so a single
     * removeCallbacksAndMessages call in onDestroy cancels every pending one.
     */
    private final Handler handler = new Handler();

    /**
     * Passed to UnityAds.initialize to identify the game to the Unity Ads service.
     */
    private  String GameID = "YOUR_UNITY_GAME_ID";
    /**
     * False asks Unity Ads for live ads rather than test ads.
     */
    private boolean testMode = false;
    /**
     * The Unity placement that is loaded and later shown. The listener callbacks below declare a
     * parameter with the same name, which hides this field inside them.
     */
    private String placementId = "Quiztime";

    private final String TAG = Aage_Kya.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aage_kya);
        // FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //Firebase database
        database = FirebaseDatabase.getInstance();
        // The path is matched exactly, including case, so renaming the database node empties this
        // list.
        mbase = database.getReference("Aage_kya");

        LinearLayout backbutton = findViewById(R.id.backbutton);
        // Finishing the activity leads to onDestroy, where the ads, the handler and the adapter
        // are released.
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        loading = findViewById(R.id.loading);

        //Replay_Button
        final FloatingActionButton fab = findViewById(R.id.fab);
        // ACTION_VIEW hands a fixed web link to whatever app handles it. If no such app exists,
        // startActivity throws ActivityNotFoundException.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://www.flipkart.com/flick/details?id=2922407101&cmpid=VR_CMP_118869351664501&r=7a0d280e-f893-4bf5-af93-f59d30430c20&login=1&_refId=fkvideo:SERIES_PAGE:REFERRAL_announcementProgress_b3117f7d-c3c8-40b4-a20b-c4fced8dafda&_appId=CL");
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


        // Initialization completes asynchronously, so isInitialized below is typically false on
        // the first launch in a process.
        UnityAds.initialize(this, GameID, testMode);
        // setListener is static, so this listener is process-wide and replaces any set earlier;
        // onDestroy clears it.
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

        // If already initialized, the code loads now and tries to show 3 s later. Otherwise it
        // waits 3 s for initialization, loads, then waits 3 s more. On a first launch the show
        // attempt therefore comes about 6 s after onCreate.
        if (UnityAds.isInitialized()){
            UnityAds.load(placementId);
            // The handler was created with this activity on the main thread, so the delayed show
            // runs on the UI thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayInterstitialAd();
                }
            }, 3000);
        }else {
            // The outer post only delays the load. The inner post is queued on the same handler,
            // so onDestroy can still cancel it.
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
        // Must run after recyclerView and loading are assigned, because the adapter callbacks read
        // both fields.
        showList();

    }

    /**
     * Builds the adapter, starts its database listener and attaches it. Rows then appear
     * asynchronously as data arrives, and onDestroy must stop the listener.
     */
    private void showList() {

        // Firebase maps each child's keys to model's getters and setters, which needs a public
        // no-argument constructor on model.
        FirebaseRecyclerOptions<model> options =
                new FirebaseRecyclerOptions.Builder<model>()
                        .setQuery(mbase, model.class)
                        .build();

        adapter = new FirebaseRecyclerAdapter<model, all_in_one_adapter>(options) {
            @Override
            public all_in_one_adapter onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // attachToRoot is false because RecyclerView adds the row itself; passing parent
                // still gives the row correct layout params.
                View view = inflater.inflate(R.layout.all_in_one_list,parent,false);

                // all_in_one_adapter serves as the view holder, holding each row's text views and
                // their container views.
                return new all_in_one_adapter(view);
            }

            @Override
            protected void onBindViewHolder(all_in_one_adapter holder, int position, model model) {

                // A missing key yields null, which TextView shows as empty text. The matching
                // container is then hidden below.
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

                // A bound row hides the loading view; onDataChanged hides it for a node with no
                // children.
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onDataChanged() {
                // The library calls this after each completed batch of child events, not only the
                // first, so repeat calls just keep the view hidden.
                loading.setVisibility(View.GONE);
            }
        };

        // Attaches the database listener; until data arrives the adapter reports zero items.
        adapter.startListening();
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);

    }


    @Override
    protected void onDestroy() {
        // Destroying the banner stops its loading and releases its resources.
        if (adView != null) {
            adView.destroy();
        }
        // A null token removes every pending runnable, including a nested one not yet posted. So
        // no ad load or show runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        // Without this the database listener would keep delivering updates to a destroyed
        // activity's views.
        adapter.stopListening();
        // Clears the process-wide listener set in onCreate, so the SDK no longer references this
        // activity.
        UnityAds.setListener(null);
        super.onDestroy();
    }


    /**
     * Declared after its uses; field order doesn't affect access from methods. It is assigned in
     * onCreate before any other use.
     */
    private AdView adView;

    /**
     * Shows the interstitial only if the placement has finished loading. Otherwise the attempt is
     * dropped with no retry.
     */
    private void DisplayInterstitialAd(){

        if(UnityAds.isReady(placementId)){
            UnityAds.show(this, placementId);
        }
    }

}
