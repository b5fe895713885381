/*
 * Shows a yes/no rating dialog and, on yes, opens the store's details page for the running app's
 * own package.
 */
package jp.co.velsavex.Social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import jp.co.velsavex.Simple44.R;

/**
 * Asks the player to rate the game, and opens its store page.
 */
public class RateApp
{
	/** ログ用タグ */
	private static final String TAG = "RateApp";

	public static void showRateDialog(final Activity activity)
	{
		Log.v(TAG, "showRateDialog()");
		// Posting to the UI thread lets callers on any thread ask for the dialog, since it must be
		// built there.
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				new AlertDialog.Builder(activity)
						.setTitle(R.string.rate_app_title)
						.setMessage(R.string.rate_app_message)
						.setPositiveButton(R.string.rate_app_yes, new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int id)
							{
								rate(activity);
							}
						})
						.setNegativeButton(R.string.rate_app_no, null)
						.show();
			}
		});
	}

	public static void rate(Context context)
	{
		Log.v(TAG, "rate()");
		// The id is taken from the context's package name, so the link follows whatever package
		// the app is built as.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
	}
}
