/*
 * Builds share text for a score and hands it to any app that accepts plain-text sends, or opens a
 * given URL in a viewer. launchTwitter picks a "best score" or "score" label by scene and adds the
 * game type, the app name, a Play Store link for this package and a hashtag. shareToSNS builds a
 * fixed English message instead. Both share methods catch start failures and only log them.
 */
package jp.co.velsavex.Social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import jp.co.velsavex.Simple44.R;

public class ShareUtils
{
	/** ログ用タグ */
	private static final String TAG = "ShareUtils";

	// ====================================================================
	/**
	 * URLを開く
	 */
	// ====================================================================
	public static void launchUrl(Activity activity, String uri)
	{
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		activity.startActivity(i);
	}

	// ====================================================================
	/**
	 * Twitter
	 */
	// ====================================================================
	public static void launchTwitter(Activity activity, int scene, int score, String ranking)
	{
		Log.v(TAG, "launchTwitter()");

		// アプリ名
		String strAppName = activity.getResources().getString(R.string.app_name).replaceAll(" ", "");

		// 端末種別
		String strGame = activity.getResources().getString(R.string.share_utils_android_game);

		// シーンに応じた文言設定
		String str;
		// Only scene 1 selects the best-score label, and every other value falls back to the plain
		// score label.
		if (scene == 1)
		{
			// ベストスコア
			str = activity.getResources().getString(R.string.share_utils_best_score);
		}
		else
		{
			// スコア
			str = activity.getResources().getString(R.string.share_utils_score);
		}

		// ツイートテキスト
		String tweet = str + " [" + score + "] " + strGame + " [" + activity.getResources().getString(R.string.app_name)
				+ "] " + "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + " #"
				+ strAppName;

		// Failures from startActivity, such as no app handling text/plain, are caught and logged,
		// so the caller sees no error.
		try
		{
			Intent tweetIntent = new Intent(Intent.ACTION_SEND);
			tweetIntent.setAction(Intent.ACTION_SEND);
			tweetIntent.setType("text/plain");
			tweetIntent.putExtra(Intent.EXTRA_TEXT, tweet);
			activity.startActivity(tweetIntent);
		}
		catch (Exception e)
		{
			Log.d(TAG, "Twitter起動失敗 Error");
		}
	}
	// --------------------------------------------------------------------
	/**
	 * Twitter
	 * @deprecated
	 */
	 @Deprecated public static void shareToSNS(Activity activity, int score, String ranking)
	{
		// アプリ名
		String strAppName = activity.getResources().getString(R.string.app_name).replaceAll(" ", "");

		// The message is in English only, uses no scene label, and ends with the same store link
		// built from the package name.
		String tweet = "I just scored " + score + " in #" + strAppName + " "
				+ "https://play.google.com/store/apps/details?id=" + activity.getPackageName();

		try
		{
			Intent tweetIntent = new Intent(Intent.ACTION_SEND);
			tweetIntent.setAction(Intent.ACTION_SEND);
			tweetIntent.setType("text/plain");
			tweetIntent.putExtra(Intent.EXTRA_TEXT, tweet);
			activity.startActivity(tweetIntent);
		}
		catch (Exception e)
		{
			Log.d("Twitter起動失敗", "Error");
		}
	}
}
