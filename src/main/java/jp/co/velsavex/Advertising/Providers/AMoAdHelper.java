package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.FrameLayout;

import com.amoad.amoadsdk.AMoAdSdk;
import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.amoad.amoadsdk.view.APSDKAdView;

import java.util.HashMap;

import jp.co.velsavex.Simple44.R;

/**
 * The static fields below are the defaults for the shorter getIconView overloads, which pass along
 * any argument they lack.
 */
public class AMoAdHelper {
    private static final String TAG = "AMoAdHelper";

    /**
     * Kept as a "#RRGGBB" string because it goes straight into the "itc" setting.
     */
    private static String titleColor = "#FFFFFF";
    private static boolean titleVisible = false;
	private static int icons = 1;
	private static int iconSize = 57;


    /**
     * Does initialization with AMoAd required methods.
     * AMoAd should be initialized by calling this method from the main activity onCreate.
     *
     * @param activity  The native Activity
     */
    public static void doOnCreate(Activity activity) {
        Log.v(TAG, "doOnCreate()");
        AMoAdSdk.sendUUID(activity);
    }


    /**
     * Shows a cross promo wall
     *
     * @param activity  The native Activity
     */
    public static void showAppliPromotion(Activity activity) {
        Log.v(TAG, "showAppliPromotion() :: Showing the AMoAdSdkWallActivity");

        // Opens the SDK's wall as a separate activity. That activity has to be declared in the
        // manifest, or startActivity throws.
        Intent i = new Intent(activity, AMoAdSdkWallActivity.class);
        activity.startActivity(i);
    }


    /** ****** ICON ************************************************************************************************/

    /**
     * Creates one or more ad icons.
     * @param activity  The native Activity
     * @return  the ad object/layout with icons.
     */
    public static APSDKAdView getIconView(Activity activity) {
        return getIconView(activity, icons, iconSize, titleVisible, titleColor);
    }

    /**
     * Creates one or more ad icons using global settings.
     * @param activity Native activity
     * @param numberIcons number of ad icons to show
     * @return  the ad object/layout with icons.
     */
    public static APSDKAdView getIconView(Activity activity, int numberIcons) {
        return getIconView(activity, numberIcons,  iconSize, titleVisible, titleColor);
    }

    /**
     * Creates one or more ad icons using global settings
     * @param activity Native activity
     * @param numberIcons number of ad icons to show
     * @param adIconSize icon size, in the game's units. (Not necessarily px)
     * @return  the ad object/layout with icons.
     */
    public static APSDKAdView getIconView(Activity activity, int numberIcons, int adIconSize) {
        return getIconView(activity, numberIcons, adIconSize, titleVisible, titleColor);
    }

    /**
     * Creates one or more ad icons using global settings
     * @param activity Native activity
     * @param numberIcons number of ad icons to show
     * @param adIconSize icon size, in the game's units. (Not necessarily px)
     * @param ifTitle true: show title, false: don't show title
     * @return  the ad object/layout with icons.
     */
    public static APSDKAdView getIconView(Activity activity, int numberIcons, int adIconSize, boolean ifTitle) {
        return getIconView(activity, numberIcons, adIconSize, ifTitle, titleColor);
    }


    /**
     * Creates one or more ad icons using parameter values
     * @param activity Native activity
     * @param numberIcons number of ad icons to show
     * @param adIconSize icon size, in the game's units. (Not necessarily px)
     * @param idt show title
     * @param itc title text color
     * @return  the ad object/layout with icons.
     */
    public static APSDKAdView getIconView(Activity activity, int numberIcons, int adIconSize, boolean idt, String itc) {
        // A new settings map is built for each view. The keys are the SDK's own names, and every
        // value is a string.
        HashMap<String, String> conf = new HashMap<String, String>();
        conf.put("isz",Integer.toString(adIconSize));
        // Set to the icon size plus 10; for example, 57 gives "67".
        conf.put("iuz",Integer.toString(adIconSize+10));
        if (idt) {
            conf.put("idt","true");
        } else {
            conf.put("idt","false");
        }
        // The font size is fixed here and carries its own unit, unlike the icon sizes.
        conf.put("fsz","10px");
        conf.put("itc", itc);

        // The app key comes from R.string.AMoAd_IconAppKey, so the build must define that string.
        APSDKAdView view = new APSDKAdView(activity, activity.getResources().getString(R.string.AMoAd_IconAppKey), numberIcons, conf);
        // The view fills its parent, so its size on screen is set by the container it is added to.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Logs the requested ad button properties.
     *
     * @param activity Native activity
     * @param style Format of the layout
     * @param visible Visibility of the layout
     * @param x X position on screen of the layout
     * @param y Y position on screen of the layout
     * @param w Width of the layout, in the game's units
     * @param h Height of the layout, in the game's units.
     */
    public static void setAmoadButton(Activity activity, int style, boolean visible, float x, float y, float w, float h) {
        // Only logs the request. No view is created or moved.
        Log.v(TAG, "setAmoadButton:" + style + "_" + visible +
										"_" + x + "_" + y + "_" + w + "_" + h);
    }


}
