/*
 * Bridges SharedPreferences change callbacks into a ProducerScope by handing each changed key to
 * SettingsHelper.send together with the stored scope.
 */
package prefs;

import android.content.SharedPreferences;

import channels.ProducerScope;
import channels.SettingsHelper;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The scope that changed keys are sent into; fixed at construction.
     */
    public final ProducerScope $store;

    public PreferenceChangeListener(ProducerScope producerScope) {
        this.$store = producerScope;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        SettingsHelper.send(this.$store, key);
    }
}
