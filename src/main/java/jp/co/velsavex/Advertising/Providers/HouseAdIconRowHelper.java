/*
 * Builds a transparent WebView that loads the house-ad icon page named by a string resource and
 * centers each loaded page with injected JavaScript. getWebView stores that page's host in a
 * static field, and the client's shouldOverrideUrlLoading reads the field on every navigation.
 * Links on the same host stay in the view, and all other links go out as an ACTION_VIEW intent.
 * Each call overwrites the host, so every WebView built here compares against the host of the most
 * recent call.
 */
package jp.co.velsavex.Advertising.Providers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.co.velsavex.Simple44.R;

public class HouseAdIconRowHelper 
{
	private static final String TAG = "HouseAdIconRowHelper";
	/**
	 * Null when the resource URL has no host; then no link can match it, and every navigation
	 * leaves the view.
	 */
	private static String houseAdServer;
	
	@SuppressLint("SetJavaScriptEnabled")
	public static WebView getWebView(final Activity activity)
	{	
		String path = activity.getResources().getString(R.string.HouseAd_icons_url);
    	houseAdServer = Uri.parse(path).getHost();
    	
    	WebView webView = new WebView(activity);
    	webView.setWebViewClient (new WebViewClient()
    	{
    		// URLs on the house ad server stay in the WebView, any other URL is opened in a browser
    		@Override
			public boolean shouldOverrideUrlLoading(WebView webview, String url)
    		{
    			// Returning true tells the WebView the app dealt with the URL, so the view does
    			// not load it; false lets the view load it itself.
    			boolean isNewUrlHandled = true; 
    			String requestedAddress = Uri.parse(url).getHost();
				// Opaque URIs such as mailto: give a null host, so the null check sends them to
				// the intent branch instead of throwing.
				if (requestedAddress != null && requestedAddress.equals(houseAdServer)) 
				{	
					Log.v(TAG, "Ad reloaded on url: " + url);
					isNewUrlHandled = false;
				}
				else 
				{	
					// Load page in the standard android browser
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					// If no installed app handles the intent, the failure is only logged and the
					// URL still counts as handled, so the view stays on its current page.
					try
					{
						activity.startActivity(intent);
						Log.v(TAG, "Opening a new url: " + url);
					}
					catch (ActivityNotFoundException e)
					{
						Log.v(TAG, "No app opens url: " + url);
					}
					isNewUrlHandled = true;
				}
				return isNewUrlHandled;
			}
    		
    		// Center the contents of the WebView
    		@Override
			public void onPageFinished(WebView webview, String url)
    		{
				// Runs after every finished load, including same-host navigations, and depends on
				// JavaScript being enabled below.
				webview.loadUrl("javascript:(function() { document.body.style.textAlign='center';})()");
			}
    	});
    	
    	ViewGroup.LayoutParams paramsWeb = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	webView.setLayoutParams(paramsWeb);
    	webView.loadUrl(path);    	
    	webView.setBackgroundColor(Color.TRANSPARENT);	
    	webView.getSettings().setJavaScriptEnabled(true);
    	webView.getSettings().setAppCacheEnabled(false);
    	
		return webView;
	}
	
	
}
