package com.google.android.play.core.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Stand-in for the Play Core review library's wrapper around the store's review screen. The store
 * is not rebuilt: the activity reports the flow as done through the result receiver and closes.
 */
public class PlayCoreDialogWrapperActivity extends Activity {
    // Makes sure the wrapper can be started.
    public static void a(Activity activity) {
        activity.getPackageManager().setComponentEnabledSetting(new ComponentName(activity, PlayCoreDialogWrapperActivity.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Play Core shows the store's review screen; this sends code 0 and an empty Bundle instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        if (receiver != null) {
            receiver.send(0, new Bundle());
        }
        finish();
    }
}
