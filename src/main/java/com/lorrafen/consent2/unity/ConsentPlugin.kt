/*
 * Static entry points that connect ConsentController to Unity. ConsentInit forwards controller
 * events as EContactSupport messages and sets consentGiven when the load flow completes, which
 * HasConsent reads. SubscribeOnDeleteUserData installs a deleter whose Completable stays pending
 * until DeleteUserDataFinished is called.
 */
package com.lorrafen.consent2.unity

import com.lorrafen.analytics.event.CustomEvent
import com.lorrafen.unity.PluginScheduler
import com.lorrafen.unity.UnityMessage
import consent.ConsentController
import logging.ConsentLog
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.CompletableSubject
import userdata.UserDataDeleter
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Level

@Suppress("unused")
object ConsentPlugin {

    private val consentController: ConsentController = ConsentController.getInstance()
    /**
     * Guards SubscribeOnConsentChanges so repeated calls create only one load-flow subscription.
     */
    private val subscribed: AtomicBoolean = AtomicBoolean(false)
    /**
     * Set only when the load flow started in ConsentInit completes; it stays false before that and
     * after an error.
     */
    private val consentGiven: AtomicBoolean = AtomicBoolean(false)

    /**
     * Holds the subject from the most recent deleteUserData call; a newer call replaces it, so
     * DeleteUserDataFinished completes only the latest one.
     */
    private var pendingDeleteCallback: CompletableSubject? = null

    @JvmStatic
    fun ConsentInit() {
        // Each event is forwarded without its value; an error is only logged and ends this
        // subscription.
        consentController.getEventStream()
            .observeOn(PluginScheduler.scheduler)
            .subscribeBy(
                onError = {
                    val log = ConsentLog
                    if (log.enabled) {
                        log.logger.log(Level.SEVERE, "Error received in stream EContactSupport", it)
                    }
                },
                onNext = { UnityMessage("EContactSupport").send() }
            )


        consentController.getLoadFlow()
            .subscribeOn(PluginScheduler.scheduler)
            .subscribeBy(
                onError = {
                    val log = ConsentLog
                    if (log.enabled) {
                        log.logger.log(Level.SEVERE, "Error received in consent load flow", it)
                    }
                },
                onComplete = { consentGiven.set(true) }
            )
    }

    @JvmStatic
    fun HasConsent(): Boolean {
        return consentGiven.get()
    }

    @JvmStatic
    fun ShowTerms() {
        consentController.showTermsScreen()
    }

    @JvmStatic
    fun ShowPrivacyPolicy() {
        consentController.showPrivacyPolicyScreen()
    }

    @JvmStatic
    fun ShowPrivacySettings() {
        consentController.showPrivacySettingsScreen()
    }


    @JvmStatic
    fun ShowPrivacyPreferences() {
        // Region code 1 selects the ads privacy settings screen, and any other code selects the
        // privacy policies screen.
        if (consentController.getRegionCode() == 1) {
            consentController.showAdsPrivacySettingsScreen()
        } else {
            consentController.showPrivacyPoliciesScreen()
        }
    }

    @JvmStatic
    fun SendEventWithConsentParams(eventName: String) {
        CustomEvent.Builder(eventName.toString()).apply {
            // The TCF store adds its parameters to the builder before build, so the sent event
            // carries them.
            consentController.getTcfStore().decorate(this)
            CustomEvent.send(build())
        }
    }

    @JvmStatic
    fun GetApplies(): Int {
        return consentController.getRegionCode()
    }

    @JvmStatic
    fun SubscribeOnConsentChanges() {
        // Only the first caller subscribes; later calls do nothing, even if that subscription has
        // already failed.
        if (subscribed.compareAndSet(false, true)) {
            consentController.getLoadFlow()
                .subscribeOn(PluginScheduler.scheduler)
                .subscribeBy(
                    onError = {
                        val log = ConsentLog
                        if (log.enabled) {
                            log.logger.log(Level.SEVERE, "Error received in stream EConsent", it)
                        }
                    },
                    onComplete = {
                        val message = UnityMessage("EConsent")
                        message.put("consent", true)
                        message.send()
                    }
                )
        }
    }

    @JvmStatic
    fun SubscribeOnDeleteUserData() {
        // Replaces any deleter set earlier, including one from a previous call.
        consentController.sessionManager.getConsentManager().deleter = object : UserDataDeleter {
            override fun deleteUserData(): Completable {
                // Completed from DeleteUserDataFinished once Unity has deleted its data
                val deleteCallback = CompletableSubject.create()
                pendingDeleteCallback = deleteCallback
                // Runs DeleteCallback once subscribed, then returns the pending subject at once,
                // so the caller waits for DeleteUserDataFinished.
                Completable.fromAction(DeleteCallback())
                    .observeOn(PluginScheduler.scheduler)
                    .subscribe()
                return deleteCallback
            }
        }
    }

    @JvmStatic
    fun DeleteUserDataFinished() {
        // Does nothing if no deletion is pending; a subject that has already completed ignores a
        // second onComplete.
        pendingDeleteCallback?.onComplete()
    }
}
