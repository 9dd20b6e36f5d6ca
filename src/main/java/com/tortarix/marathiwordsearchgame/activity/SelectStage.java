package com.tortarix.marathiwordsearchgame.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tortarix.marathiwordsearchgame.R;
import com.tortarix.marathiwordsearchgame.adapter.StageAdapter;

/**
 * Stage picker for one level. It reads the level and the stage count from the launching intent and
 * lists the stages through StageAdapter in a three-column grid. Clicks go to StageSelectHandler
 * along with the level. The stage count and the adapter are kept in public static fields, so other
 * classes can read them.
 */
public class SelectStage extends Activity
{
	public static int levelNumber, stageNumber, stageCount;
	RecyclerView rView;
	private GridLayoutManager lLayout;
	public static StageAdapter stageAdapter;
	CoordinatorLayout coordinatorLayout;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		// This screen uses the same layout as SelectLevel, so the same coordinatorLayout, adView
		// and my_recycler ids resolve.
		setContentView(R.layout.activity_select_level);

		coordinatorLayout = findViewById(R.id.coordinatorLayout);
		AdView mAdView = findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		rView = findViewById(R.id.my_recycler);
		lLayout = new GridLayoutManager(SelectStage.this, 3);

		rView.setHasFixedSize(true);
		rView.setLayoutManager(lLayout);

		Intent intent=getIntent();
		int level=intent.getIntExtra("Level",0);
		// Without a "Stages" extra, 30 stages are shown; without "Level", level 0 is used.
		stageCount=intent.getIntExtra("Stages",30);

		stageAdapter= new StageAdapter(stageCount,level);
		rView.setAdapter(stageAdapter);

		stageAdapter.setOnItemClickListener(new StageSelectHandler(this, level));
	}
}
