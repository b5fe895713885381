package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.co.velsavex.Advertising.Providers.AMoAdHelper;
import jp.co.velsavex.Advertising.Providers.HouseAdIconRowHelper;
import jp.co.velsavex.Advertising.Providers.IMobileHelper;
import jp.co.velsavex.Advertising.Providers.NendHelper;

/**
 * All state is static and shared by the whole process. Call order matters: doOnCreate creates
 * fullLayout, setWindowSize builds the two icon rows into it, and only then may setScene run,
 * because every scene change dereferences iconTop and iconBottom on the UI thread.
 */
public class SceneManager {
    private static final String TAG = "SceneManager";
    private static final int TITLE = 1;
    private static final int ENDING = 2;
    private static final int ENDING_OVERSEAS = 3;
    /**
     * Any id other than TITLE, ENDING or ENDING_OVERSEAS falls through to the same branch as
     * CLEAR, so an unknown scene hides both rows.
     */
    private static final int CLEAR = -666;

    /**
     * Game-unit size of the play area. Both stay 0 until setWindowSize runs, and the layout
     * builders divide by them, so no layout may be built before that call.
     */
    private static float WINDOW_WIDTH;
    private static float WINDOW_HEIGHT;

    /**
     * Defaults passed in by the shorter getDynamicIcon overloads. titleColor is turned into a hex
     * string only when it is handed to i-mobile or AMoAd.
     */
    private static int titleColor = Color.BLACK;
    private static boolean titleVisible = false;
    private static int icons = 1;
    private static int iconSize = 50;
    private static int orientation = LinearLayout.HORIZONTAL;


    /** The basic RelativeLayouts for the houseAd icons*/
    private static RelativeLayout fullLayout = null;
    private static RelativeLayout iconTop    = null;
    private static RelativeLayout iconBottom = null;


    /*
     * Initialize Helpers
     */
    public static void doOnCreate(final Activity activity, FrameLayout mainLayout) {
        Log.v(TAG,"onCreate");
        // Full-size container that both icon rows are added to. setWindowSize adds into it, so it
        // must exist before that call.
        fullLayout = new RelativeLayout(activity);
        fullLayout.setLayoutParams(new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        fullLayout.setContentDescription("advertisingLayout");
        mainLayout.addView(fullLayout);
    }

    /**
     * Sets the size of the window where the game is played, in units expected by the game.
     * W/H should be used to position various elements, including the ad icons
     *
     * @param activity Native Activity
     * @param width Size in usable width for layouts, in units used natively by the game
     * @param height Size in usable height for layouts, in units used natively by the game
     */
    public static void setWindowSize(final Activity activity, float width, float height) {
        Log.v(TAG, "setWindowSize " + width + "x" + height);
        WINDOW_WIDTH = width;
        WINDOW_HEIGHT = height;

        // Adding icon to top
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Top row: a bottom margin of WINDOW_HEIGHT - 50 leaves a full-width strip 50 game
                // units tall at the top. With a height of 480 the bottom margin is 430.
                iconTop = createRectLayoutByMargins(
                          activity, HouseAdIconRowHelper.getWebView(activity),
                            0, 0, 0, (int)(WINDOW_HEIGHT - 50));
                fullLayout.addView(iconTop);

                // Ending Bottom Icon
                iconBottom = createRectLayoutByMargins(activity,getDynamicIcon(activity, "endingIconType", "I", 4 ),
                0 , (int)(WINDOW_HEIGHT - 200), 0, 140);
                // The ending row above spans from WINDOW_HEIGHT - 200 down to 140 units above the
                // bottom, a strip 60 units tall. With a height of 480 that is a top margin of 280
                // and a bottom margin of 140. Its provider comes from the "endingIconType" key,
                // falls back to "I", and shows 4 icons.
                fullLayout.addView(iconBottom);
            }
        });
        // Hides both rows. Its runnable is queued after the one above, so by the time it runs
        // iconTop and iconBottom are set.
        setScene(activity, CLEAR); // clear by default
    }


    /**
     * Sets the current "scene", which just refers to what's going on in the game.
     * Scene will determine which icons appear where and how.
     *
     * @param activity Native Activity
     * @param scene New scene id
     */
    public static void setScene(final Activity activity, int scene) {
        // Visibility changes go through runOnUiThread because views may only be touched on the UI
        // thread. TITLE and ENDING_OVERSEAS give the same result (top row only), and ENDING shows
        // both.
        Log.v(TAG, "setScene:" + scene);

        switch (scene) {
            case TITLE:
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iconTop.setVisibility(View.VISIBLE);
                        iconBottom.setVisibility(View.GONE);
                    }
                });
                break;
            case ENDING:
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        iconTop.setVisibility(View.VISIBLE);
                        iconBottom.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case ENDING_OVERSEAS:
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iconTop.setVisibility(View.VISIBLE);
                        iconBottom.setVisibility(View.GONE);
                    }
                });
                break;
            case CLEAR:
            default:
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iconTop.setVisibility(View.GONE);
                        iconBottom.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    /**
     * Will create a RelativeLayout that can occupy parts of the screen, and will keep those sizes proportionally as
     * devices and resolutions change.
     * @param activity  The native Activity
     * @param v  View to add to the new layout
     * @param left  Left margin/spacing in units the game uses, to match the setWindowsSize by the game
     * @param top  Top margin/spacing in units the game uses, to match the setWindowsSize by the game
     * @param right  Right margin/spacing in units the game uses, to match the setWindowsSize by the game
     * @param bottom  Bottom margin/spacing in units the game uses, to match the setWindowsSize by the game
     * @return  The RelativeLayout
     */
    protected static RelativeLayout createRectLayoutByMargins(Activity activity, View v, int left, int top, int right, int bottom){
        // Margins arrive in game units and are scaled by the ratio of screen pixels to window
        // units, so the same numbers keep their proportions on every resolution.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

        // This check only logs. Nothing is clamped, so margins larger than the window give a
        // negative width or height below.
        if ((top + bottom) > WINDOW_HEIGHT || (left + right) > WINDOW_WIDTH){
            Log.w(TAG, "Your layout is too small, probably will show unexpectedly");
        }

        //Convert to actual pixels
        int adMarginLeft = (int)(((float)left / WINDOW_WIDTH) * metrics.widthPixels);
        // Example: window width 320, widthPixels 1080 and left 32 give (32 / 320) * 1080 = 108 px.
        // The int cast truncates each margin.
        int adMarginTop = (int)(((float)top / WINDOW_HEIGHT) * metrics.heightPixels);
        int adMarginRight =(int)(((float)right / WINDOW_WIDTH) * metrics.widthPixels);
        int adMarginBottom =(int)(((float)bottom / WINDOW_HEIGHT) * metrics.heightPixels);

        // Make the actual layout
        int adWidth = metrics.widthPixels - adMarginLeft - adMarginRight;
        // The inner size is whatever the truncated margins leave, so margins plus size always add
        // up to the full screen in pixels.
        int adHeight = metrics.heightPixels - adMarginTop - adMarginBottom;
        // The outer layout fills its parent and the inner one is placed only by its margins. v
        // goes inside the inner one.
        RelativeLayout mainLayout = new RelativeLayout(activity);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        RelativeLayout adLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(adWidth, adHeight);
        adLayoutParams.setMargins(adMarginLeft, adMarginTop, adMarginRight, adMarginBottom);
        mainLayout.addView(adLayout, adLayoutParams);
        adLayout.addView(v);
        return mainLayout;
    }

    /**
     * Will create a RelativeLayout that can occupy parts of the screen, and will keep those sizes proportionally as
     * devices and resolutions change. The size specified by the parameters is how big the layout will be, not how big
     * the ad will end up being. (These values are only used for offsetting.)
     *
     * @param activity  The native Activity
     * @param v View to add to the new layout
     * @param x  X coordinate of the top left corner, in units the game uses, defined in the setWindowsSize method.
     * @param y  Y coordinate of the top left corner, in units the game uses, defined in the setWindowsSize method.
     * @param width Width of the intended view. In units defined in setWindowsSize
     * @param height Height of the intended view. In units defined in setWindowsSize
     * @return  The RelativeLayout
     */
    protected static RelativeLayout createRectLayoutBySize(Activity activity, View v, int x, int y, int width, int height){
        // Produces the same kind of layout as createRectLayoutByMargins, but the rectangle is
        // given as a position and a size and is turned into margins first.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // This check only logs. A rectangle past the window edge gives a negative right or bottom
        // margin, and nothing clamps it.
        if ((x+width) > WINDOW_WIDTH || (y+height) > WINDOW_HEIGHT){
            Log.w(TAG, "Your layout is too big, out of bounds, probably will show unexpectedly");
        }
        //convert to actual pixels
        int adMarginLeft = (int)(((float)x / WINDOW_WIDTH) * metrics.widthPixels);
        int adMarginTop = (int)(((float)y / WINDOW_HEIGHT) * metrics.heightPixels);
        // The right margin is the space left after x and width. Example: window width 320, x 10
        // and width 100 leave 210 units, which at 1080 px wide become (210 / 320) * 1080 = 708 px.
        int adMarginRight =(int)(((WINDOW_WIDTH - width - x) / WINDOW_WIDTH) * metrics.widthPixels);
        int adMarginBottom =(int)(((WINDOW_HEIGHT - height - y) / WINDOW_HEIGHT) * metrics.heightPixels);

        // Make the actual layout
        int adWidth = metrics.widthPixels - adMarginLeft - adMarginRight;
        int adHeight = metrics.heightPixels - adMarginTop - adMarginBottom;
        RelativeLayout mainLayout = new RelativeLayout(activity);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        RelativeLayout adLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(adWidth, adHeight);
        adLayoutParams.setMargins(adMarginLeft, adMarginTop, adMarginRight, adMarginBottom);
        mainLayout.addView(adLayout, adLayoutParams);
        adLayout.addView(v);
        return mainLayout;
    }


    /*
	 * Creates the icon for each given provider.
	 * Extra parameters represent custom options that can be set when creating the icon.
	 * Use when loading JSON has a dynamic value, if it fails it will use the default one send as a parameter.
	 */

    // Icon (Default) ************************************************************************************************

    protected static View getDynamicIcon(Activity activity, String whatLetter, String defaultLetter) {
        // The shorter overloads fill any missing argument from the static defaults above.
        return getDynamicIcon(activity, whatLetter, defaultLetter, icons, titleVisible, titleColor, orientation);
    }

    // Icon (No Title) ************************************************************************************************

    protected static View getDynamicIcon(Activity activity, String whatLetter, String defaultLetter, int numberIcons) {
        return getDynamicIcon(activity, whatLetter, defaultLetter, numberIcons, titleVisible, titleColor, orientation);
    }

    // Icon (No Color) ************************************************************************************************

    protected static View getDynamicIcon(Activity activity, String whatLetter, String defaultLetter, int numberIcons, boolean showTitle) {
        return getDynamicIcon(activity, whatLetter, defaultLetter, numberIcons, showTitle, titleColor, orientation);
    }

    // Icon (No Orientation) ************************************************************************************************

    protected static View getDynamicIcon(Activity activity, String whatLetter, String defaultLetter, int numberIcons, boolean showTitle, int colorTitle) {
        return getDynamicIcon(activity, whatLetter, defaultLetter, numberIcons, showTitle, colorTitle, orientation);
    }

    // Icon (All parameters) ************************************************************************************************

    /**
     * All the getDynamicIcon functions exist to read the values from the spl spf json file without requiring them
     * as a parameter each time. These may be used to overwrite any parameters if necessary.
     *
     * @param activity  The native Activity
     * @param whatLetter key of the provider id in the spl spf json
     * @param defaultLetter fallback provider id
     * @param numberIcons number of ad icons in the cross promo image
     * @param showTitle true: shows title under the icon
     * @param colorTitle color of the text used for the icon title
     * @param adOrientation orientation of the icon row
     * @return  the ad object/layout with icons.
     */
    protected static View getDynamicIcon(Activity activity, String whatLetter, String defaultLetter, int numberIcons, boolean showTitle, int colorTitle, int adOrientation) {
        CheckSplSpfJson.doOnCreate(activity);
        String whatAd = CheckSplSpfJson.getValueSpl(whatLetter);
        // The fallback is used only when the key has no value and a default was given. A null
        // default leaves NO_VALUE in place, which then reaches the final else branch.
        if (whatAd.equalsIgnoreCase(CheckSplSpfJson.NO_VALUE) && defaultLetter != null){ whatAd = defaultLetter; }

        // Letters are matched without regard to case: "N" is nend, "I" is i-mobile and "P" is
        // AMoAd. Any other letter also gets i-mobile. AMoAd takes no orientation, and only nend
        // receives the color as an int.
        if (whatAd.equalsIgnoreCase("N")){
            return NendHelper.getNendIconLayout(activity, numberIcons, showTitle, colorTitle, adOrientation);
        }else if (whatAd.equalsIgnoreCase("I")){
            return IMobileHelper.getAdIconView(activity, numberIcons, iconSize, showTitle, colorToHex(colorTitle), adOrientation);
        }else if (whatAd.equalsIgnoreCase("P")){
            return AMoAdHelper.getIconView(activity, numberIcons, iconSize, showTitle, colorToHex(colorTitle));
        }else{
            return IMobileHelper.getAdIconView(activity, numberIcons, iconSize, showTitle, colorToHex(colorTitle), adOrientation);
        }
    }


    /**
     * Converts values from a color (int) to a HEX value (string).
     * @param color  int value of the color
     * @return  string value of the color
     */
    private static String colorToHex(int color)  {
        // Drops the alpha byte and pads to six hex digits. Example: Color.BLACK (0xFF000000)
        // becomes "#000000", and 0x80FF8000 becomes "#FF8000".
        return String.format("#%06X", (0xFFFFFF & color));
    }
}
