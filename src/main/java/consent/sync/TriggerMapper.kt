/*
 * Builds a new sync request from the consent state as it is at the moment of each call; the
 * trigger itself is never read. The easy consent, GDPR, partner and analytics parts each depend on
 * their own store's state: a part is left out (null, empty or "") while that state is UNKNOWN. App
 * version, OS, SDK values and the ad-tracking flag come from the controller's device holder.
 */
package consent.sync

import app.consent.GdprStore.Companion.toBits
import app.consent3.EasyConsentStatus
import com.lorrafen.consent2.sync.dto.SyncRequestDto
import easyconsent.EasyConsentState
import holder.ValueHolder
import java.util.Locale

/**
 * Turns a sync trigger into the request that sends the consent as it is now: the terms, the GDPR
 * choices with the partners' and analytics services' ones, the region and the app and device.
 */
internal class TriggerMapper(
    private val controller: SyncController,
    private val kind: Int,
) : (Any) -> ValueHolder<SyncRequestDto?> {

    /**
     * Because a new DTO is built on each trigger, SyncKeySelector can compare requests and skip
     * one that is unchanged.
     */
    override fun invoke(trigger: Any): ValueHolder<SyncRequestDto?> = ValueHolder(buildDto())

    private fun buildDto(): SyncRequestDto {
        val manager = controller.sdkServices
        val device = controller.clockDevice
        val date = SyncController.Companion::formatDate
        val easy = manager.easyConsent
        // Sends the state as its ordinal, with the formatted time it last changed.
        val easyDto = if (easy.getState() == EasyConsentState.UNKNOWN) null
        else SyncRequestDto.ConsentEasyDto(easy.getState().ordinal, date(easy.getLastModifiedTimestamp()))
        val gdpr = manager.privacyStore
        val store = controller.gdprConsentSettings
        val partners = manager.partnersConsentManager
        val partnersKnown = manager.partnersStore.getState() != EasyConsentStatus.UNKNOWN
        // LinkedHashMap keeps the partners in list order. A partner maps to 1 only when its id is
        // true in stateInfo; false or missing gives 0. For example, a partner "AdNet" with no
        // entry becomes "adnet" to 0.
        val adsPartners = LinkedHashMap<String, Number>()
        if (partnersKnown) {
            partners.partners.forEach { adsPartners[it.name.lowercase()] = if (partners.stateInfo.partners[it.id] == true) 1 else 0 }
        }
        // null while the analytics store is UNKNOWN; otherwise each service's analytics name maps
        // to 1 or 0 from resolvedConsent.
        val analytics = if (manager.analyticsStore.getState() == EasyConsentStatus.UNKNOWN) null
        else manager.analyticsListConsentManager.stateInfo.resolvedConsent.entries
            .associateTo(LinkedHashMap<String, Number>()) { it.key.analytics to if (it.value) 1 else 0 }
        // The language is the device's default locale at the time of building, not a stored one.
        val gdprDto = if (gdpr.getState() == EasyConsentStatus.UNKNOWN) null
        else SyncRequestDto.ConsentAdsDto.GdprDto(
            store.vendorListVersion.get(),
            Locale.getDefault().language,
            store.purposeConsents.get(),
            store.purposeLegitimateInterests.get(),
            store.vendorConsents.get(),
            store.vendorLegitimateInterests.get(),
            adsPartners,
            analytics,
            date(gdpr.getLastModifiedTimestamp())
        )
        // The agap bits are only sent once the partners store is known.
        val agap = if (partnersKnown) partners.stateInfo.agapPartners.toBits() else ""
        val context = device.context
        // Reads this app's own package info; a null versionName is sent as "".
        val pm = context.packageManager.getPackageInfo(context.packageName, 0)
        return SyncRequestDto(
            easyDto,
            SyncRequestDto.ConsentAdsDto(gdprDto, null, agap, manager.regionProvider.region.code, if (device.limitAdTrackingEnabled) 1 else 0),
            pm.versionName ?: "",
            @Suppress("DEPRECATION") pm.versionCode.toString(),
            device.osVersion ?: "",
            device.sdkVersion,
            device.sdkBranch
        )
    }
}
