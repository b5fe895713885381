/*
 * Keeps one static AdController, created on the first doOnCreate with the media code from
 * resources and reused by later calls. doOnResume and doOnPause start and stop ad preloading, and
 * the two show methods post an exit or on-demand dialog to the UI thread. Before doOnCreate, every
 * call here only logs or does nothing.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.util.Log;

import jp.co.velsavex.Simple44.R;
import jp.live_aid.aid.AdController;

public class LiveAidHelper 
{   		
	private static final String TAG = "LiveAidHelper";
	/**
	 * Shared by every method and every activity; later doOnCreate calls keep the controller built
	 * with the first activity.
	 */
	private static AdController mAidAdController = null;   
    
    
	// Using this method to initialize Live Aid
	public static void doOnCreate(Activity activity)
	{
		// The null check makes repeated onCreate calls, for example after a rotation, reuse the
		// existing controller.
		if (mAidAdController == null)
		{
			Log.v(TAG, "onCreate()");
			// Initialize AdController 
			mAidAdController = new AdController(activity.getResources().getString(R.string.AID_MediaCode), activity);		
		}
    }
	
	public static void doOnResume()
	{
		if (mAidAdController != null)
		{
			Log.v(TAG, "Starting ads preload...");
			mAidAdController.startPreloading(); //start preload of ads when the activity resumed
		}
	}
	
	public static void doOnPause()
	{
		if (mAidAdController != null)
		{
			Log.v(TAG, "Stopping ads preload...");
			mAidAdController.stopPreloading(); //stop preload of ads when the activity pause
		}
	}
	
	public static void showExitAd(final Activity activity)
	{
		if (mAidAdController != null)
		{
			Log.v(TAG, "Showing Live Aid exit ad...");
    		// The dialog is posted to the UI thread, so callers may use any thread.
    		activity.runOnUiThread(new Runnable() 
    		{
    			public void run() 
    			{
    				mAidAdController.showDialog(AdController.DialogType.ON_EXIT);
    			}
    		});
		}
		else
		{
			Log.e(TAG,"Instantiate Live Aid provider before using it");
		}
	}
	
	public static void showOnDemandAd(final Activity activity)
	{
		if (mAidAdController != null)
		{
			Log.v(TAG, "Showing Live Aid on demand ad...");
    		activity.runOnUiThread(new Runnable() 
    		{
    			public void run() 
    			{
    				mAidAdController.showDialog(AdController.DialogType.ON_DEMAND);
    			}
    		});
		}
		else
		{
			Log.e(TAG,"Instantiate Live Aid provider before using it");
		}
	}
	
}
