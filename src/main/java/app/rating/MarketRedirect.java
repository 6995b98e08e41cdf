/*
 * Completion callback that sends the user to this app's store listing once the in-app review
 * launch result arrives, then runs the starter's onComplete callback if one was set. It first
 * resolves a market URI and pins the intent to the store app's activity, and falls back to the
 * https listing page when no installed activity from the store package matches.
 */
package app.rating;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public final class MarketRedirect implements b.g.a.d.a.h.a<Void> {
    public final ReviewFlowStarter starter;

    public MarketRedirect(ReviewFlowStarter starter) {
        this.starter = starter;
    }

    @Override
    public final void a(b.g.a.d.a.h.r_2<Void> task) {
        Context context = this.starter.activity;
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
        boolean opened = false;
        // Open the link in the Play Store app when it is installed, else in the browser.
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if ("com.android.vending".equals(activityInfo.applicationInfo.packageName)) {
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // These flags make the listing open in a task of its own, brought to a fresh
                // state, rather than on top of this app's back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting the component sends the intent straight to the store activity, so no
                // chooser appears when several apps handle market links.
                intent.setComponent(componentName);
                context.startActivity(intent);
                opened = true;
                break;
            }
        }
        if (!opened) {
            // If no browser can handle this either, startActivity throws
            // ActivityNotFoundException.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        // The ReviewFlowStarter built by RatingSubmitListener passes null here, so that path skips
        // the callback.
        kotlin.jvm.functions.Function0 onComplete = this.starter.onComplete;
        if (onComplete != null) {
            onComplete.invoke();
        }
    }
}
