/*
 * Opens RankPlat rankings and sends scores, with the app key always taken from the RankPlat_AppKey
 * string resource. rankingLeaderBoard opens the ranking page in a viewer. rankingReportScore
 * checks the stored user key and the saved "username" preference. If either is missing it shows a
 * registration dialog; otherwise it hands the score to RankPlatService.
 */
package jp.co.velsavex.Social;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import jp.co.velsavex.Simple44.R;
import jp.co.velsavex.Simple44.rankplat.RankPlatDataManager;
import jp.co.velsavex.Simple44.rankplat.RankPlatService;
import jp.co.velsavex.Simple44.rankplat.RankingDialogFragment;

// ============================================================
// RankPlat Helper Class
// ============================================================
public class RankPlatHelper
{
	/** ログ用タグ */
	private static final String TAG = "RankPlatHelper";

	// ------------------------------------------------------------
	/**
	 * ランキング画面を開く
	 * 
	 * @param activity
	 * @param ranking_id
	 */
	public static void rankingLeaderBoard(FragmentActivity activity, int ranking_id)
	{
		Log.v(TAG, "rankingLeaderBoard(" + ranking_id + ")");

		// The manager builds the ranking page URL from the app key and ranking id, and the result
		// is parsed into a view intent.
		RankPlatDataManager rpdm = RankPlatDataManager.getInstance();

		// ランキングページを開く
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
				rpdm.getRankingPageUrl(activity.getResources().getString(R.string.RankPlat_AppKey), ranking_id)));
		// The page opens in a new task instead of inside this activity's task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);

	}

	// ------------------------------------------------------------
	/**
	 * スコアを送信する（ユーザー未登録時は登録ダイアログを表示）
	 * 
	 * @param activity
	 * @param score
	 * @param ranking_id
	 */
	public static void rankingReportScore(FragmentActivity activity, int score, int ranking_id)
	{
		Log.v(TAG, "rankingReportScore(" + score + ", " + ranking_id + ")");

		RankPlatDataManager rpdm = RankPlatDataManager.getInstance();
		// The user key is looked up per app key, so a different key resource gives a different
		// registration state.
		String userkey = rpdm.getUserKey(activity.getResources().getString(R.string.RankPlat_AppKey));

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		// A missing "username" preference reads as "", which sends the call into the registration
		// branch below.
		String userName = pref.getString("username", "");

		// Null and empty count the same, and both the key and the name must be present before a
		// score is sent.
		if (userkey == null || "".equals(userkey) || userName == null || "".equals(userName))
		{
			// The dialog gets the app key, score and ranking id, so the pending score travels with
			// the registration step.
			RankingDialogFragment
					.newInstance(activity.getResources().getString(R.string.RankPlat_AppKey), score, ranking_id)
					.show(activity.getSupportFragmentManager());
		}
		else
		{
			// スコア送信
			Context context = activity.getApplicationContext();
			Intent rankingIntent = new Intent(context, RankPlatService.class);
			rankingIntent.putExtra("appKey", activity.getResources().getString(R.string.RankPlat_AppKey));
			rankingIntent.putExtra("userName", userName);
			// The int values are turned into long extras; for example ranking_id 3 is stored as 3L
			// and score 1500 as 1500L.
			rankingIntent.putExtra("mode", Long.parseLong(String.valueOf(ranking_id)));
			rankingIntent.putExtra("score", Long.parseLong(String.valueOf(score)));
			rankingIntent.putExtra("comment", "");
			context.startService(rankingIntent);

		}

	}
}
