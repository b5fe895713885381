package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.util.Log;

import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;
import com.millennialmedia.android.RequestListener;

import jp.co.velsavex.Simple44.R;

public class MillenialMediaHelper 
{   	
	
	// define value
	private static final String TAG = "MillenialMediaHelper";
	/**
	 * Replaced on every doOnCreate. Listeners from older instances fetch through this field, so
	 * they act on the current instance.
	 */
	private static MMInterstitial interstitial;

	public static void doOnCreate(final Activity activity)
	{    
		Log.v(TAG, "doOnCreate()");
		// The SDK is initialized before the interstitial is created.
		MMSDK.initialize(activity);
		interstitial = new MMInterstitial(activity);
		interstitial.setApid(activity.getResources().getString(R.string.MillenialMedia_AppID)); // Tell the ad which ad unit you want shown.
		MMRequest request = new MMRequest(); // request ads to fill in our ad unit request
		interstitial.setMMRequest(request);
		// Fetch ads for our apid passed above in the setApid call, the request is what tells us what type of ad to fetch.
		if (!interstitial.isAdAvailable())
		{
			interstitial.fetch();
		}
		// Create a listener to receive callbacks from the ad (overlay closed after finishing the ad process)
		interstitial.setListener(new RequestListener.RequestListenerImpl() 
		{
			@Override
			public void MMAdOverlayClosed(MMAd mmAd) 
			{
				Log.v(TAG, "Millennial Media Ad (" + mmAd.getApid() + ") Overlay closed");
				// A new ad is requested right after each overlay is dismissed.
				interstitial.fetch();
			}
		});    
	}
	
	public static void showInterstitial(final Activity activity)
	{
		if (interstitial != null)
		{
			Log.v(TAG, "Showing interstitial...");
    		activity.runOnUiThread(new Runnable() 
    		{
    			public void run() 
    			{
    				// When no ad is available, the request is dropped and not retried.
    				if (interstitial.isAdAvailable())
    	            {
    					interstitial.display();
    	            }
    			}
    		});
		}
		else
		{
			Log.e(TAG,"Instantiate MillenialMedia SDK before showing ads");
		}
	}
	
}
