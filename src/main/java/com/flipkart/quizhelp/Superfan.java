/*
 * Shows a scrollable list of question-and-answer cards read live from the Realtime Database node
 * "SuperFan". It also shows a banner ad in banner_container and a timed Unity interstitial, and
 * keeps the window out of screenshots. onCreate wires the views, starts both ad SDKs and calls
 * showList last, because showList needs mbase and recyclerView already set. showList builds a
 * FirebaseRecyclerAdapter that fills one all_in_one_adapter holder per child record and hides each
 * part whose value is absent. The handler, adapter, banner and loading view are fields so that the
 * ad timers, the adapter callbacks and onDestroy share them.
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

public class Superfan extends AppCompatActivity {
    FirebaseDatabase database;
    /**
     * Query handed to the adapter in showList, so it must be assigned before showList runs. Every
     * child under "SuperFan" becomes one list row.
     */
    DatabaseReference mbase;
    RecyclerView recyclerView;
    /**
     * Progress view that stays visible until the adapter binds a row or reports its first data
     * change. After that it is set to GONE and nothing here shows it again.
     */
    LinearLayout loading;
    /**
     * Created on the main thread when the activity is built. onDestroy clears it with
     * removeCallbacksAndMessages(null), which drops every runnable still queued on it, including
     * the inner show step once the outer step has posted it.
     */
    private final Handler handler = new Handler();
    /**
     * Field rather than local so onDestroy can stop the Firebase listener that showList starts.
     */
    FirebaseRecyclerAdapter<model, all_in_one_adapter> adapter;
    private String GameID = "YOUR_UNITY_GAME_ID";
    /**
     * false asks Unity for live ads rather than test ads.
     */
    private boolean testMode = false;
    /**
     * The same string is passed to load, isReady and show, so one edit here changes all three
     * calls together.
     */
    private String placementId = "Superfan";

    private final String TAG = Superfan.class.getSimpleName();
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below; without the inflated layout each lookup
        // returns null and the listener setup throws.
        setContentView(R.layout.activity_superfan);
        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        //Firebase
        database = FirebaseDatabase.getInstance();
        mbase = database.getReference("SuperFan");
        LinearLayout button = findViewById(R.id.backbutton);
        // Only closes this activity, returning to whatever screen started it; ad timers still
        // queued are cleared in onDestroy.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loading = findViewById(R.id.loading);
        recyclerView = findViewById(R.id.recyclerView);
        FloatingActionButton fab = findViewById(R.id.fab);
        // Hands a fixed link to whichever app handles ACTION_VIEW for it. This activity is not
        // finished, so Back returns here.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://dl.flipkart.com/s/b5HCVlNNNN");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);            }
        });

        // Banner 50 dp high. It is added to banner_container before loadAd so it has a parent to
        // draw into when the ad arrives.
        adView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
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
        // Starts the Unity SDK with GameID. Its work continues in the background, so readiness is
        // checked separately just below.
        UnityAds.initialize(this, GameID, testMode);
        // Every callback is empty, so nothing reacts to readiness, completion or errors. Whether
        // an interstitial appears depends only on the timed isReady check in
        // DisplayInterstitialAd.
        UnityAds.setListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {
            }

            @Override
            public void onUnityAdsStart(String placementId) {
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            }
        });
        // True when the SDK finished setting up earlier in the process, for instance from the
        // other quiz screen. Then the load can start at once instead of waiting.
        if (UnityAds.isInitialized()) {

            UnityAds.load(placementId);

            // Show is tried once, 3000 ms after the load request. If the ad is not ready by then
            // DisplayInterstitialAd does nothing and no further attempt is scheduled.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayInterstitialAd();
                }
            }, 3000);

        } else {
            // Otherwise initialisation gets 3 s before load, and show is tried 3 s after that.
            // That is about 6 s after the screen opens.
            // The handler is created on the main thread with this activity, so both runnables run
            // on the UI thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 3000 ms after onCreate. The show step is posted from inside this
                    // runnable, so it only exists once this step has run.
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Tells RecyclerView that adapter changes do not alter its own size, letting it skip a
        // full layout pass when rows are added or removed.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Last step, because the adapter uses mbase, recyclerView and loading, all assigned above.
        showList();
    }

    /**
     * Connects the list to the database. Firebase maps each child's keys onto model by property
     * name, and the adapter creates and binds one row per child, updating rows as the data changes
     * while it listens.
     */
    private void showList() {
        FirebaseRecyclerOptions<model> options = new FirebaseRecyclerOptions.Builder<model>()
                .setQuery(mbase, model.class)
                .build();
        // Anonymous subclass, so its callbacks can reach the activity's loading field directly.
        adapter = new FirebaseRecyclerAdapter<model, all_in_one_adapter>(options) {
            @NonNull
            @Override
            public all_in_one_adapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // attachToRoot is false because RecyclerView attaches the row itself; passing the
                // parent still lets the row's layout params resolve.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_in_one_list, parent, false);
                return new all_in_one_adapter(view);
            }

            @Override
            protected void onBindViewHolder(@NonNull all_in_one_adapter holder, int position, @NonNull model model) {
                // A missing key gives null, which TextView shows as empty text. The wrapper
                // visibility set below decides whether that row part is seen at all.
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

                // Only null hides a part. A key stored as an empty string stays VISIBLE with blank
                // text. Both branches are always set because holders are recycled: a row that last
                // showed a record with q3 must hide lq3 for a record without it. Example: a child
                // holding only q1, a1 and headline leaves those three wrappers VISIBLE and the
                // other nineteen GONE.
                if(model.getQ1() != null){
                    holder.hide_q1.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_q1.setVisibility(View.GONE);
                }
                if(model.getA1() != null){
                    holder.hide_a1.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_a1.setVisibility(View.GONE);
                }
                if(model.getQ2() != null){
                    holder.hide_q2.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_q2.setVisibility(View.GONE);
                }
                if(model.getA2() != null){
                    holder.hide_a2.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_a2.setVisibility(View.GONE);
                }
                if(model.getQ3() != null){
                    holder.hide_q3.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_q3.setVisibility(View.GONE);
                }
                if(model.getA3() != null){
                    holder.hide_a3.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_a3.setVisibility(View.GONE);
                }
                if(model.getQ4() != null){
                    holder.hide_q4.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_q4.setVisibility(View.GONE);
                }
                if(model.getA4() != null){
                    holder.hide_a4.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_a4.setVisibility(View.GONE);
                }
                if(model.getQ5() != null){
                    holder.hide_q5.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_q5.setVisibility(View.GONE);
                }
                if(model.getA5() != null){
                    holder.hide_a5.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_a5.setVisibility(View.GONE);
                }
                if(model.getQ6() != null){
                    holder.hide_q6.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_q6.setVisibility(View.GONE);
                }
                if(model.getA6() != null){
                    holder.hide_a6.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_a6.setVisibility(View.GONE);
                }
                if(model.getQ7() != null){
                    holder.hide_q7.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_q7.setVisibility(View.GONE);
                }
                if(model.getA7() != null){
                    holder.hide_a7.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_a7.setVisibility(View.GONE);
                }
                if(model.getQ8() != null){
                    holder.hide_q8.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_q8.setVisibility(View.GONE);
                }
                if(model.getA8() != null){
                    holder.hide_a8.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_a8.setVisibility(View.GONE);
                }
                if(model.getQ9() != null){
                    holder.hide_q9.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_q9.setVisibility(View.GONE);
                }
                if(model.getA9() != null){
                    holder.hide_a9.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_a9.setVisibility(View.GONE);
                }
                if(model.getQ10() != null){
                    holder.hide_q10.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_q10.setVisibility(View.GONE);
                }
                if(model.getA10() != null){
                    holder.hide_a10.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_a10.setVisibility(View.GONE);
                }
                if(model.getHeadline() != null){
                    holder.hide_headline.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_headline.setVisibility(View.GONE);
                }
                if(model.getDate() != null){
                    holder.hide_date.setVisibility(View.VISIBLE);
                }
                else {
                    holder.hide_date.setVisibility(View.GONE);
                }
                // The loading view disappears when the first row is bound. If the node has no
                // children, nothing is bound and onDataChanged hides it.
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onDataChanged() {
                // FirebaseUI calls this after each batch of data events, including the first load
                // of a node with no children, so the spinner cannot stay up on an empty list.
                loading.setVisibility(View.GONE);
            }
        };
        // Attaches the database listener. Rows arrive later on the main thread, and the listener
        // stays active until onDestroy calls stopListening, even while the screen is in the
        // background.
        adapter.startListening();
        adapter.notifyDataSetChanged();
        // The adapter is attached after listening starts; rows already received are laid out as
        // soon as the RecyclerView measures.
        recyclerView.setAdapter(adapter);
    }
    @Override
    protected void onDestroy() {
        if (adView != null) {
            // Releases the banner's resources; the view is not reused after this.
            adView.destroy();
        }
        // Without this, a pending show step could call UnityAds.show with a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // adapter is set by showList during onCreate, so it is non-null whenever onCreate
        // completed.
        adapter.stopListening();
        // The listener is an anonymous class holding this activity, so clearing it stops the SDK
        // from keeping the destroyed screen reachable.
        UnityAds.setListener(null);
        super.onDestroy();
    }
    /**
     * Shows the interstitial only if the placement has finished loading at this instant. Otherwise
     * the call is a no-op and the user sees no ad on this visit.
     */
    private void DisplayInterstitialAd() {
        if (UnityAds.isReady(placementId)) {
            UnityAds.show(Superfan.this, placementId);
        }
    }
}
