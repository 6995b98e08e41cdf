/*
 * Holds app-wide tuning values for the hearing test and audio, plus mutable static state: the
 * selected index and mode and the left and right hearing profiles. The nested Companion, also
 * reachable as helpers, replaces those profile lists, converts dp and sp to pixels from the
 * context's display metrics, and looks up a profile's level at one frequency. Because this state
 * is static, every caller in the process shares one copy.
 */
package app.rating;

import android.content.Context;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.UUID;

import app.model.HearingPoint;

public final class HearingConstants {
    public static int selectedIndex;
    public static final Companion Companion = new Companion();
    public static final Companion helpers = Companion;
    public static final String CONTACT_EMAIL = "contact@mail.example";
    public static final int MAX_VOLUME = 15;
    public static final int MIN_STORE_RATING = 4;
    public static final int DEFAULT_GAIN = 8;
    public static int selectedMode = 1;
    public static final int MAX_LEVEL = 100;
    public static final int DEFAULT_LEVEL = 30;
    /**
     * Eleven test frequencies in hertz; FREQUENCY_LABELS is index-aligned with it, so index 4
     * holds 1000 and its label is "1k".
     */
    public static final Integer[] FREQUENCIES = {125, 250, 500, 750, 1000, 1500, 2000, 3000, 4000, 6000, 8000};
    public static final String[] FREQUENCY_LABELS = {"125", "250", "500", "750", "1k", "1.5k", "2k", "3k", "4k", "6k", "8k"};
    /**
     * Eleven levels from 0 up to MAX_LEVEL in steps of 10.
     */
    public static final Integer[] LEVELS = {0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100};
    public static final int MIN_VOLUME = 20;
    public static final int DEFAULT_VOLUME = 60;
    public static final String DEFAULT_VOLUME_TEXT = "60";
    public static final int MIN_TEST_LEVEL = 20;
    public static final int MAX_TEST_LEVEL = 80;
    public static final int LEVEL_STEP = 5;
    public static final int VOLUME_STEP = 5;
    public static final int TEST_DURATION = 30;
    public static final int REPEAT_COUNT = 5;
    /**
     * Static lists shared by every reader; the Companion setters swap the reference, so code still
     * holding the old list keeps seeing the old points.
     */
    public static ArrayList<HearingPoint> leftHearing = new ArrayList<>();
    public static ArrayList<HearingPoint> rightHearing = new ArrayList<>();
    public static final float DISABLED_ALPHA = 0.3f;
    public static final boolean ENABLE_FILTER = true;
    public static final double TONE_VOLUME = 0.8;
    public static final int DEFAULT_PROFILE_ID = 1;
    // Shares the Integer instances of FREQUENCIES where the values match.
    public static final Integer[] EXTENDED_FREQUENCIES = {65, FREQUENCIES[0], FREQUENCIES[1], FREQUENCIES[2], FREQUENCIES[3], FREQUENCIES[4], FREQUENCIES[5], FREQUENCIES[6], 2500, FREQUENCIES[7], 3500, FREQUENCIES[8], 5000, FREQUENCIES[9], 7000, FREQUENCIES[10]};

    public static final class Companion {
        public Companion() {
        }

        public final void setLeftHearing(ArrayList<HearingPoint> list) {
            HearingConstants.leftHearing = list;
        }

        public final void setRightHearing(ArrayList<HearingPoint> list) {
            HearingConstants.rightHearing = list;
        }

        public final int getDbStep() {
            return VOLUME_STEP;
        }

        public final float dpToPx(float dp, Context context) {
            // applyDimension scales by the display density, so 8 dp at a density of 2.0 gives 16
            // px.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }

        public final float spToPx(Float sp, Context context) {
            // A null sp throws NullPointerException on unboxing.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
        }

        // Level stored for the given frequency, 40 when the profile has none.
        public final int getHearingLevel(int frequency, ArrayList<HearingPoint> profileHearing) {
            // The first point with a matching frequency wins, so duplicate frequencies return the
            // earlier level; an empty list falls through to 40 and a null list throws
            // NullPointerException.
            for (HearingPoint point : profileHearing) {
                if (point.frequency == frequency) {
                    return point.level;
                }
            }
            return 40;
        }
    }

    static {
        // Battery service and battery level characteristic UUIDs; parsed but not kept.
        UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb");
        UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    }
}
