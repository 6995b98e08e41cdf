/*
 * Answers whether a wired or Bluetooth headset is among the current audio outputs, and shows a
 * plain dialog with an OK button for the case where none is.
 */
package app.rating;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.Arrays;

/**
 * Tells from the output devices AudioManager reports whether headphones are connected.
 */
public final class HeadphoneUtils {
    private HeadphoneUtils() {
    }

    public static boolean isWiredConnected(Context context) {
        // USB headsets count as wired here.
        return hasOutput(context, AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioDeviceInfo.TYPE_USB_HEADSET);
    }

    public static boolean isBluetoothConnected(Context context) {
        return hasOutput(context, AudioDeviceInfo.TYPE_BLUETOOTH_SCO, AudioDeviceInfo.TYPE_BLUETOOTH_A2DP);
    }

    /**
     * types is Integer rather than int so that Arrays.asList yields a list of boxed types, which
     * contains can match against the boxed device type; with int varargs, the whole array would
     * become one element. The loop returns at the first matching output.
     */
    private static boolean hasOutput(Context context, Integer... types) {
        AudioManager audioManager = context.getSystemService(AudioManager.class);
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (Arrays.asList(types).contains(device.getType())) {
                return true;
            }
        }
        return false;
    }

    public static void showConnectError(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
