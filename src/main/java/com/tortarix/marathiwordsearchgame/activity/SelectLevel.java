/*
 * Level picker. It loads a banner ad and shows the levels from a LevelAdapter in a two-column
 * RecyclerView. Item clicks go to LevelSelectHandler together with a WordDatabaseHelper for level
 * data. levelAdapter is a public static field, so other classes can reach the adapter of the most
 * recently created screen.
 */
package com.tortarix.marathiwordsearchgame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tortarix.marathiwordsearchgame.R;
import com.tortarix.marathiwordsearchgame.adapter.LevelAdapter;
import com.tortarix.marathiwordsearchgame.analytics.WordDatabaseHelper;

public class SelectLevel extends Activity {
    private GridLayoutManager lLayout;
    public static LevelAdapter levelAdapter;
    CoordinatorLayout coordinatorLayout;
    RecyclerView rView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_level);

        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        AdView mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        WordDatabaseHelper dataStore = new WordDatabaseHelper(this);

        // Logs the number of stages for level 0; the value goes only to logcat.
        Log.i("stage0",""+dataStore.getStageCount(0));

        rView = findViewById(R.id.my_recycler);
//No of column in grid
        lLayout = new GridLayoutManager(SelectLevel.this, 2);

        // setHasFixedSize tells RecyclerView that item changes never change its own size, so it
        // can skip relayouts of itself.
        rView.setHasFixedSize(true);
        rView.setLayoutManager(lLayout);

        levelAdapter = new LevelAdapter();
        rView.setAdapter(levelAdapter);

        // The handler receives both this activity and the database helper created above.
        levelAdapter.setOnItemClickListener(new LevelSelectHandler(this,dataStore));
    }
}
