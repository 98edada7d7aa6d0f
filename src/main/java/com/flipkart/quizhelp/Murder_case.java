/*
 * Shows a scrollable list of quiz entries read from the "Murder Case" node of the Firebase
 * Realtime Database. Each card holds up to ten question and answer pairs plus a headline and a
 * date, and any section whose value is null is hidden. onCreate blocks screenshots, wires the back
 * and floating buttons, adds a banner ad, initializes Unity Ads and schedules a delayed
 * interstitial, then calls showList to build and start a FirebaseRecyclerAdapter on mbase. The
 * loading view stays up until a row is bound or the data first arrives, and onDestroy releases the
 * ad, handler, adapter and Unity listener before calling super.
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
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class Murder_case extends AppCompatActivity {
    /**
     * Built in showList, which runs at the end of onCreate, and stopped in onDestroy, so it is
     * always non-null by the time onDestroy runs.
     */
    FirebaseRecyclerAdapter<model,
            all_in_one_adapter> adapter;
    FirebaseDatabase database;
    DatabaseReference mbase;
    RecyclerView recyclerView;
    LinearLayout loading;
    /**
     * Shared by every interstitial delay in onCreate, so that a single
     * removeCallbacksAndMessages(null) in onDestroy cancels all of them.
     */
    private final Handler handler = new Handler();

    private AdView adView;
    private String GameID = "YOUR_UNITY_GAME_ID";
    private boolean testMode = false;
    /**
     * The same id is passed to load, isReady and show, so all three refer to one placement.
     */
    private String placementId = "biillion";
    private final String TAG = Murder_case.class.getSimpleName() ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_murder_case);

        // FLAG_SECURE stops screenshots and screen recording of this window and blanks its preview
        // in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        database=FirebaseDatabase.getInstance();
        // Each child under this key becomes one row of the list.
        mbase=database.getReference("Murder Case");

        LinearLayout back = findViewById(R.id.backbutton);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        loading=findViewById(R.id.loading);
        recyclerView=findViewById(R.id.recyclerView);
        FloatingActionButton floatingActionButton = findViewById(R.id.fab);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Uri uri = Uri.parse("https://dl.flipkart.com/s/s0p5GduuuN");
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // BANNER_HEIGHT_50 gives a fixed 50dp-high banner that is added to the container below.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);


        // Created but never attached to the banner
        com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        adView.loadAd();

        adView.loadAd();

        // With testMode false, Unity Ads serves live ads rather than test ads.
        UnityAds.initialize(this, GameID, testMode);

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

        // If Unity Ads already reports it is initialized, the placement loads at once and the show
        // attempt comes 3 seconds later. Otherwise the load itself waits 3 seconds and the show
        // waits 3 more, so the interstitial is tried about 6 seconds after onCreate.
        if (UnityAds.isInitialized()) {
            UnityAds.load(placementId);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayInterstitialAd();
                }
            }, 3000);
        }
        else {
            // The handler was created with this activity on the main thread, so both delayed
            // steps run on the UI thread in order.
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

        // The layout manager is set before showList attaches the adapter, so rows can be laid out
        // as soon as data arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showList();
    }

    private void showList() {
        // The query covers every child of mbase, and each child snapshot is mapped onto a model by
        // field and getter names. A child whose key has no matching property leaves that property
        // null.
        FirebaseRecyclerOptions<model> options=new FirebaseRecyclerOptions.Builder<model>().setQuery(mbase,model.class).build();
        adapter=new FirebaseRecyclerAdapter<model, all_in_one_adapter>(options) {
            @Override
            public all_in_one_adapter onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
                // attachToRoot is false because RecyclerView adds the row view to itself. Passing
                // the parent still lets the row layout's parameters apply.
                View view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.all_in_one_list,viewGroup,false);
                return new all_in_one_adapter(view);
            }

            @Override
            protected void onBindViewHolder(@NonNull all_in_one_adapter viewHolder, int position, @NonNull model model) {

                // A null getter value makes the TextView show empty text. The visibility checks
                // below then hide the wrapper so that no empty slot remains.
                viewHolder.q1.setText(model.getQ1());
                viewHolder.q2.setText(model.getQ2());
                viewHolder.q3.setText(model.getQ3());
                viewHolder.q4.setText(model.getQ4());
                viewHolder.q5.setText(model.getQ5());
                viewHolder.q6.setText(model.getQ6());
                viewHolder.q7.setText(model.getQ7());
                viewHolder.q8.setText(model.getQ8());
                viewHolder.q9.setText(model.getQ9());
                viewHolder.q10.setText(model.getQ10());
                viewHolder.a1.setText(model.getA1());
                viewHolder.a2.setText(model.getA2());
                viewHolder.a3.setText(model.getA3());
                viewHolder.a4.setText(model.getA4());
                viewHolder.a5.setText(model.getA5());
                viewHolder.a6.setText(model.getA6());
                viewHolder.a7.setText(model.getA7());
                viewHolder.a8.setText(model.getA8());
                viewHolder.a9.setText(model.getA9());
                viewHolder.a10.setText(model.getA10());
                viewHolder.headline.setText(model.getHeadline());
                viewHolder.date.setText(model.getDate());

                // Holders are recycled, so both branches are needed. For example, if a row with Q1
                // set is followed by a row whose Q1 is null, the reused holder must be set to GONE
                // or it would keep the earlier row's VISIBLE. An empty string is non-null and
                // still shows its section.
                if(model.getQ1()!=null)
                    viewHolder.hide_q1.setVisibility(View.VISIBLE);
                else
                    viewHolder.hide_q1.setVisibility(View.GONE);

                if(model.getA1()!=null)
                    viewHolder.hide_a1.setVisibility(View.VISIBLE);
                else
                    viewHolder.hide_a1.setVisibility(View.GONE);

                if(model.getQ2()!=null)
                    viewHolder.hide_q2.setVisibility(View.VISIBLE);
                else
                    viewHolder.hide_q2.setVisibility(View.GONE);

                if(model.getA2()!=null)
                    viewHolder.hide_a2.setVisibility(View.VISIBLE);
                else
                    viewHolder.hide_a2.setVisibility(View.GONE);

                if(model.getQ3()!=null)
                    viewHolder.hide_q3.setVisibility(View.VISIBLE);
                else
                    viewHolder.hide_q3.setVisibility(View.GONE);

                if(model.getA3()!=null)
                    viewHolder.hide_a3.setVisibility(View.VISIBLE);
                else
                    viewHolder.hide_a3.setVisibility(View.GONE);

                if(model.getQ4()!=null)
                    viewHolder.hide_q4.setVisibility(View.VISIBLE);
                else
                    viewHolder.hide_q4.setVisibility(View.GONE);

                if(model.getA4()!=null)
                    viewHolder.hide_a4.setVisibility(View.VISIBLE);
                else
                    viewHolder.hide_a4.setVisibility(View.GONE);

                if(model.getQ5()!=null)
                    viewHolder.hide_q5.setVisibility(View.VISIBLE);
                else
                    viewHolder.hide_q5.setVisibility(View.GONE);

                if(model.getA5()!=null)
                    viewHolder.hide_a5.setVisibility(View.VISIBLE);
                else
                    viewHolder.hide_a5.setVisibility(View.GONE);

                if(model.getQ6()!=null)
                    viewHolder.hide_q6.setVisibility(View.VISIBLE);
                else
                    viewHolder.hide_q6.setVisibility(View.GONE);

                if(model.getA6()!=null)
                    viewHolder.hide_a6.setVisibility(View.VISIBLE);
                else
                    viewHolder.hide_a6.setVisibility(View.GONE);

                if(model.getQ7()!=null)
                    viewHolder.hide_q7.setVisibility(View.VISIBLE);
                else
                    viewHolder.hide_q7.setVisibility(View.GONE);

                if(model.getA7()!=null)
                    viewHolder.hide_a7.setVisibility(View.VISIBLE);
                else
                    viewHolder.hide_a7.setVisibility(View.GONE);

                if(model.getQ8()!=null)
                    viewHolder.hide_q8.setVisibility(View.VISIBLE);
                else
                    viewHolder.hide_q8.setVisibility(View.GONE);

                if(model.getA8()!=null)
                    viewHolder.hide_a8.setVisibility(View.VISIBLE);
                else
                    viewHolder.hide_a8.setVisibility(View.GONE);

                if(model.getQ9()!=null)
                    viewHolder.hide_q9.setVisibility(View.VISIBLE);
                else
                    viewHolder.hide_q9.setVisibility(View.GONE);

                if(model.getA9()!=null)
                    viewHolder.hide_a9.setVisibility(View.VISIBLE);
                else
                    viewHolder.hide_a9.setVisibility(View.GONE);

                if(model.getQ10()!=null)
                    viewHolder.hide_q10.setVisibility(View.VISIBLE);
                else
                    viewHolder.hide_q10.setVisibility(View.GONE);

                if(model.getA10()!=null)
                    viewHolder.hide_a10.setVisibility(View.VISIBLE);
                else
                    viewHolder.hide_a10.setVisibility(View.GONE);

                if(model.getHeadline()!=null)
                    viewHolder.hide_headline.setVisibility(View.VISIBLE);
                else
                    viewHolder.hide_headline.setVisibility(View.GONE);

                if(model.getDate()!=null)
                    viewHolder.hide_date.setVisibility(View.VISIBLE);
                else
                    viewHolder.hide_date.setVisibility(View.GONE);
                // The spinner is hidden when a row is bound. If the node has no children, no bind
                // happens and onDataChanged hides it.
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onDataChanged() {
                // This runs after each batch of changes, including an initial result with no
                // children, so the spinner is hidden even when no row is ever bound.
                loading.setVisibility(View.GONE);
            }
        };


        // Starts the database listener, and rows arrive asynchronously after this call. onDestroy
        // calls stopListening to detach it.
        adapter.startListening();
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the activity goes away so it stops loading and holds no
        // view references.
        if (adView != null) {
            adView.destroy();
        }

        // Cancels any pending load or show runnable so that DisplayInterstitialAd cannot run after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        adapter.stopListening();
        // The Unity Ads listener is global, so clearing it stops the SDK from keeping the
        // anonymous listener, and through it this activity, alive.
        UnityAds.setListener(null);
        super.onDestroy();
    }

    private void DisplayInterstitialAd() {
        // If the placement is not ready when the delay ends, nothing is shown and no retry is
        // scheduled.
        if (UnityAds.isReady(placementId)) {
            UnityAds.show(this, placementId);
        }
    }
}
