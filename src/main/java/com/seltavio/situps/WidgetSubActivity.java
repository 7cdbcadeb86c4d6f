/*
 * Full-screen screen without a title bar that keeps the display on, shows the widgetsub layout
 * without ads, and opens the options screen on the back key.
 */
package com.seltavio.situps;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

public class WidgetSubActivity extends LanguageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title bar has to be removed before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.widgetsub);
    }

    /**
     * No ads are set up on this screen.
     */
    @Override
    public final void initAds() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, OptionsActivity.class);
            this.finish();
            this.startActivity(intent);

        }
        return super.onKeyDown(keyCode, event);
    }

}
