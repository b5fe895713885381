/*
 * Shows a ranking submission dialog that takes a user name and, on OK, starts RankPlatService with
 * that name, the app key, the score and the mode. Callers create it through newInstance, which
 * stores those three values in the fragment's arguments, then call show; onCreateDialog reads them
 * back to build the inner dialog, so they survive the fragment being recreated. OK also saves the
 * entered name in the default shared preferences before the service starts, and either button
 * dismisses the dialog.
 */
package jp.co.velsavex.Simple44.rankplat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import jp.co.velsavex.Simple44.R;

/**
 * 送信ダイアログ.
 * 
 */
public class RankingDialogFragment extends DialogFragment {

    /** ロガータグ. */
    private static final String TAG = "RankingDialogFragment";
    
    /**
     * Argument keys: newInstance writes and onCreateDialog reads with these same three constants,
     * so a rename must keep both sides in step.
     */
    private static final String APP_KEY       = "appKey";
    
    private static final String SCORE         = "score";
    
    private static final String MODE          = "mode";

    /**
     * コンストラクタ.
     */
    public RankingDialogFragment() {
        super();
    }

    /**
     * インスタンス取得.
     * 
     * @param appKey アプリアプリケーションキー
     * @param score スコア
     * @param mode モード
     * @return インスタンス
     */
    public static RankingDialogFragment newInstance(final String appKey, final int score, final int mode) {
        RankingDialogFragment dialogFragment = new RankingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(APP_KEY, appKey);
        bundle.putInt(SCORE, score);
        bundle.putInt(MODE, mode);
        // Arguments must be set before the fragment is added, which is why callers go through this
        // factory and not the public constructor.
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * ダイアログ表示.
     */
    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    /**
     * ダイアログ生成.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // A fragment made with the bare constructor has no arguments, so getArguments returns null
        // here and this line throws.
        return new RankingDialog(this.getActivity(), bundle.getString(APP_KEY), bundle.getInt(SCORE), bundle.getInt(MODE));
    }

    /**
     * ダイアログクラス.
     */
    public class RankingDialog extends Dialog implements View.OnClickListener {

        /**
         * コンストラクタ.
         * 
         * @param context Activity
         */
        public RankingDialog(FragmentActivity context, String appKey, int score, int mode) {
            super(context);
            // Records the activity so that save can later reach its application context through
            // getOwnerActivity.
            setOwnerActivity(context);
            // The layout must provide button_ok, button_ng and edit_name; a missing id leaves
            // findViewById returning null, and the listener calls then throw.
            setContentView(R.layout.ranking_dialog);
            setTitle(R.string.ranking_title);

            this.appKey = appKey;
            this.score  = score;
            this.mode   = mode;

            // OKボタン
            okButton = (Button) findViewById(R.id.button_ok);
            okButton.setOnClickListener(this);

            // キャンセルボタン
            ngButton = (Button) findViewById(R.id.button_ng);
            ngButton.setOnClickListener(this);
            
            userNameEdit = (EditText) findViewById(R.id.edit_name);
            // Enter on key-down hides the soft keyboard and consumes the event; every other key
            // returns false and is handled normally.
            userNameEdit.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    boolean ret = false;
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        InputMethodManager imManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        ret = true;
                    }
                    return ret;
                }
            });
        }

        /** アプリアプリケーションキー. */
        private String appKey = null;
        
        /** スコア. */
        private int score = 0;
        
        /** モード. */
        private int mode = 1;

        /** OKボタン. */
        private Button okButton = null;

        /** NGボタン. */
        private Button ngButton = null;
        
        /** ユーザ名. */
        private EditText userNameEdit = null;
        
        /** モード入力用. */
        private EditText modeEdit = null;
        
        /**
         * 保存処理.
         */
        private void save() {
            String userName = userNameEdit.getText().toString();
            String mode     = String.valueOf(this.mode);
            // charaKey is empty, so no charaKey extra is added, and the comment extra is an empty
            // string.
            save(userName, mode, "", "", "");
        }

        /**
         * 保存処理.
         * 
         * @param userName ユーザ名
         * @param mode モード
         * @param charaKey キャラクタキー
         * @param score スコア
         * @param comment コメント
         */
        private void save(final String userName, final String mode, final String charaKey, final String score, final String comment) {
            Context context = getOwnerActivity().getApplicationContext();
            
            Intent rankingIntent = new Intent(context, RankPlatService.class);
            rankingIntent.putExtra("appKey", appKey);
            rankingIntent.putExtra("userName", userName);

            SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("username", userName);
            // commit writes synchronously; the name is kept in preferences under "username" as
            // well as being sent to the service as an extra.
            editor.commit();

            // 必須、必須以外でも入力がある場合設定する項目
            if ((mode != null) && (!"".equals(mode))) {
                // Sent as a long. Coming from save, the mode is always the decimal text of an int,
                // so 1 becomes "1" and then 1L, and parseLong cannot fail on that path.
                rankingIntent.putExtra("mode", Long.parseLong(mode));
            }
            if ((charaKey != null) && (!"".equals(charaKey))) {
                rankingIntent.putExtra("charaKey", Long.parseLong(charaKey));
            }
            // The int score is widened to a long through its decimal text, so 1200 becomes "1200"
            // and then 1200L.
            rankingIntent.putExtra("score", Long.parseLong(String.valueOf(this.score)));
            rankingIntent.putExtra("comment", comment);

            // Delivers all the extras to RankPlatService, which uses the singleton data manager.
            context.startService(rankingIntent);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onClick(View view) {
            // Buttons are matched by reference: OK saves and then dismisses, cancel only
            // dismisses, and any other view is ignored.
            if (view == okButton) {
                save();
                dismiss();
            }
            else if (view == ngButton) {
                dismiss();
            }
        }
    }
}
