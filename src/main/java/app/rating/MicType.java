/*
 * Names the two microphone choices that HomeFragment.selectMic maps to input device types.
 */
package app.rating;

public enum MicType {
    PHONE_MIC,
    EARPHONE_MIC
}
