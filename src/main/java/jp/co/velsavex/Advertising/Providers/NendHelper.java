/*
 * Drives Nend ads for an activity. doOnCreate requests an interstitial with the key and spot ID
 * from resources, and showFinishAd and showAd later post the display call to the UI thread. The
 * getNendIconLayout overloads fill missing arguments from the static defaults and end in the
 * five-argument version. That version wraps a NendAdIconLayout in a full-width, centered
 * LinearLayout and starts its ad load.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;

import jp.co.velsavex.Simple44.R;

import net.nend.android.NendAdIconLayout;
import net.nend.android.NendAdInterstitial;

public class NendHelper 
{
	// define value
	private static final String TAG = "NendHelper";
	/**
	 * Defaults for the shorter overloads: one icon, hidden white titles, horizontal row; no method
	 * here changes them.
	 */
	private static int titleColor = Color.WHITE;
	private static boolean titleVisible = false;
	private static int icons = 1;
	private static int orientation = LinearLayout.HORIZONTAL;
	
	
	// Using this method to load the Nend interstitial
	public static void doOnCreate(final Activity activity)
	{
		// Loads with the application context, while the show methods pass the activity, so call
		// this before either show method.
		NendAdInterstitial.loadAd(activity.getApplicationContext(), activity.getResources().getString(R.string.Nend_InterstitialAPIKey), activity.getResources().getInteger(R.integer.Nend_InterstitialSpotID));
    }

	// Show ads (finish)
	public static void showFinishAd(final Activity activity)
	{
		Log.v(TAG, "Showing interstitial...");
		// Posted to the UI thread so the interstitial may be requested from any thread.
		activity.runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				NendAdInterstitial.showFinishAd(activity);
			}
		});
		
	}

    // Show ads (always)
	public static void showAd(final Activity activity)
	{
		Log.v(TAG, "Showing interstitial...");
		activity.runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				NendAdInterstitial.showAd(activity);
			}
		});
		
	}
	
	public static LinearLayout getNendIconLayout(Activity activity)
	{
		Log.v(TAG, "getNendIconLayout()");
		// For example, getNendIconLayout(activity) gives one icon in a horizontal row with hidden
		// titles.
		return getNendIconLayout(activity, icons, titleVisible, titleColor, orientation);
	}
	
	public static LinearLayout getNendIconLayout(Activity activity, int icons)
	{
		Log.v(TAG, "getNendIconLayout() icons:" + icons);
		return getNendIconLayout(activity, icons, titleVisible, titleColor, orientation);
	}

	public static LinearLayout getNendIconLayout(Activity activity, int icons, boolean titleVisible)
	{
		Log.v(TAG, "getNendIconLayout() icons:" + icons + " titleVisible:" + titleVisible);
		return getNendIconLayout(activity, icons, titleVisible, titleColor, orientation);
	}

	public static LinearLayout getNendIconLayout(Activity activity, int icons, boolean titleVisible, int titleColor)
	{
		Log.v(TAG, "getNendIconLayout() icons:" + icons + " titleVisible:" + titleVisible + " titleColor:" + titleColor);
		return getNendIconLayout(activity, icons, titleVisible, titleColor, orientation);
	}
	
	public static LinearLayout getNendIconLayout(Activity activity, int icons, boolean titleVisible, int titleColor, int orientation)
	{
		Log.v(TAG, "getNendIconLayout() icons:" + icons + " titleVisible:" + titleVisible + " titleColor:" + titleColor + " orientation:" + orientation);
		
		// The outer row is always horizontal and centered; the orientation argument reaches only
		// the inner icon layout.
		LinearLayout layout = new LinearLayout(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(params);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		NendAdIconLayout iconLayout = new NendAdIconLayout(activity, 
				activity.getResources().getInteger(R.integer.Nend_IconSpotID), 
				activity.getResources().getString(R.string.Nend_IconAPIKey), 
				icons);
	    iconLayout.setTitleColor(titleColor);
	    iconLayout.setTitleVisible(titleVisible);
	    iconLayout.setOrientation(orientation);
		iconLayout.loadAd();
		layout.addView(iconLayout);
    	return layout;
	}
}
