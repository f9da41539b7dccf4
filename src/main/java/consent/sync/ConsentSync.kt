package consent.sync

import android.content.Context
import android.os.Build
import app.consent.ConsentManagerImpl
import app.consent3.EasyConsentStatus
import com.lorrafen.consent2.sync.dto.SyncRequestDto
import easyconsent.EasyConsentState
import geo.Region
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import logging.ConsentLog
import org.json.JSONObject
import wi.Sdk

/**
 * Sends the stored consent to the consent server (POST /api/v3/applies) and keeps the region that
 * it answers. A failed send raises the sync flag, so the next start sends again.
 */
class ConsentSync(
    private val context: Context,
    private val manager: ConsentManagerImpl,
    private val api: ConsentApiClient,
    val settings: SyncSettings,
    private val ids: () -> Triple<String, String, String>,
) {
    fun send(): Completable = Single.defer {
        // Cleared before sending; only a failure sets it back.
        settings.syncFlag.set(false)
        val (instanceId, adid, easyAppId) = ids()
        Single.create(ConsentApplyRequest(api, instanceId, adid, easyAppId, Sdk.get().sessionTracker().session.id, buildDto(), ""))
    }
        .map { response -> response.use { ConsentApiClient.toMap(api, JSONObject(it.body!!.string())) } }
        .doOnSuccess { map ->
            log.log(Level.FINE, "[Sync] sync request success, response=$map")
            (map["applies"] as? Number)?.let { manager.regionProvider.region = Region.fromCode(it.toInt()) }
            manager.consentResult.update(manager.nextConsentStep())
        }
        .doOnError { t ->
            log.log(Level.INFO, "[Sync] sync request failed: ${t.message}")
            settings.syncFlag.set(true)
        }
        .ignoreElement()
        .onErrorComplete()
        .subscribeOn(Schedulers.io())

    internal fun buildDto(): SyncRequestDto {
        val date = { t: Long -> SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(t) }
        val easy = manager.easyConsent
        val easyDto = if (easy.getState() == EasyConsentState.UNKNOWN) null
        else SyncRequestDto.ConsentEasyDto(easy.getState().ordinal, date(easy.getLastModifiedTimestamp()))
        val gdpr = manager.privacyStore
        val store = manager.gdprStore
        val gdprDto = if (gdpr.getState() == EasyConsentStatus.UNKNOWN) null
        else SyncRequestDto.ConsentAdsDto.GdprDto(
            store.vendorListVersion.get(),
            Locale.getDefault().language,
            store.purposeConsents.get(),
            store.purposeLegitimateInterests.get(),
            store.vendorConsents.get(),
            store.vendorLegitimateInterests.get(),
            linkedMapOf(),
            null,
            date(gdpr.getLastModifiedTimestamp())
        )
        val pm = context.packageManager.getPackageInfo(context.packageName, 0)
        return SyncRequestDto(
            easyDto,
            SyncRequestDto.ConsentAdsDto(gdprDto, null, "", manager.regionProvider.region.code, 0),
            pm.versionName ?: "",
            @Suppress("DEPRECATION") pm.versionCode.toString(),
            Build.VERSION.RELEASE ?: "",
            "5.2.0",
            "main"
        )
    }

    private companion object {
        val log: Logger = ConsentLog.logger
    }
}
