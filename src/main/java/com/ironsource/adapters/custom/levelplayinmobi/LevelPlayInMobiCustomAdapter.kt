/*
 * Connects InMobi to LevelPlay mediation by starting the InMobi SDK once per process and holding
 * privacy settings until that start succeeds. All adapter instances share the companion state: the
 * init state, the flag that guards a running start, and the listeners waiting for its result.
 * Calls to init that arrive while a start is running queue their listener, and the completion
 * callback empties the queue. Consent and age restriction can be set before or after init; values
 * set before are applied once the SDK reports success.
 */
package com.ironsource.adapters.custom.levelplayinmobi

import android.content.Context
import android.text.TextUtils
import androidx.annotation.Keep
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.mediationsdk.adunit.adapter.BaseAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.logger.IronLog.ADAPTER_API
import com.ironsource.mediationsdk.logger.IronLog.INTERNAL
import com.ironsource.mediationsdk.metadata.MetaData.MetaDataValueTypes.META_DATA_VALUE_BOOLEAN
import com.ironsource.mediationsdk.metadata.MetaDataUtils.formatValueForType
import com.ironsource.mediationsdk.metadata.MetaDataUtils.getMetaDataBooleanValue
import com.ironsource.mediationsdk.metadata.MetaDataUtils.isValidCCPAMetaData
import com.ironsource.mediationsdk.metadata.MetaDataUtils.isValidMetaData
import com.ironsource.mediationsdk.utils.ErrorBuilder
import com.unity3d.mediation.LevelPlay
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

@Keep
class LevelPlayInMobiCustomAdapter : BaseAdapter() {

    companion object {
        private const val VERSION = "10.7.8.0" // Adapter version
        /**
         * Lets only one InMobiSdk.init run at a time; the completion callback resets it to false.
         */
        private val isInitiated = AtomicBoolean(false)
        /**
         * Goes NONE to IN_PROGRESS in initSDK, then to SUCCESS or ERROR in the completion
         * callback, and init branches on it.
         */
        internal var initState: InitState = InitState.INIT_STATE_NONE
        /**
         * Listeners waiting for the running start; it is also the lock that guards initState
         * changes in init and in the callback.
         */
        internal val initCallbackListeners = HashSet<NetworkInitializationListener>()

        /**
         * Holds an age flag set before init succeeded; the success callback applies it when it is
         * not null.
         */
        var ageRestrictionCollectingUserData: Boolean? = null
        /**
         * Holds true or false as text once setConsent has run; null means no consent was given
         * yet.
         */
        private var consentCollectingUserData: String? = null
        /**
         * Null means no CCPA value was received, and then getExtrasMap leaves out the do_not_sell
         * entry.
         */
        private var doNotSellCollectingUserData: Boolean? = null


        // INNER ACTIONS

        private val consentObject: JSONObject
            get() {
                // check if there is gdpr consent available
                val consentObject = JSONObject()
                // Builds a new object on each read, so it always holds the latest consent; with no
                // consent recorded it stays empty, and a JSONException is only printed.
                try {
                    if (!TextUtils.isEmpty(consentCollectingUserData)) consentObject.put(
                        InMobiSdk.IM_GDPR_CONSENT_AVAILABLE,
                        consentCollectingUserData
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                return consentObject
            }

        /**
         * For example, with do-not-sell set to true the map is tp to c_unitylevelplaycustom,
         * tp-ver to VERSION and do_not_sell to 1.
         */
        fun getExtrasMap(): Map<String, String> {
            val extras = HashMap<String, String>()
            extras[KEY_TP] = LP_TP_NAME
            extras[KEY_TP_VER] = VERSION

            doNotSellCollectingUserData?.let {
                extras[INMOBI_DO_NOT_SELL_KEY] = if (it) "1" else "0"
            }

            return extras
        }

        // -------------- Meta Data Keys --------------
        const val META_DATA_INMOBI_AGE_RESTRICTED = "inMobi_AgeRestricted"
        /**
         * setMetaData treats this key the same as the age-restricted key.
         */
        const val META_DATA_INMOBI_CHILD_DIRECTED = "LevelPlay_Child_Directed"
        const val INMOBI_DO_NOT_SELL_KEY = "do_not_sell"

        // -------------- Meta Data Keys --------------

        // -------------- UnityLevelPlay Keys --------------
        const val LP_TP_NAME = "c_unitylevelplaycustom"
        const val KEY_TP = "tp"
        const val KEY_TP_VER = "tp-ver"
        // -------------- UnityLevelPlay Keys --------------

        // -------------- Placement Keys --------------
        const val ACCOUNT_ID = "account_id"
        const val PLACEMENT_ID = "placement_id"
        // -------------- Placement Keys --------------
    }

    /**
     * Determines the current initialization status of the InMobi SDK
     */
    enum class InitState {
        INIT_STATE_NONE,
        INIT_STATE_IN_PROGRESS,
        INIT_STATE_SUCCESS,
        INIT_STATE_ERROR
    }

    /**
     * initSDK reads this per-instance flag to set the InMobi log level, so the instance that
     * starts the SDK decides the level.
     */
    private var isDebugEnabled = false

    override fun init(
        adData: AdData,
        context: Context,
        listener: NetworkInitializationListener?
    ) {
        val accountId = adData.getString(ACCOUNT_ID)
        // An empty account id fails at once and leaves the shared state untouched.
        if (accountId.isNullOrEmpty()) {
            IronLog.INTERNAL.error("Initializing InMobi SDK with empty account id")
            val errorBuilder = ErrorBuilder.buildInitFailedError(
                "account_id is empty",
                ""
            )
            listener?.onInitFailed(errorBuilder.errorCode, errorBuilder.errorMessage)
            return
        }
        // The state check and the enqueue happen under the lock, so a completing start cannot
        // empty the queue between the two.
        synchronized(initCallbackListeners) { when (initState) {
            InitState.INIT_STATE_SUCCESS -> {
                INTERNAL.info("InMobi SDK already initialized")
                listener?.onInitSuccess()
            }

            // During IN_PROGRESS, initSDK's compareAndSet fails, so the listener only waits for
            // the running start.
            InitState.INIT_STATE_NONE, InitState.INIT_STATE_IN_PROGRESS -> {
                INTERNAL.info("Initializing InMobi SDK")
                if (listener != null) {
                    initCallbackListeners.add(listener)
                }
                initSDK(context, accountId)
            }

            // Once a start has failed, later calls get error 508 and the SDK is not started again.
            InitState.INIT_STATE_ERROR -> {
                INTERNAL.error("InMobi SDK failed to initialize")
                listener?.onInitFailed(508, "InMobi SDK failed to initialize")
            }
            else -> {}
        } }
    }

    // Override functions

    override fun getNetworkSDKVersion(): String? {
        return InMobiSdk.getVersion()
    }

    override fun getAdapterVersion(): String {
        return VERSION
    }

    override fun setAdapterDebug(enabled: Boolean) {
        super.setAdapterDebug(enabled)
        isDebugEnabled = enabled
    }

    override fun setMetaData(key: String?, values: List<String>?) {
        // Only the first value is used, and an empty key or empty list is ignored.
        if (TextUtils.isEmpty(key) || values.isNullOrEmpty()) {
            return
        }

        val value = values[0]
        ADAPTER_API.error("key = $key, value = $value")
        // The CCPA check runs first and returns, so a CCPA value is never also read as an age
        // flag.
        if (isValidCCPAMetaData(key, value)) {
            doNotSellCollectingUserData = getMetaDataBooleanValue(value)
            return
        }

        // The value is converted to boolean form before the keys are compared, and a match on
        // either age key sets the restriction.
        val formattedValue = formatValueForType(value, META_DATA_VALUE_BOOLEAN)
        if (isValidMetaData(
                key,
                META_DATA_INMOBI_AGE_RESTRICTED,
                formattedValue
            ) || isValidMetaData(key, META_DATA_INMOBI_CHILD_DIRECTED, formattedValue)
        ) {
            setAgeRestricted(getMetaDataBooleanValue(formattedValue))
        }
    }

    override fun setConsent(consent: Boolean) {
        consentCollectingUserData = consent.toString()
        ADAPTER_API.verbose("inmobi custom adapter: $consent = $consent")
        // Consent is always stored and is sent at once only after a successful start; otherwise
        // the success callback sends it later.
        if (initState == InitState.INIT_STATE_SUCCESS) {
            ADAPTER_API.verbose("inmobi custom adapter: $consent = $consent")
            InMobiSdk.updateGDPRConsent(consentObject)
        }
    }

    /**
     * Passes the age restriction flag to InMobi, or keeps it until the SDK is initialized
     *
     * @param isAgeRestricted - the age restriction flag
     */
    fun setAgeRestricted(isAgeRestricted: Boolean) {
        // Before a successful start, the flag is kept in the companion and applied when the start
        // succeeds.
        if (InitState.INIT_STATE_SUCCESS == initState) {
            ADAPTER_API.verbose("isAgeRestricted = $isAgeRestricted")
            InMobiSdk.setIsAgeRestricted(isAgeRestricted)
        } else {
            ageRestrictionCollectingUserData = isAgeRestricted
        }
    }

    // Private Functions

    /**
     * Initializes the InMobi sdk
     */
    private fun initSDK(context: Context, accountId: String) {
        if (isInitiated.compareAndSet(false, true)) {
            ADAPTER_API.verbose("$ACCOUNT_ID = $accountId")
            // The state is set before the post, so init calls made while the UI-thread task waits
            // are queued.
            initState = InitState.INIT_STATE_IN_PROGRESS
            InMobiSdk.setLogLevel(if (isDebugEnabled) InMobiSdk.LogLevel.DEBUG else InMobiSdk.LogLevel.NONE)
            // InMobiSdk.init runs on the UI thread, and consentObject is read when that posted
            // block runs.
            LevelPlay.postOnUIThread {
                InMobiSdk.init(
                    context,
                    accountId,
                    consentObject,
                    object : SdkInitializationListener {
                        /*** Called when the SDK initialization has succeeded or failed.***/
                        override fun onInitializationComplete(error: Error?) {
                            // The final state is set and the listeners are copied and cleared
                            // under the lock; the listeners are then called after the lock is
                            // released.
                            val listeners = synchronized(initCallbackListeners) {
                                initState = if (error != null) InitState.INIT_STATE_ERROR else InitState.INIT_STATE_SUCCESS
                                initCallbackListeners.toList().also { initCallbackListeners.clear() }
                            }
                            if (error != null) {
                                initState = InitState.INIT_STATE_ERROR
                                // Each queued listener gets error 508 with the SDK's message.
                                for (initCallbackListener in listeners) {
                                    initCallbackListener.onInitFailed(
                                        508,
                                        error.message
                                    )
                                }
                                INTERNAL.error("InMobi SDK failed to initialize: " + error.message)
                            } else {
                                initState = InitState.INIT_STATE_SUCCESS
                                for (initCallbackListener in listeners) {
                                    initCallbackListener.onInitSuccess()
                                }
                                // Settings that were held while the SDK was starting are applied
                                // now: the age flag if it was set and the consent if it was given.
                                val ageRestricted = ageRestrictionCollectingUserData
                                if (ageRestricted != null) {
                                    InMobiSdk.setIsAgeRestricted(ageRestricted)
                                }
                                if (consentCollectingUserData != null) {
                                    InMobiSdk.updateGDPRConsent(consentObject)
                                }
                                INTERNAL.error("InMobi SDK initialized successfully")
                            }
                            // Clearing the flag lets initSDK start again, but initState keeps
                            // SUCCESS or ERROR, so init then takes one of those branches.
                            isInitiated.set(false)
                            initCallbackListeners.clear()
                        }
                    })
            }
        }
    }
}
