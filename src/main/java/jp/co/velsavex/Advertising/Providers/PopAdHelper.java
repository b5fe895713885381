/*
 * Initializes PopAd with the media ID from resources and starts a load in doOnCreate, which must
 * run before showAd. showAd posts the display call, with the action ID from resources, to the UI
 * thread, so callers may use any thread.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.util.Log;

import jp.co.velsavex.Simple44.R;
import jp.inc.nagisa.popad.PopAd;

public class PopAdHelper 
{   		
	/**
	 * Used only as the log tag for this class.
	 */
	private static String TAG = "PopAdHelper";
    
	// Using this method to initialize PopAd API
	public static void doOnCreate(final Activity activity)
	{  
		Log.v(TAG, "doOnCreate() :: Initializing PopAd... Media ID ='" + activity.getResources().getString(R.string.PopAd_MediaID) + "'");
		PopAd.init(activity,  activity.getResources().getString(R.string.PopAd_MediaID));
		PopAd.load();
	}
	
	public static void showAd(final Activity activity)
	{
		activity.runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				Log.v(TAG, "shoAD() :: Showing PopAd... Action ID ='" + activity.getResources().getString(R.string.PopAd_ActionID) + "'");
				PopAd.show(activity, activity.getResources().getString(R.string.PopAd_ActionID));
			}
		});
	}
	
}
