/*
 * Shows a live, scrolling list of quiz entries read from the "FYI" node of Firebase Realtime
 * Database, with up to ten question and answer pairs plus a headline and a date in each row, and
 * places ads around the list. onCreate builds the screen, adds a Facebook Audience Network banner,
 * starts Unity Ads and uses the shared handler to schedule an interstitial attempt, then calls
 * showList to connect the database query to the RecyclerView. The adapter's bind and data-changed
 * callbacks hide the shared loading view once data has arrived. onDestroy destroys the banner,
 * cancels pending handler posts, stops the adapter's listener and clears the Unity listener.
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

public class FYI extends AppCompatActivity {

    RecyclerView recyclerView;
    FirebaseDatabase database;
    /**
     * Points at the "FYI" child of the database root. It must be assigned before showList runs,
     * because showList uses it as the adapter's query.
     */
    DatabaseReference mbase;

    /**
     * Created in showList and stopped in onDestroy, so onDestroy depends on onCreate having
     * reached showList.
     */
    FirebaseRecyclerAdapter<model, all_in_one_adapter> adapter;

    /**
     * Passed to UnityAds.initialize together with testMode; with testMode false the SDK is asked
     * for live ads rather than test ads.
     */
    private String GameID = "YOUR_UNITY_GAME_ID";
    private boolean testMode = false;
    /**
     * Unity placement that is loaded in onCreate and then checked and shown by
     * DisplayInterstitialAd.
     */
    private String placementId = "Superfan";

    private AdView adView;
    private final String TAG = FYI.class.getSimpleName();
    /**
     * Loading indicator that both adapter callbacks hide; nothing in this class makes it visible
     * again.
     */
    LinearLayout loading;
    /**
     * Built when the activity is instantiated on the main thread, so it posts to the main looper.
     * One shared instance lets onDestroy cancel every delayed ad step with a single call.
     */
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f_y_i);
        // Marks the window as secure, so the system blocks screenshots of the quiz answers and
        // keeps the content off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        database = FirebaseDatabase.getInstance();
        // getReference with a plain name resolves to a direct child of the database root.
        mbase = database.getReference("FYI");

        LinearLayout backbutton = findViewById(R.id.backbutton);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen and returns to whatever activity sits below it in the back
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
                // Opens a fixed web address in whichever installed app handles ACTION_VIEW for it,
                // usually a browser.
                final String url = "http://www.flipkart.com/flick/details?id=1223610974&cmpid=VR_CMP_118869351664501&r=7a0d280e-f893-4bf5-af93-f59d30430c20&login=1&_refId=fkvideo:SERIES_PAGE:REFERRAL_announcementProgress_d5344f95-fe41-418b-b27f-ae7944c63496&_appId=CL";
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


        // Initialization finishes asynchronously, so the isInitialized check further down can
        // still be false right after this call.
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
        // The anonymous listener keeps a reference to this activity, which is why onDestroy sets
        // the listener back to null.
        UnityAds.setListener(unityadsListener);

        // Two timelines follow. If the SDK is already initialized, for example by an earlier
        // screen, the placement loads now and a show attempt comes at 3000 ms. Otherwise loading
        // waits 3000 ms and the show attempt comes 3000 ms after that, about 6000 ms after
        // onCreate.
        if (UnityAds.isInitialized())
        {
            UnityAds.load(placementId);

            // The handler was created with this activity on the main thread, so the show call
            // runs there too.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the ad has not finished loading by now, DisplayInterstitialAd shows
                    // nothing and no further attempt is scheduled.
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


        // A vertical LinearLayoutManager must be set before RecyclerView can lay out any rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Runs last, after mbase and loading are assigned, because the adapter reads both.
        showList();



    }

    /**
     * Builds a FirebaseRecyclerAdapter over the children of mbase and starts it listening. Each
     * child is deserialized into a model and bound into a row.
     */
    private void showList() {
        // With no ordering applied to the reference, rows follow the database's key order of the
        // children under the node.
        FirebaseRecyclerOptions<model> options =
                new FirebaseRecyclerOptions.Builder<model>()
                        .setQuery(mbase, model.class)
                        .build();

        adapter = new FirebaseRecyclerAdapter<model, all_in_one_adapter>(options) {
            @Override
            public all_in_one_adapter onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with the parent but attachToRoot false gives the row the
                // RecyclerView's layout params while leaving attachment to the RecyclerView.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_in_one_list, parent, false);
                return new all_in_one_adapter(view);
            }

            @Override
            protected void onBindViewHolder(all_in_one_adapter holder, int position, model model) {
                // Fields absent from a database child come back from the getters as null. The
                // visibility block below then hides their containers, so a missing value takes up
                // no space.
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

                // Rows are recycled, so each container gets an explicit VISIBLE or GONE on every
                // bind. Setting only one branch would let a row keep the previous item's
                // visibility. Example: a child holding only q1 to q3 and a1 to a3 leaves hide_q4
                // to hide_q10 and hide_a4 to hide_a10 GONE, and the row collapses to three pairs.
                // An empty string is non-null, so its container stays visible.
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

                // Headline and date follow the same null rule, so an entry without a date shows no
                // date container at all.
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

                // The loading indicator is hidden on the first bind, or by onDataChanged when the
                // node has no children.
                loading.setVisibility(View.GONE);

            }

            // Called after each batch of changes, including the initial load when the node has no
            // children, so the indicator also disappears for an empty list.
            @Override
            public void onDataChanged() {
                loading.setVisibility(View.GONE);
            }
        };
        // The database listener starts here and stops only in onDestroy, so it keeps receiving
        // updates while the screen is in the background.
        adapter.startListening();
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // A null token removes every callback and message posted to this handler. This keeps the
        // delayed load and show runnables from running after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        // Detaches the adapter's database listener. The adapter field is not null-checked here.
        adapter.stopListening();
        UnityAds.setListener(null);
        super.onDestroy();
    }

    /**
     * Shows the interstitial only if Unity Ads reports the placement ready. When it is not ready,
     * the call does nothing and reports nothing back.
     */
    private void DisplayInterstitialAd(){
        if (UnityAds.isReady(placementId))
        {
            UnityAds.show(this, placementId);
        }

    }

}
