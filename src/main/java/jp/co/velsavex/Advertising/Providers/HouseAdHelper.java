package jp.co.velsavex.Advertising.Providers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.List;

import jp.co.velsavex.Simple44.R;

/**
 * Manages one house-ad container attached to the window's root view. It starts hidden and is shown
 * only on request, and only when the remote flag is on and the promoted package is not installed.
 */
public class HouseAdHelper {
    private static final String TAG = "HouseAdHelper";

    private static FrameLayout houseAd;
    private static String houseAdServer;
    /**
     * Stays false unless doOnCreate finds the device online and the conditions below hold. While
     * it is false, showGenuineAd(activity, 1) does nothing.
     */
    private static boolean houseAdShow = false;  //configured from a remote json

    // Genuine Ad ******************************************************************************************

    /** Will initialize/configure a default ad implementation in the app.
     * @param activity Native activity
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void doOnCreate(final Activity activity) {

        // Container -----------------------------------
        houseAd = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        houseAd.setLayoutParams(params);
        // Hidden until showGenuineAd(activity, 1) is called. The container is attached to the root
        // view even when offline or when no ad is built, so the show and hide calls always have a
        // target.
        houseAd.setVisibility(View.GONE);

        if (isOnline(activity)) {
            HouseAdHelperJsonChecker ch = new HouseAdHelperJsonChecker(activity);
            Log.v(TAG, "doOnCreate() :: flg:" + ch.checkFlg() + " scheme:" + ch.getScheme() + " title:" + ch.getTitle() + " url:" + ch.getUrl());
            // The ad is built only when the remote flag is set and the package named by
            // getScheme() is not installed.
            if (ch.checkFlg() && checkInstalled(activity, ch.getScheme()) == false) {
                houseAdShow = ch.checkFlg();
                String path = ch.getUrl();

                WebView webView = new WebView(activity);
                // Links on the same host as the configured url load inside the WebView. Every
                // other url, including one with no host, is handed to an external app through
                // ACTION_VIEW, and the WebView stays on its current page.
                webView.setWebViewClient(new WebViewClient() { // For urls inside default WebView
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        String host = Uri.parse(url).getHost();
                        if (host != null && host.equals(houseAdServer)) {
                            Log.v(TAG, "Ad reloaded on url: " + url);
                            return false; // Old Ad
                        }else{ // New Ad
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            try {
                                activity.startActivity(intent);
                                Log.v(TAG, "Opening a new url: " + url);
                            } catch (ActivityNotFoundException e) {
                                Log.v(TAG, "No app opens url: " + url);
                            }
                            return true;
                        }
                    }
                });

                // Web Ad sizes ----------------------------------------------------------------------------------
                DisplayMetrics metrics  = new DisplayMetrics();
                ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
                int webAdHeightDP = 100;
                // The height is fixed at 100 dp and converted to pixels with the screen density;
                // for example, density 2.0 gives 200 px. The cast truncates.
                int webAdHeightPixels = (int)(webAdHeightDP * metrics.density);

                // Adjust the standard baner into pixels based on the dp+resolution
                ViewGroup.LayoutParams paramsWeb  = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, webAdHeightPixels);
                webView.setLayoutParams(paramsWeb);

                // Ad ready, show it
                webView.loadUrl(path); // loads local or online
                // Recorded after loadUrl. The link handler above compares hosts against this
                // value.
                houseAdServer = Uri.parse(path).getHost();
                // Fully transparent, so the game shows through around the web content.
                webView.setBackgroundColor(Color.TRANSPARENT);
                // JavaScript is enabled for the ad page, which is why this method suppresses the
                // SetJavaScriptEnabled lint warning.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setAppCacheEnabled(false);
                houseAd.addView(webView);


                // Closing button for the WebView
                Button btn = new Button(activity);
                // The close button is 80 by 80 raw pixels rather than dp, so unlike the web height
                // it does not scale with density.
                ViewGroup.LayoutParams paramsBtn = new ViewGroup.LayoutParams(80,80);
                btn.setLayoutParams(paramsBtn);
                Drawable dwb=activity.getResources().getDrawable(R.drawable.close_button);
                btn.setBackgroundDrawable(dwb);
                btn.setOnClickListener(new Button.OnClickListener() {
                    public void onClick(View v) {
                        // Only hides the container. houseAdShow stays true, so a later
                        // showGenuineAd(activity, 1) shows the ad again.
                        houseAd.setVisibility(View.GONE);
                    }
                });
                // Added after the WebView, so the FrameLayout draws it on top at the top-left
                // corner.
                houseAd.addView(btn);

            }
        }

        ((FrameLayout) activity.getWindow().getDecorView().getRootView()).addView(houseAd);

    }


    public static void showGenuineAd(final Activity activity, final int adFlag) {
        // A flag of 0 hides the ad, 1 shows it only if houseAdShow is set, and any other value
        // does nothing. doOnCreate must have run first, because both branches use houseAd.
        Log.v(TAG, "showGenuineAd(adFlag) :: adFlag ='" + adFlag + "'");

        // adFlag ==	 0 , to hide house ad
        if(adFlag == 0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    houseAd.setVisibility(View.GONE);
                }
            });
        } else if (adFlag == 1) { // adFlag == 1, to load  house ad
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (houseAdShow) {
                        houseAd.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }


    //	 prepares the targeted ad to be shown when showTargetedAd is called
    public static void genuineAdPreparation(Activity activity) {
        // Only logs. Nothing is prepared.
        Log.d(TAG, "genuineAdPreparation()");
    }


    /**
     * Checks wheter the device is online or not.
     * @param activity Native activity
     * @return  true if it has internet connection, false if not available.
     */
    private static boolean isOnline(Activity activity){
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nw = cm.getActiveNetworkInfo();
        boolean out = false;
        // No active network counts as offline. Only mobile and Wi-Fi networks count as online, and
        // any other type, such as Ethernet, returns false.
        if (nw != null) {
            //Returns true if there is a route to connect to the Internet.
            //This does not necessarily include the Internet connection with the designated URL.
            int type = nw.getType();
            if (type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_WIFI) {
                Log.d("myTag", "NetworkInfo:"+nw.getTypeName());
                out = true;
            } else {
                out = false;
            }
        }
        return out;
    }


    /**
     * Checks if an "app to redirect" is installed or not. If it is, then we don't show the ad
     * @param activity Native activity
     * @param scheme String of package name of the app to check installed
     * @return  true if it was installed. false if it could not be found.
     */
    private static boolean checkInstalled(Activity activity, String scheme) {
        PackageManager pm = activity.getPackageManager();
        // Compares the given name exactly against each installed package and stops at the first
        // match.
        List<ApplicationInfo> infos = pm.getInstalledApplications(0);
        boolean out = false;
        for (ApplicationInfo ai : infos) {
            if (scheme.equals(ai.packageName)) {
                out = true;
                break;
            }
        }
        return out;
    }
}
