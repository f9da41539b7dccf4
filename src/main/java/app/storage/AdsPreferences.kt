/*
 * Stores ad counters, timestamps, crash and ANR diagnostics, and one load state per ad type in a
 * single SharedPreferences file. Simple counters go through the IntPreference and LongPreference
 * delegates, which write asynchronously with apply. Crash records and load states are turned into
 * JSON by a lazily built Gson and written synchronously with commit, so those methods are meant
 * for worker threads. Each consume method reads a value and then removes its key, so a saved
 * record is handed out once, and later calls see null, 0 or false. Kotlin runs initializers in
 * textual order, so the migration in init runs after prefs, store and gson already exist.
 */
package app.storage

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.WorkerThread
import androidx.core.content.edit
import app.ext.getPreferences
import com.lorrafen.ads.AdType
import com.lorrafen.ads.settings.adapters.AdControllerLoadStateAdapter
import com.lorrafen.ads.settings.adapters.CrashMemoryDataAdapter
import com.lorrafen.ads.settings.adapters.SafetyInfoAdapterV1
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.f2prateek.rx.preferences2.Preference
import crash.CrashMemoryData
import io.reactivex.Observable
import loadstate.AdImpression
import migration.AdsSettingsMigration
import preferences.PreferenceStore
import preferences.StoredPreference
import safety.SafetyInfo
import safety.SafetyInfoData
import time.Clock
import java.util.Calendar
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class AdsPreferences(
    context: Context,
    private val clock: Clock
) : AdStateStore {

    /**
     * Every key in this class shares this one file: the delegate keys, the floor namespaces and
     * the companion constants. Two features that reuse a key string would overwrite each other's
     * values.
     */
    private val prefs: SharedPreferences = context.getPreferences("com.lorrafen.ads.SETTINGS")

    /**
     * Reads the same file as the delegates, so observeSpentTime and the spentTimeSeconds delegate
     * both use the spent_time key.
     */
    private val store: PreferenceStore = PreferenceStore(prefs)

    /**
     * Kept public so that callers can use the same adapter instance that is registered with Gson
     * for SafetyInfo.
     */
    val safetyInfoAdapter = SafetyInfoAdapterV1()

    /**
     * Gson is built on first use rather than at construction. Kotlin's default lazy is
     * synchronized, so concurrent first calls from worker threads get one instance.
     */
    private val gson: Lazy<Gson> = lazy {
        GsonBuilder()
            .registerTypeAdapter(SafetyInfo::class.java, safetyInfoAdapter)
            .registerTypeAdapter(CrashMemoryData::class.java, CrashMemoryDataAdapter())
            .registerTypeAdapter(AdImpression::class.java, AdControllerLoadStateAdapter())
            .create()
    }

    fun getGson(): Gson = gson.value

    init {
        listOf(
            AdsSettingsMigration(context, this)
        ).forEach { it.migrate() }
    }

    var bannerImpressionCount by IntPreference("banner_impressions")
    var bannerClickCount by IntPreference("banner_clicks")
    /**
     * Every assignment, including an assignment of 0, also sets interstitial_was_shown. Nothing in
     * this class clears that flag.
     */
    var interstitialImpressionCount by IntPreference("interstitial_impressions") {
        markFlagSet(INTERSTITIAL_WAS_SHOWN)
    }
    /**
     * This counter feeds the same shown flag as interstitialImpressionCount, so a write to either
     * counter sets it.
     */
    var interstitialLanviTecImpressionCount by IntPreference("interstitial_lanvitec_impressions") {
        markFlagSet(INTERSTITIAL_WAS_SHOWN)
    }
    var interstitialClickCount by IntPreference("interstitial_clicks")
    var rewardedImpressionCount by IntPreference("rewarded_impressions")
    var interstitialLanviTecLastImpression by LongPreference("last_interstitial_lanvitec_imp_ts")
    var impressionNCounter by IntPreference("impression_n_counter")
    var abTestWaterfallSessionToSend by IntPreference("KEY_SESSION_TO_SEND")
    /**
     * Reads an empty string until a group has been written.
     */
    var abTestWaterfallCurrentGroup by GroupPreference()
    override var spentTimeSeconds: Long by LongPreference(SPENT_TIME_KEY)
    override var consecutiveDaysCount: Int by IntPreference("consecutive_days")

    var nImpressionVersion by IntPreference("nimpression_version")
    var nImpressionCount by IntPreference("nimpression_impressions")
    var nImpressionLastSent by IntPreference("nimpression_last_count_sent")
    var nImpressionConfigCount by IntPreference("nimpression_config_count")
    var bannerAdUnitSwitchImpressions by IntPreference("banner_adunit_switch_impressions")
    var bannerAdUnitLastActiveTimestamp by LongPreference("banner_adunit_last_active_timestamp")

    override var lastCrashTimestamp: Long by LongPreference("last_crash_timestamp")

    override var lastAnrTimestamp: Long by LongPreference("last_anr_timestamp")
    /**
     * Reads as 0 once the calendar day differs from the day of the last write; see
     * AnrRestartCounter.
     */
    override var anrKillDailyEvents: Int by AnrRestartCounter()

    var bannerShowCounter by IntPreference("price_ceiling_banner_show_counter")
    var interstitialShowCounter by IntPreference("price_ceiling_interstitial_show_counter")
    var rewardedShowCounter by IntPreference("price_ceiling_rewarded_show_counter")

    /**
     * Reads null until first written. SharedPreferences treats putString with null as removing the
     * key.
     */
    var lastAppVersion: String? by AppVersionPreference()

    /**
     * The default of -1 lets callers tell an unset attempt apart from a stored 0.
     */
    fun getGameDataLevelAttempt(): StoredPreference<Int> =
        store.getInt(
            GAME_DATA_LEVEL_ATTEMPT_KEY,
            -1
        )

    /**
     * SharedPreferences has no double type, so the value is kept as a string through
     * DoubleSerializer, with 0.0 when absent.
     */
    fun getNImpressionRevenue(): StoredPreference<Double> =
        store.getObject(
            NIMPRESSION_REVENUE_KEY,
            0.0,
            DoubleSerializer()
        )

    val bannerNextFloor = FloorPreference(
        prefs = prefs,
        namespace = CE_BANNER_FLOOR_KEY
    )

    val interstitialNextFloor = FloorPreference(
        prefs = prefs,
        namespace = CE_INTERSTITIAL_FLOOR_KEY
    )

    val rewardedNextFloor = FloorPreference(
        prefs = prefs,
        namespace = CE_REWARDED_FLOOR_KEY
    )

    /**
     * Only ever writes true, and asynchronously, because edit defaults to apply.
     */
    override fun markFlagSet(key: String) {
        prefs.edit {
            putBoolean(key, true)
        }
    }

    /**
     * An absent key reads as false.
     */
    override fun isFlagSet(key: String): Boolean = prefs.getBoolean(key, false)

    @WorkerThread
    override fun saveLoadState(adImpression: AdImpression) {
        // There is one slot per ad type, so saving twice for the same type keeps only the newer
        // state.
        val stateKey = loadStateKey(adImpression.type)
        // commit = true writes to disk before returning and blocks the caller, which is why the
        // method carries @WorkerThread.
        prefs.edit(commit = true) {
            putString(stateKey, gson.value.toJson(adImpression, AdImpression::class.java))
        }
    }

    @WorkerThread
    override fun consumeLoadState(type: AdType): AdImpression? {
        val stateKey = loadStateKey(type)
        with(prefs) {
            // A missing key gives a null string, and Gson returns null for it. If the JSON is
            // malformed, fromJson throws, the removal below is skipped, and the key stays.
            val state = gson.value.fromJson(getString(stateKey, null), AdImpression::class.java)
            // Removing the key right after reading makes the state one-shot, so a second consume
            // for the same type returns null.
            edit(commit = true) {
                remove(stateKey)
            }
            return state
        }
    }

    @WorkerThread
    override fun clearLoadState(type: AdType) {
        val stateKey = loadStateKey(type)
        prefs.edit(commit = true) {
            remove(stateKey)
        }
    }

    @WorkerThread
    override fun saveCrashMemoryData(crashMemoryData: CrashMemoryData) {
        prefs.edit(commit = true) {
            putString(KEY_CRASH_MEMORY_DATA, gson.value.toJson(crashMemoryData, CrashMemoryData::class.java))
        }
    }

    @WorkerThread
    override fun consumeCrashMemoryData(): CrashMemoryData? {
        with(prefs) {
            // Same read-then-remove pattern as consumeLoadState, keyed on crash_memory_data.
            val info = gson.value.fromJson(getString(KEY_CRASH_MEMORY_DATA, null), CrashMemoryData::class.java)
            edit(commit = true) {
                remove(KEY_CRASH_MEMORY_DATA)
            }
            return info
        }
    }

    @WorkerThread
    override fun saveCrashThreadCount(threadCount: Int) {
        prefs.edit(commit = true) {
            putInt(KEY_THREAD_COUNT, threadCount)
        }
    }

    @WorkerThread
    override fun consumeCrashThreadCount(): Int {
        // An absent key and a saved 0 both return 0.
        val backup = prefs.getInt(KEY_THREAD_COUNT, 0)
        prefs.edit(commit = true) {
            remove(KEY_THREAD_COUNT)
        }
        return backup
    }

    @WorkerThread
    override fun saveCrashData(data: SafetyInfoData) {
        prefs.edit(commit = true) {
            putString(KEY_CRASH_DATA, gson.value.toJson(data, SafetyInfo::class.java))
        }
    }

    @WorkerThread
    override fun consumeCrashData(): SafetyInfo? {
        with(prefs) {
            // When the key is absent, Gson returns null for a null string, and clearCrashData is
            // then a no-op. The value is written and read as SafetyInfo, so safetyInfoAdapter
            // handles both ways with the same keys.
            val info = gson.value.fromJson(getString(KEY_CRASH_DATA, null), SafetyInfo::class.java)
            // Delegates the removal to clearCrashData, which also commits synchronously.
            clearCrashData()
            return info
        }
    }

    @WorkerThread
    override fun clearCrashData() {
        prefs.edit(commit = true) {
            remove(KEY_CRASH_DATA)
        }
    }

    /**
     * Uses the same constant as spentTimeSeconds and starts from 0L when nothing is stored.
     */
    override fun observeSpentTime(): Observable<Long> = store.observeLong(
        SPENT_TIME_KEY,
        0L
    )

    @WorkerThread
    override fun setSessionInterrupted(value: Boolean) {
        prefs.edit(commit = true) {
            putBoolean(KEY_CRASH_SESSION_INTERRUPTED, value)
        }
    }

    @WorkerThread
    override fun consumeSessionInterrupted(): Boolean {
        // Returns false both when false was saved and when nothing was saved.
        val backup = prefs.getBoolean(KEY_CRASH_SESSION_INTERRUPTED, false)
        prefs.edit(commit = true) {
            remove(KEY_CRASH_SESSION_INTERRUPTED)
        }
        return backup
    }

    fun resetNImpressionVersion() {
        // Goes through the IntPreference delegate, so the write is applied asynchronously.
        nImpressionVersion = 2
    }

    /**
     * Wraps the key that markFlagSet writes when either interstitial counter changes.
     */
    fun getInterstitialWasShown(): StoredPreference<Boolean> = store.getBoolean(INTERSTITIAL_WAS_SHOWN)

    companion object {
        private const val KEY_CRASH_MEMORY_DATA = "crash_memory_data"
        private const val KEY_CRASH_DATA = "crash_data"
        private const val KEY_CRASH_SESSION_INTERRUPTED = "session_interrupted"
        private const val KEY_THREAD_COUNT = "crash_thread_count"
        private const val INTERSTITIAL_WAS_SHOWN = "interstitial_was_shown"
        private const val SPENT_TIME_KEY = "spent_time"
        private const val GAME_DATA_LEVEL_ATTEMPT_KEY = "game_data_level_attempt"
        private const val NIMPRESSION_REVENUE_KEY = "nimpression_revenue"

        private const val CE_BANNER_FLOOR_KEY = "cf_banner_next_floor"
        private const val CE_INTERSTITIAL_FLOOR_KEY = "cf_inter_next_floor"
        private const val CE_REWARDED_FLOOR_KEY = "cf_rewarded_next_floor"

        // This is an exhaustive when with no else branch, so a new AdType constant needs its own
        // key here before the code compiles.
        private fun loadStateKey(type: AdType): String =
            when (type) {
                AdType.BANNER -> "banner_load_state"
                AdType.INTERSTITIAL -> "inter_load_state"
                AdType.REWARDED -> "rewarded_load_state"
            }
    }

    private class DoubleSerializer : Preference.Converter<Double> {
        override fun deserialize(serialized: String): Double {
            return serialized.toDouble()
        }

        override fun serialize(data: Double): String {
            return data.toString()
        }
    }

    private inner class AppVersionPreference : ReadWriteProperty<Any, String?> {
        private val key = "last_app_version"
        private val defaultValue: String? = null

        override fun getValue(
            thisRef: Any,
            property: KProperty<*>
        ): String? = prefs.getString(key, defaultValue)

        override fun setValue(
            thisRef: Any,
            property: KProperty<*>,
            value: String?
        ) {
            // Applies asynchronously, so an immediate read in the same process still sees the
            // in-memory value.
            prefs.edit().putString(key, value).apply()
        }
    }

    private inner class GroupPreference : ReadWriteProperty<Any, String> {
        private val key = "KEY_CURRENT_GROUP"
        private val defaultValue = ""

        override fun getValue(
            thisRef: Any,
            property: KProperty<*>
        ): String = prefs.getString(key, defaultValue) ?: defaultValue

        override fun setValue(
            thisRef: Any,
            property: KProperty<*>,
            value: String
        ) {
            prefs.edit().putString(key, value).apply()
        }
    }

    // Counter that is only valid for the calendar day on which it was last written.
    private inner class AnrRestartCounter : ReadWriteProperty<Any, Int> {

        private val keyLastTime = "anr_auto_restart_last_time"
        private val keyCounter = "anr_auto_restart_counter"

        /**
         * Compares (day of year, year) for now against the stored write time, using
         * System.currentTimeMillis and the default Calendar time zone. For example, a write at
         * (200, Y) read at (201, Y) returns 0. An unset time of 0L maps to the epoch day, so a
         * counter that was never written also reads 0.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): Int {
            val lastTime = prefs.getLong(keyLastTime, 0L)
            val current = System.currentTimeMillis().toDayOfYear().toDayOfYearPair()
            if (current == lastTime.toDayOfYear().toDayOfYearPair()) {
                return prefs.getInt(keyCounter, 0)
            } else {
                return 0
            }
        }

        @SuppressLint("ApplySharedPref")
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
            prefs.edit()
                .putLong(keyLastTime, System.currentTimeMillis())
                .putInt(keyCounter, value)
                .commit()
        }

        /**
         * Calendar.getInstance uses the device's default time zone, so the day boundary follows
         * local midnight.
         */
        private fun Long.toDayOfYear(): Calendar {
            return Calendar.getInstance().apply {
                timeInMillis = this@toDayOfYear
            }
        }

        private fun Calendar.toDayOfYearPair(): Pair<Int, Int> {
            // The year is included so that the same day of year in different years does not count
            // as the same day.
            return Pair(get(Calendar.DAY_OF_YEAR), get(Calendar.YEAR))
        }
    }

    private inner class IntPreference(
        val key: String,
        private val onChanged: ((Int) -> Unit)? = null
    ) : ReadWriteProperty<Any, Int> {

        private val defaultValue: Int = 0

        override fun getValue(thisRef: Any, property: KProperty<*>): Int =
            prefs.getInt(key, defaultValue)

        /**
         * apply queues the disk write, and then onChanged runs synchronously on the caller's
         * thread with the new value.
         */
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
            prefs.edit().putInt(key, value).apply()
            onChanged?.invoke(value)
        }
    }

    private inner class LongPreference(
        private val key: String
    ) : ReadWriteProperty<Any, Long> {

        /**
         * Absent keys read as 0L. defaultValue is declared below but is set during construction,
         * before any read.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): Long =
            prefs.getLong(key, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
            prefs.edit().putLong(key, value).apply()
        }

        private val defaultValue: Long = 0L
    }
}
