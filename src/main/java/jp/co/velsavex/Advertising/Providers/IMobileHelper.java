/*
 * Wraps the iMobile SDK for one activity. doOnCreate registers a full-screen spot and an inline
 * icon spot from string resources, starts both, and then attaches a listener that only logs
 * events. The activity must forward pause, resume and destroy so the SDK stops, restarts and ends
 * its work. Interstitials go through showSplashOnDemand, or through showSplashExit, whose SDK
 * callback builds an exit dialog. Icon views come from the getAdIconView overloads, which fill
 * missing arguments from the static defaults and end in the five-argument version. The
 * six-argument version can also split icons into one sub view each.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.co.velsavex.Simple44.R;
import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileIconParams;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

public class IMobileHelper 
{
	// define value
	private static final String TAG = "IMobileHelper";
	/**
	 * Default icon settings used by the shorter getAdIconView overloads; no method here assigns
	 * them after class load.
	 */
	private static String titleColor = "#FFFFFF";
	private static boolean titleVisible = false;
	private static int icons = 1;
	private static int iconSize = 57;
	
	/**
	 * Both spots must be registered here before any show method runs, since every show call refers
	 * to a spot ID registered in this method.
	 */
	public static void doOnCreate(Activity activity)
	{
		Log.v(TAG, "doOnCreate()");
		// Initialize iMobile Splash
		initSplashIMobile(activity);
		// Initialize iMobile Icon
		initIconIMobile(activity);
		// Initialize iMobile Listener
		initListenerIMobile(activity);
	}
	
	/**
	 * Pauses every started spot, so it pairs with doOnResume in the activity's lifecycle
	 * callbacks.
	 */
	public static void doOnPause()
	{
		// Stop iMobile Ads transfer process
		ImobileSdkAd.stopAll();
	}
	
	public static void doOnResume()
	{
		// Start iMobile Ads transfer process
		ImobileSdkAd.startAll();
	}
	
	/**
	 * Call last, from the activity's onDestroy; no other method here registers spots again, so ads
	 * need a new doOnCreate afterwards.
	 */
	public static void doOnDestroy()
	{
		Log.v(TAG, "doOnDestroy()");
		// End iMobile Ads process
		ImobileSdkAd.activityDestory();
	}
	
	// Listening on iMobile events 
	private static void initListenerIMobile(final Activity activity)
	{
		// Setting iMobile Listener
		ImobileSdkAd.setImobileSdkAdListener(activity.getResources().getString(R.string.iMobile_InterstitialSpotID), new ImobileSdkAdListener() 
		{
			// The callbacks only log; the listener is bound to the interstitial spot, so icon spot
			// events do not reach it.
			@Override
			public void onAdReadyCompleted() 
			{
				Log.d(TAG, "onAdReadyCompleted()");
			}
			
			@Override
			public void onAdShowCompleted() 
			{
				Log.d(TAG, "onAdShowCompleted()");
				// Check the ads to be displayed
				if (!ImobileSdkAd.isShowAd(activity.getResources().getString(R.string.iMobile_InterstitialSpotID))) 
				{
					Log.d(TAG, "onAdShowCompleted() :: isShowAD:false");
				}
			}
			
			@Override
			public void onAdCliclkCompleted() 
			{
				Log.d(TAG, "onAdCliclkCompleted()");
			}
			
			@Override
			public void onAdCloseCompleted() 
			{
				Log.d(TAG, "onAdCloseCompleted()");
			}
			
			@Override
			public void onFailed(FailNotificationReason reason) 
			{
				Log.d(TAG, "onFailed() reason:" + reason.toString());
			}
		});
	}

	// Initialize iMobile Icon
	private static void initIconIMobile(Activity activity)
	{
		// The icon spot shares the publisher and media IDs with the full-screen spot and differs
		// only in its spot ID.
		ImobileSdkAd.registerSpotInline(activity, activity.getResources().getString(R.string.iMobile_PublisherID), activity.getResources().getString(R.string.iMobile_MediaID), activity.getResources().getString(R.string.iMobile_IconSpotID));
		ImobileSdkAd.start(activity.getResources().getString(R.string.iMobile_IconSpotID));
	}
	
	// Initialize iMobile Splash
	private static void initSplashIMobile(Activity activity)
	{
		ImobileSdkAd.registerSpotFullScreen(activity, activity.getResources().getString(R.string.iMobile_PublisherID), activity.getResources().getString(R.string.iMobile_MediaID), activity.getResources().getString(R.string.iMobile_InterstitialSpotID));
		ImobileSdkAd.start(activity.getResources().getString(R.string.iMobile_InterstitialSpotID));
	}
	
	// Show Splash iMobile on demand
	public static void showSplashOnDemand(final Activity activity)
	{
		// runOnUiThread runs the block at once on the UI thread, or posts it from any other
		// thread, so callers may use any thread.
		activity.runOnUiThread(new Runnable()
		{
			public void run() 
			{
				Log.v(TAG, "showSplashOnDemand()");
				ImobileSdkAd.showAd(activity, activity.getResources().getString(R.string.iMobile_InterstitialSpotID));
			}
		});
	}
	
	// Show Splash iMobile on exit
	public static void showSplashExit(final Activity activity)
	{
		activity.runOnUiThread(new Runnable()
		{
			public void run() 
			{
				Log.v(TAG, "showSplashExit()");
				// Unlike showAd, this call forces the exit ad, and the listener passed here builds
				// the exit dialog when the SDK calls onClick.
				ImobileSdkAd.showAdForce(activity, activity.getResources().getString(R.string.iMobile_InterstitialSpotID), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialogInterface, int which) 
					{
						// Setting exit dialog
						final Dialog dialog = new Dialog(activity, android.R.style.Theme_Holo_Dialog);
				        dialog.setTitle("サンプルアプリからのお知らせ");
				        LayoutInflater inflater = activity.getLayoutInflater();
						// Inflated without a parent; setContentView then attaches the view to the
						// dialog's own window.
						View view = inflater.inflate(R.layout.ad_helper_alert_exit, null, false);
						dialog.setContentView(view);
	
						// Setting the button that closes the game
						Button buttonExit = (Button) view.findViewById(R.id.ad_helper_close);
						buttonExit.setText("ゲームを終了する");
						View.OnClickListener exitOnClickListener = new View.OnClickListener() 
						{
							public void onClick(View v) 
							{
								// The dialog is dismissed first so its window does not outlive the
								// activity. finish closes this activity. moveTaskToBack(true) also
								// sends its task to the background, even when this is not the task's
								// root activity.
								dialog.dismiss();
								activity.finish();
								activity.moveTaskToBack(true);
							}
						};
	
						buttonExit.setOnClickListener(exitOnClickListener);
						dialog.show();
					}
				});
			}
		});
	}
	
	// Show iMobile Icon ad
	public static RelativeLayout getAdIconView(Activity activity)
	{
		// With no arguments this gives one 57-pixel icon, no title and white title color; for
		// example, getAdIconView(activity, 4) gives four such icons.
		return getAdIconView(activity, icons, iconSize, titleVisible, titleColor);
	}
	
	// Show iMobile Icon ad
	public static RelativeLayout getAdIconView(Activity activity, int icons)
	{
		return getAdIconView(activity, icons, iconSize, titleVisible, titleColor);
	}
	
	// Show iMobile Icon ad
	public static RelativeLayout getAdIconView(Activity activity, int icons, int iconSize)
	{
		return getAdIconView(activity, icons, iconSize, titleVisible, titleColor);
	}
	
	// Show iMobile Icon ad
	public static RelativeLayout getAdIconView(Activity activity, int icons, int iconSize, boolean titleVisible)
	{
		return getAdIconView(activity, icons, iconSize, titleVisible, titleColor);
	}
	
	// Show iMobile Icon ad
	public static RelativeLayout getAdIconView(Activity activity, int icons, int iconSize, boolean titleVisible, String titleColor)
	{
		Log.v(TAG, "getAdIconView() icons:" + icons + " iconSize:" + iconSize + " titleVisible:" + titleVisible + " titleColor:" + titleColor);
		ImobileIconParams iconParam = new ImobileIconParams();
		iconParam.setIconNumber(icons);
    	iconParam.setIconSize(iconSize);
    	iconParam.setIconTitleEnable(titleVisible);
    	iconParam.setIconTitleFontColor(titleColor);
		// The SDK fills this empty layout with the icon ad, and the caller adds the returned
		// layout to its own view tree.
		RelativeLayout adIconLayout = new RelativeLayout(activity);
    	ImobileSdkAd.showAd(activity, activity.getResources().getString(R.string.iMobile_IconSpotID), adIconLayout, iconParam);
    	return adIconLayout;
	}
	
	/**
	 * Only LinearLayout.HORIZONTAL takes the single-view path; any other value, such as VERTICAL,
	 * builds one sub view per icon.
	 */
	public static View getAdIconView(Activity activity, int icons, int iconSize, boolean titleVisible, String titleColor, int orientation)
	{
		Log.v(TAG, "getAdIconView() icons:" + icons + " iconSize:" + iconSize + " titleVisible:" + titleVisible + " titleColor:" + titleColor);
		ViewGroup adIconView = null;
		// Horizontal: one view with all icons; otherwise one sub view per icon
		if (orientation == LinearLayout.HORIZONTAL)
		{
			adIconView = getAdIconView(activity, icons, iconSize, titleVisible, titleColor);
		}
		else
		{
			// One params object is shared by every sub view, and each asks for a single icon.
			ImobileIconParams iconParam = new ImobileIconParams();
			// Each sub view shows a single icon
			iconParam.setIconNumber(1);
	    	iconParam.setIconSize(iconSize);
	    	iconParam.setIconTitleEnable(titleVisible);
	    	iconParam.setIconTitleFontColor(titleColor);
			LinearLayout layout = new LinearLayout(activity);
			adIconView = layout;
			layout.setGravity(Gravity.CENTER_HORIZONTAL);
			layout.setContentDescription("iMobile");
			layout.setOrientation(orientation);
			// With icons of zero or less the loop does not run, and an empty LinearLayout is
			// returned; with icons = 3 and VERTICAL, three one-icon sub views stack top to bottom.
			for (int i=0; i<icons; i++)
			{
				try
				{
					LinearLayout iconAdSubView = new LinearLayout(activity);
					// A weight of 1 on each sub view splits the spare space equally among them.
					LinearLayout.LayoutParams layoutSubParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
					iconAdSubView.setLayoutParams(layoutSubParams);
					// The index suffix gives each sub view its own content description.
					iconAdSubView.setContentDescription("iMobileInternalView" + i);
					
					ImobileSdkAd.showAd(activity, activity.getResources().getString(R.string.iMobile_IconSpotID), iconAdSubView, iconParam);
					layout.addView(iconAdSubView);			
				}
				catch(Exception excep)
				{
					excep.printStackTrace();
				}
			}
		}
		
		return adIconView;
	}
}
