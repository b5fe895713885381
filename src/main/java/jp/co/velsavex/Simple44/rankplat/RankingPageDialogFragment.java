/*
 * Shows a dialog where the user types a ranking mode and, on OK, opens the ranking page URL that
 * RankPlatDataManager builds for the stored app key and that mode. The app key travels in the
 * fragment's arguments from newInstance to onCreateDialog, so callers must use newInstance before
 * show. An empty mode field passes null as the mode, and cancel only dismisses.
 */
package jp.co.velsavex.Simple44.rankplat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
 * ランキングページ表示ダイアログ.
 * 
 */
public class RankingPageDialogFragment extends DialogFragment {

    /** ロガータグ. */
    private static final String TAG = "RankingPageDialogFragment";
    
    /**
     * Argument key written by newInstance and read by onCreateDialog.
     */
    private static final String APP_KEY       = "appKey";

    /**
     * コンストラクタ.
     */
    public RankingPageDialogFragment() {
        super();
    }

    /**
     * インスタンス取得.
     * 
     * @param appKey アプリアプリケーションキー
     * @return インスタンス
     */
    public static RankingPageDialogFragment newInstance(final String appKey) {
        RankingPageDialogFragment dialogFragment = new RankingPageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(APP_KEY, appKey);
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
        // Throws if the fragment was built without newInstance, because getArguments is then null.
        return new RankingPageDialog(this.getActivity(), bundle.getString(APP_KEY));
    }

    /**
     * ダイアログクラス.
     */
    public class RankingPageDialog extends Dialog implements View.OnClickListener {

        /**
         * コンストラクタ.
         * 
         * @param context Activity
         */
        public RankingPageDialog(FragmentActivity context, String appKey) {
            super(context);
            setOwnerActivity(context);
            // The layout must provide button_ok, button_ng and edit_mode, since each is looked up
            // and given a listener without a null check.
            setContentView(R.layout.ranking_page_dialog);

            this.appKey = appKey;

            // OKボタン
            okButton = (Button) findViewById(R.id.button_ok);
            okButton.setOnClickListener(this);

            // キャンセルボタン
            ngButton = (Button) findViewById(R.id.button_ng);
            ngButton.setOnClickListener(this);
            
            modeEdit = (EditText) findViewById(R.id.edit_mode);
            // Same Enter handling as the submission dialog: Enter on key-down hides the keyboard
            // and is consumed.
            modeEdit.setOnKeyListener(new View.OnKeyListener() {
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

        /** OKボタン. */
        private Button okButton = null;

        /** NGボタン. */
        private Button ngButton = null;
        
        /** モード入力用. */
        private EditText modeEdit = null;
        
        /**
         * ランキングページ表示.
         */
        private void move() {
            String mode = modeEdit.getText().toString();
            move(mode);
        }

        /**
         * ランキングページ表示.
         * 
         * @param mode モード
         */
        private void move(final String mode) {
            Context context = getOwnerActivity().getApplicationContext();
            
            // Same singleton the service uses, so the page URL comes from the same configured
            // manager.
            RankPlatDataManager rpdm = RankPlatDataManager.getInstance();
            Integer modeInt = null;
            // Empty or null text leaves the mode null; text such as "3" becomes 3, while text that
            // is not an integer makes parseInt throw NumberFormatException.
            if ((mode != null) && (!"".equals(mode))) {
                modeInt = Integer.parseInt(mode);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rpdm.getRankingPageUrl(appKey, modeInt)));
            // Intentクラスのフラグを設定
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // アプリケーションコンテキストから Activity を起動
            context.startActivity(intent);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onClick(View view) {
            // OK opens the page before dismissing; cancel only dismisses.
            if (view == okButton) {
                move();
                dismiss();
            }
            else if (view == ngButton) {
                dismiss();
            }
        }
    }
}
