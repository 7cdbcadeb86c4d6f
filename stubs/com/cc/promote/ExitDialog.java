// Stand-in for the promotion library's exit dialog: it never has an ad to show, so a() answers false.
package com.cc.promote;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

public class ExitDialog extends DialogFragment {
    // With no ad to show, neither the ad code nor the listener is ever used.
    public ExitDialog(FragmentActivity activity, String adCode, ExitListener listener) {
    }

    /** Whether an exit ad is ready to show. */
    public boolean a() {
        return false;
    }
}
