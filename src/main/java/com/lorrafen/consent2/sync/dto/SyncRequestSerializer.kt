/*
 * Builds the sync request JSON by hand from a SyncRequestDto, mapping each field onto a snake_case
 * key. Gson calls serialize when this serializer is registered for SyncRequestDto, and the type
 * and context arguments go unused. Nested objects are built inside apply blocks. Null optional
 * sections are passed to JsonObject.add, which stores them as JSON null, so their keys still
 * appear.
 */
package com.lorrafen.consent2.sync.dto

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class SyncRequestSerializer : JsonSerializer<SyncRequestDto> {
    override fun serialize(
        src: SyncRequestDto?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val json = JsonObject()
        // A null source yields an empty JSON object rather than an error.
        if (src != null) {
            json.add(
                "consent_easy",
                src.consentEasyData?.let { easy ->
                    JsonObject().apply {
                        addProperty("state", easy.state)
                        addProperty("date", easy.date)
                    }
                })

            json.add(
                "consent_ads", JsonObject().apply {
                    val ads = src.consentAdsData
                    add("gdpr", ads.gdprData?.let { gdpr ->
                        JsonObject().apply {
                            addProperty("vendor_list_version", gdpr.vendorListVersion)
                            addProperty("consent_language", gdpr.language)
                            addProperty("purpose_consents", gdpr.purposeConsents)
                            addProperty("purpose_legitimate_interests", gdpr.purposeLegitimateInterests)
                            addProperty("vendor_consents", gdpr.vendorConsents)
                            addProperty("vendor_legitimate_interests", gdpr.vendorLegitimateInterests)
                            addProperty("date", gdpr.date)
                            // Each ads partner entry becomes one property under "bool", keyed by
                            // the map key with its Number value, in insertion order.
                            add("bool", JsonObject().apply {
                                gdpr.adsPartnerListData.forEach { element ->
                                    this.addProperty(
                                        element.key,
                                        element.value
                                    )
                                }
                            })
                            // A null analytics map still produces an empty "analytics" object,
                            // while a null gdpr or ccpa section becomes null.
                            add("analytics", JsonObject().apply {
                                gdpr.analyticsPartnerListData?.forEach { element ->
                                    this.addProperty(
                                        element.key,
                                        element.value
                                    )
                                }
                            })
                            // The agap value comes from the ads data but is written inside the
                            // gdpr object, so it is absent whenever gdprData is null.
                            addProperty("agap", ads.agapConsent)
                        }
                    })
                    add("ccpa", ads.ccpaData?.let { ccpa ->
                        JsonObject().apply {
                            addProperty("state", ccpa.isDoNotSellMyDataEnabled)
                            addProperty("date", ccpa.date)
                        }
                    })
                    // Region and limit-ad-tracking ints are written directly, next to the gdpr and
                    // ccpa entries.
                    addProperty("applies", ads.region)
                    addProperty("limit_ad_tracking", ads.lat)
                })
            // Version and module fields sit at the top level beside the two consent objects.
            json.addProperty("app_version", src.appVersion)
            json.addProperty("build_number", src.buildNumber)
            json.addProperty("os_version", src.osVersion)
            json.addProperty("ads_module_version", src.moduleVersion)
            json.addProperty("ads_module_type", src.moduleType)
        }
        return json
    }
}
