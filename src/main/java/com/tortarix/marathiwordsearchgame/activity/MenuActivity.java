/*
 * Main menu screen. onCreate inflates the menu layout and gives each of the four buttons a small
 * listener that holds this activity and calls back into it. Start opens SelectLevel, share sends a
 * plain-text Play Store link through a chooser, rate opens the store page over https, and exit
 * shows a confirmation dialog. Pressing back does not leave the menu; it shows a cancelable
 * Marathi prompt that asks for a rating.
 */
package com.tortarix.marathiwordsearchgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.tortarix.marathiwordsearchgame.R;

public class MenuActivity extends Activity
{
	ImageView startButton,rateButton, shareButton,exitButton;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;




	final void startGame()
	{
		startActivity( new Intent( this, SelectLevel.class ) );
	}

	final void shareApp()
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "Marathi word search game " + "Download Here: " + " https://play.google.com/store/apps/details?id=" + getPackageName());
		startActivity(Intent.createChooser(intent, "Share using"));
	}

	final void showExitDialog()
	{
		android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(this);
		alertDialog.setTitle("Exit Game 📴?");
		// setCancelable(false) means only a button closes this dialog. Yes goes to
		// RateDialogListener, which opens the store page, and No just cancels.
		alertDialog.setMessage("Click yes to exit!").setCancelable(false).setPositiveButton("Yes",new RateDialogListener(this)).setNegativeButton("No",new CancelDialogListener(this));

		alertDialog.create().show();
	}

	public void rateApp()
	{
		String    url    =    "https://play.google.com/store/apps/details?id="+getPackageName();
		Intent   intent    =    new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	/**
	 * There is no super.onBackPressed call, so back never finishes this activity by itself; what
	 * follows depends on the two listeners of the prompt.
	 */
	@Override
	public void onBackPressed()
	{
		android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(this);
		alertDialog.setMessage("हा खेळ आवडला असल्यास आम्हाला 5 स्टार रेटिंग द्या!!!").setCancelable(true).setPositiveButton("रेट",new MenuRateListener(this)).setNegativeButton("नंतर",new BackCancelListener(this)).create().show();
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		setContentView( R.layout.activity_menu );

		// Preferences come from the private file named "isRatedUser".
		prefs = getSharedPreferences( "isRatedUser", Context.MODE_PRIVATE );


		startButton = findViewById(R.id.btn_start);
		rateButton = findViewById(R.id.btn_rate);
		shareButton = findViewById(R.id.btn_share);
		exitButton = findViewById(R.id.btn_exit);

		// Each listener keeps this activity, so it can reach the package-private methods above.
		startButton.setOnClickListener(new StartClickListener(this));

		shareButton.setOnClickListener(new ShareClickListener(this));

		rateButton.setOnClickListener(new RateClickListener(this));

		exitButton.setOnClickListener(new ExitClickListener(this));
	}
}
