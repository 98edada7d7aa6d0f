/*
 * Shows a live list of entries from the Kya_Bolti_Public node of the Firebase Realtime Database,
 * each with up to ten question-answer pairs, a headline and a date, with an Audience Network
 * banner and one Unity Ads interstitial attempt. onCreate sets up the screen, the buttons and the
 * banner, initializes Unity Ads, and schedules the interstitial on the shared handler. It then
 * calls showList, which needs recyclerView and mbase set first. The adapter fills rows and hides
 * the loading view on the first bind or data change. onDestroy releases the banner, pending
 * handler posts, the database listener and the Unity listener.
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

/**
 * The activity's lifetime bounds the banner view, the database listener and the delayed ad steps,
 * all released in onDestroy.
 */
public class kya_bolte_public extends AppCompatActivity {

    /**
     * Unity Ads game identifier passed to initialize along with testMode, which is false, so the
     * SDK is not asked for test ads.
     */
    private String GameID = "YOUR_UNITY_GAME_ID";
    private boolean testMode = false;
    /**
     * Interstitial placement loaded in onCreate and shown by DisplayInterstitialAd; the listener
     * parameters with this name shadow it inside the callbacks.
     */
    private  String placementId = "Kyabolte";
    private final String TAG = kya_bolte_public.class.getSimpleName();

    RecyclerView recyclerView;
    /**
     * Assigned in showList; onDestroy calls stopListening on it, relying on onCreate having
     * reached showList.
     */
    FirebaseRecyclerAdapter<model,all_in_one_adapter> adapter;
    DatabaseReference mbase;
    FirebaseDatabase database;
    /**
     * Banner view created in onCreate and destroyed in onDestroy, which checks for null first.
     */
    private AdView adView;

    /**
     * Visible until the adapter binds a row or reports a data change.
     */
    LinearLayout loading;
    /**
     * Built during construction on the main thread, so its posts run there; it holds both delayed
     * ad steps and is emptied in onDestroy.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // super.onCreate must run before the window and content view are changed.
        super.onCreate(savedInstanceState);

        // Must come before the findViewById calls below, which would otherwise find nothing.
        setContentView(R.layout.activity_kya_bolte_public);
        //block screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        database = FirebaseDatabase.getInstance();
        // The adapter query reads each direct child of this node as one row.
        mbase = database.getReference("Kya_Bolti_Public");

        LinearLayout backbutton = findViewById(R.id.backbutton);

        // Finishing leads to onDestroy, which releases the banner, listener and pending posts.
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        loading=findViewById(R.id.loading);
        // Both views are needed before showList runs at the end of onCreate.
        recyclerView=findViewById(R.id.recyclerView);

        FloatingActionButton btn_fab = findViewById(R.id.fab);
        // Opens a fixed web address through ACTION_VIEW, handled by whichever app accepts that
        // link.
        btn_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Uri uri = Uri.parse("https://dl.flipkart.com/s/bBfiHvNNNN");
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }});

        // The banner is 50 dp high and is added to banner_container before its first load request.
        adView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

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

        // Request an ad
        adView.loadAd();

        // Initialization completes asynchronously, so isInitialized below may still be false right
        // after this call.
        UnityAds.initialize(kya_bolte_public.this, GameID, testMode);


        // The callbacks are empty; whether the ad is ready is polled by isReady in
        // DisplayInterstitialAd.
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
        // When already initialized the ad loads at once and is tried at 3000 ms; otherwise the
        // load waits 3000 ms and the attempt follows at 6000 ms.
        if (UnityAds.isInitialized())
        {
            UnityAds.load(placementId);
            // If loading has not finished by the time this runs, DisplayInterstitialAd does
            // nothing and there is no second attempt.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    DisplayInterstitialAd();
                }
            }, 3000);
        }
        else {
            // Both delayed steps reuse the handler, bound to the main thread where it was created.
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




        // A vertical layout manager must be in place before the adapter is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showList();
    }



    /**
     * Creates the Firebase-backed adapter, starts listening and attaches it, so rows follow the
     * database node until onDestroy stops the listener.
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
                // attachToRoot is false so RecyclerView, not the inflater, adds the row to the
                // list.
                View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.all_in_one_list,parent,false);
                return new all_in_one_adapter(view);
            }

            @Override
            protected void onBindViewHolder(@NonNull all_in_one_adapter holder, int position, @NonNull model model) {

                // A missing field arrives as null, which TextView shows as empty; the matching
                // container is collapsed further down.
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

                // Visibility is set in both branches because recycled holders keep the state of
                // the previous entry they showed.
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

                // The tenth pair follows the same rule; an entry with three pairs leaves fourteen
                // of the twenty containers gone.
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

                // Headline and date containers collapse on null just like the pairs.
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
                // Cleared on the first bind; if the node has no children it is never bound and
                // onDataChanged clears it.
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onDataChanged() {
                // Runs after every batch of changes, including an empty first load, so the loading
                // view never stays up over an empty list.
                loading.setVisibility(View.GONE);
            }
        };

        // Listening starts here and ends only in onDestroy.
        adapter.startListening();
        adapter.notifyDataSetChanged();
        // Rows fill in as snapshots arrive once the adapter is attached.
        recyclerView.setAdapter(adapter);



    }
    @Override
    protected void onDestroy() {
        // adView is released before the activity goes, freeing the banner's resources.
        if (adView != null) {
            adView.destroy();
        }
        // A null token removes every pending post, so no load or show runs after destruction.
        handler.removeCallbacksAndMessages(null);
        // Detaches the database listener opened in showList.
        adapter.stopListening();
        // The anonymous listener holds a reference to this activity; clearing it stops the SDK
        // from keeping the activity alive.
        UnityAds.setListener(null);
        super.onDestroy();
    }

    /**
     * Shows the interstitial only if the placement has finished loading; otherwise it returns and
     * nothing retries.
     */
    private void DisplayInterstitialAd(){

        if (UnityAds.isReady(placementId))
        {
            UnityAds.show(kya_bolte_public.this,placementId);
        }
    }
}
