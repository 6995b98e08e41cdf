package app.rating;

import android.content.Context;
import android.content.SharedPreferences;

import com.main.amihear.R;
import com.main.amihear.database.AdvancedHearingAidDatabase;

import app.dao.ProfileDaoImpl;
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

    public ProfileLoader(String str, SharedPreferences sharedPreferences, Context context, AdvancedHearingAidDatabase advancedHearingAidDatabase, kotlin.jvm.internal.Ref.ObjectRef pVar) {
        this.profileName = str;
        this.preferences = sharedPreferences;
        this.context = context;
        this.database = advancedHearingAidDatabase;
        this.profileRef = pVar;
    }

    @Override
    public final void run() {
        // Falls back to the DefaultProfile string resource when the preference is unset.
        String string = this.preferences.getString(this.context.getString(R.string.current_profile), this.context.getString(R.string.DefaultProfile));
        HearingProfile profile = ((ProfileDaoImpl) this.database.profileDao()).getProfile(string);
        // When no profile matches, profileRef.element keeps whatever it held before.
        if (profile != null) {
            this.profileRef.element = profile;
        }
    }
}
