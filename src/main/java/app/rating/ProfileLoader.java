/*
 * Runnable that reads the current profile name from preferences, falling back to the
 * DefaultProfile string resource, fetches that profile through the database's profile DAO and
 * publishes it into an ObjectRef supplied by the caller. The write happens inside run, so a caller
 * should read profileRef.element only after run completes, and the DAO lookup runs on whichever
 * thread executes this runnable.
 */
package app.rating;

import android.content.Context;
import android.content.SharedPreferences;

import com.main.amihear.R;
import com.main.amihear.database.AdvancedHearingAidDatabase;

import app.entity.HearingProfile;

/**
 * Loads the profile named by the current_profile preference into profileRef.element.
 */
public final class ProfileLoader implements Runnable {
    public final kotlin.jvm.internal.Ref.ObjectRef profileRef;
    public final SharedPreferences preferences;
    public final String profileName;
    public final AdvancedHearingAidDatabase database;
    public final Context context;

    public ProfileLoader(String profileName, SharedPreferences preferences, Context context, AdvancedHearingAidDatabase database, kotlin.jvm.internal.Ref.ObjectRef profileRef) {
        this.profileName = profileName;
        this.preferences = preferences;
        this.context = context;
        this.database = database;
        this.profileRef = profileRef;
    }

    @Override
    public final void run() {
        // Both the preference key and the fallback name come from string resources, so renaming
        // either resource changes which profile gets loaded.
        String currentName = this.preferences.getString(this.context.getString(R.string.current_profile), this.context.getString(R.string.DefaultProfile));
        HearingProfile profile = this.database.profileDao().getProfile(currentName);
        // When no profile matches, profileRef.element keeps whatever it held before.
        if (profile != null) {
            this.profileRef.element = profile;
        }
    }
}
