/*
 * Wraps a SettingsFragment so it can be handed to the paywall click listener.
 */
package app.ui.controls

class SettingsFragmentRef(val fragment: SettingsFragment)
