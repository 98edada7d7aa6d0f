/*
 * Shows a live list of entries, each with up to ten question-answer pairs plus a headline and
 * date, read from the FAKE_NOTE node of the Firebase Realtime Database, next to a Unity Ads banner
 * and one interstitial attempt. onCreate builds the screen, wires the back and floating buttons,
 * requests the banner, initializes Unity Ads and schedules the interstitial on the shared handler.
 * It then calls showList, which needs recyclerView and mbase already assigned. The adapter from
 * showList fills each row and hides the loading view once data or an empty result arrives.
 * onDestroy clears the handler's pending posts, stops the adapter and detaches both ad listeners.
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

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

/**
 * The activity's lifetime bounds the database listener and the delayed ad steps, since both are
 * released in onDestroy.
 */
public class fake_notfake extends AppCompatActivity {

    /**
     * Unity Ads game identifier passed to initialize together with testMode, which is false, so
     * the SDK is not asked for test ads.
     */
    private String GameID = "YOUR_UNITY_GAME_ID";
    private boolean testMode = false;
    /**
     * Interstitial placement loaded in onCreate and shown by DisplayInterstitialAd; the callback
     * parameters named placementId below shadow this field inside the listeners.
     */
    private  String placementId = "Fakeornot";
    /**
     * Placement requested by loadBanner; the resulting view reaches the screen only through the
     * banner listener.
     */
    private String bannerPlacement = "Banner_flip";
    private final String TAG = fake_notfake.class.getSimpleName();

    RecyclerView recyclerView;
    /**
     * Assigned in showList and stopped in onDestroy, so onDestroy relies on showList having run
     * during onCreate.
     */
    FirebaseRecyclerAdapter<model,all_in_one_adapter> adapter;
    DatabaseReference mbase;
    FirebaseDatabase database;
    /**
     * Visible until the adapter binds its first row or reports a data change.
     */
    LinearLayout loading;
    /**
     * Created during construction on the main thread, so its posts run there; it carries every
     * delayed ad step and is emptied in onDestroy.
     */
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // super.onCreate must run before the window and content view are touched.
        super.onCreate(savedInstanceState);

        // Must come before every findViewById below, which would otherwise return null.
        setContentView(R.layout.activity_fake_notfake);


        setTitle("      Fake  or  Not");
        //block screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Only starts the request; the banner view is handed over later through the listener
        // registered below.
        UnityBanners.loadBanner(fake_notfake.this, bannerPlacement);


        database = FirebaseDatabase.getInstance();
        // The adapter query in showList reads every direct child of this node, one row per child.
        mbase = database.getReference("FAKE_NOTE");

        //finish if back button pressed
        LinearLayout backbutton = findViewById(R.id.backbutton);
        // Finishing the activity leads to onDestroy, which releases the listener and the pending
        // ad posts.
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        // Both views are needed before showList runs at the end of onCreate.
        recyclerView=findViewById(R.id.recyclerView);
        loading=findViewById(R.id.loading);

        FloatingActionButton btn_fab = findViewById(R.id.fab);
        // Opens a fixed web address with ACTION_VIEW, so whatever app handles that link on the
        // device receives it.
        btn_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Uri uri = Uri.parse("http://www.flipkart.com/flick/details?id=4978732601&cmpid=VR_CMP_118869351664501&r=60656bc7-aab2-46d8-b58e-7d4b33a3de9e&login=1&_refId=fkvideo:SERIES_PAGE:REFERRAL_announcementProgress_4b239edd-0746-4fb1-af00-6713fa4fa160&_appId=CL");
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);


            }
        });

        // When a banner loads, its view is added to banner_container; the remaining callbacks do
        // nothing.
        UnityBanners.setBannerListener( new IUnityBannerListener() {
                @Override
                public void onUnityBannerLoaded(String placementId, View view) {
                    ViewGroup adContainer = findViewById(R.id.banner_container);



                    adContainer.addView(view);

                }

                @Override
                public void onUnityBannerUnloaded(String placementId) {

                }

                @Override
                public void onUnityBannerShow(String placementId) {

                }

                @Override
                public void onUnityBannerClick(String placementId) {

                }

                @Override
                public void onUnityBannerHide(String placementId) {

                }

                @Override
                public void onUnityBannerError(String message) {

                }
            });


        // Initialization finishes asynchronously, so isInitialized just below can still be false
        // on the first launch, which is why the else branch waits first.
        UnityAds.initialize(fake_notfake.this, GameID, testMode);


        // The callbacks are empty; readiness is checked by polling isReady in
        // DisplayInterstitialAd instead.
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
        // If the SDK is ready the ad loads now and is tried at 3000 ms; otherwise loading waits
        // 3000 ms and the show attempt comes 3000 ms after that, at 6000 ms from start.
        if (UnityAds.isInitialized())
        {
            UnityAds.load(placementId);
            // The delay gives the load time to finish; if it has not, DisplayInterstitialAd skips
            // the ad and nothing retries.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    DisplayInterstitialAd();
                }
            }, 3000);
        }
        else {
            // Both delayed steps reuse the handler, which posts to the main thread because it
            // was created there.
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

        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 2000);




        // The layout manager must be set before the adapter attaches so rows are laid out in a
        // vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showList();

    }



    /**
     * Builds the Firebase-backed adapter, starts its listener and attaches it to the list; rows
     * then update on their own as the database node changes until onDestroy stops it.
     */
    private void showList() {

        FirebaseRecyclerOptions<model> options =
                new FirebaseRecyclerOptions.Builder<model>()
                        .setQuery(mbase,model.class)
                        .build();
        adapter=new FirebaseRecyclerAdapter<model, all_in_one_adapter>(options) {
            @NonNull
            @Override
            public all_in_one_adapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflating with the parent but attachToRoot false gives the row correct layout
                // params while leaving attachment to RecyclerView.
                View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.all_in_one_list,parent,false);
                return new all_in_one_adapter(view);
            }

            @Override
            protected void onBindViewHolder(@NonNull all_in_one_adapter holder, int position, @NonNull model model) {

                // A field absent from the database arrives as null, which TextView shows as empty
                // text; the visibility checks below then collapse its container.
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

                // Both branches set visibility because holders are recycled: a row that showed Q1
                // and is reused for an entry without Q1 would otherwise keep the old container
                // visible.
                if (model.getQ1() != null){
                    holder.hide_q1.setVisibility(View.VISIBLE);
                }else {
                    holder.hide_q1.setVisibility(View.GONE);
                }
                if (model.getA1() != null){
                    holder.hide_a1.setVisibility(View.VISIBLE);
                }else {
                    holder.hide_a1.setVisibility(View.GONE);
                }

                if (model.getQ2() != null){
                    holder.hide_q2.setVisibility(View.VISIBLE);
                }else {
                    holder.hide_q2.setVisibility(View.GONE);
                }
                if (model.getA2() != null){
                    holder.hide_a2.setVisibility(View.VISIBLE);
                }else {
                    holder.hide_a2.setVisibility(View.GONE);
                }

                if (model.getQ3() != null){
                    holder.hide_q3.setVisibility(View.VISIBLE);
                }else {
                    holder.hide_q3.setVisibility(View.GONE);
                }
                if (model.getA3() != null){
                    holder.hide_a3.setVisibility(View.VISIBLE);
                }else {
                    holder.hide_a3.setVisibility(View.GONE);
                }

                if (model.getQ4() != null){
                    holder.hide_q4.setVisibility(View.VISIBLE);
                }else {
                    holder.hide_q4.setVisibility(View.GONE);
                }
                if (model.getA4() != null){
                    holder.hide_a4.setVisibility(View.VISIBLE);
                }else {
                    holder.hide_a4.setVisibility(View.GONE);
                }

                if (model.getQ5() != null){
                    holder.hide_q5.setVisibility(View.VISIBLE);
                }else {
                    holder.hide_q5.setVisibility(View.GONE);
                }
                if (model.getA5() != null){
                    holder.hide_a5.setVisibility(View.VISIBLE);
                }else {
                    holder.hide_a5.setVisibility(View.GONE);
                }

                if (model.getQ6() != null){
                    holder.hide_q6.setVisibility(View.VISIBLE);
                }else {
                    holder.hide_q6.setVisibility(View.GONE);
                }
                if (model.getA6() != null){
                    holder.hide_a6.setVisibility(View.VISIBLE);
                }else {
                    holder.hide_a6.setVisibility(View.GONE);
                }

                if (model.getQ7() != null){
                    holder.hide_q7.setVisibility(View.VISIBLE);
                }else {
                    holder.hide_q7.setVisibility(View.GONE);
                }
                if (model.getA7() != null){
                    holder.hide_a7.setVisibility(View.VISIBLE);
                }else {
                    holder.hide_a7.setVisibility(View.GONE);
                }

                if (model.getQ8() != null){
                    holder.hide_q8.setVisibility(View.VISIBLE);
                }else {
                    holder.hide_q8.setVisibility(View.GONE);
                }
                if (model.getA8() != null){
                    holder.hide_a8.setVisibility(View.VISIBLE);
                }else {
                    holder.hide_a8.setVisibility(View.GONE);
                }

                if (model.getQ9() != null){
                    holder.hide_q9.setVisibility(View.VISIBLE);
                }else {
                    holder.hide_q9.setVisibility(View.GONE);
                }
                if (model.getA9() != null){
                    holder.hide_a9.setVisibility(View.VISIBLE);
                }else {
                    holder.hide_a9.setVisibility(View.GONE);
                }

                // Same rule for the tenth pair; an entry with only Q1 and A1 ends with eighteen of
                // the twenty pair containers gone.
                if (model.getQ10() != null){
                    holder.hide_q10.setVisibility(View.VISIBLE);
                }else {
                    holder.hide_q10.setVisibility(View.GONE);
                }

                if (model.getA10() != null){
                    holder.hide_a10.setVisibility(View.VISIBLE);
                }else {
                    holder.hide_a10.setVisibility(View.GONE);
                }

                // Headline and date follow the same null test, so an entry missing either shows no
                // empty slot for it.
                if (model.getHeadline() != null){
                    holder.hide_headline.setVisibility(View.VISIBLE);
                }else {
                    holder.hide_headline.setVisibility(View.GONE);
                }

                if (model.getDate() != null){
                    holder.hide_date.setVisibility(View.VISIBLE);
                }else {
                    holder.hide_date.setVisibility(View.GONE);
                }
                // Hidden on the first bind; if the node has no children nothing is bound and
                // onDataChanged hides the loading view.
                loading.setVisibility(View.GONE);


            }

            @Override
            public void onDataChanged() {
                // Called after each batch of changes, including the first load of an empty node,
                // so the loading view never stays up when there is nothing to bind.
                loading.setVisibility(View.GONE);
            }
        };
        // Listening starts here and is stopped only in onDestroy.
        adapter.startListening();
        adapter.notifyDataSetChanged();
        // Rows appear as snapshots arrive after the adapter is attached.
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending post, so neither the delayed load nor the show
        // attempt runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        // Detaches the database listener opened by startListening in showList.
        adapter.stopListening();
        // The anonymous listeners hold a reference to this activity, so clearing them stops the
        // SDK from keeping it alive.
        UnityAds.setListener(null);
        UnityBanners.setBannerListener(null);
        super.onDestroy();
    }

    /**
     * Shows the interstitial only when the placement has finished loading; otherwise it returns
     * without retrying.
     */
    private void DisplayInterstitialAd(){

        if (UnityAds.isReady(placementId))
        {
            UnityAds.show(fake_notfake.this,placementId);
        }
    }
}
