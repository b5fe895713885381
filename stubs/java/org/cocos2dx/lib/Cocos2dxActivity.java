// Stand-in for the cocos2d-x engine's activity: it keeps itself in me and shows an empty
// FrameLayout where the engine would draw the game.
package org.cocos2dx.lib;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends FragmentActivity {
    protected static Cocos2dxActivity me = null;
    protected FrameLayout mFramelayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        mFramelayout = new FrameLayout(this);
        setContentView(mFramelayout);
    }
}
