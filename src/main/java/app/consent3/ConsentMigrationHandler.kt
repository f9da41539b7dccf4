/*
 * Acts as a function whose mode picks one of three unrelated jobs, casting target and input to the
 * types that job needs, so a mismatched pair fails with ClassCastException. Mode 0 stores a LAT
 * flag and refreshes the handler. Mode 1 reconciles the handler's stored consent with a new vendor
 * list and hands the result to ConsentMigrationTarget.Defaults. Other modes update a batch
 * controller's flag from a session code. Every branch returns Unit.
 */
package app.consent3

import app.analytics.events.BatchEventController
import app.consent3.EasyConsentStatus as ConsentStatus
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import logging.ConsentLog
import holder.ValueHolder
import java.util.logging.Level
import vendorlist.VendorConsentFactory
import vendorlist.VendorList
import vendorlist.VendorListInfo
import vendorlist.VendorListIds as VendorListUtils

internal class ConsentMigrationHandler(
    val target: Any,
    val mode: Int
) : (Any?) -> Any {

    override fun invoke(v: Any?) = when (mode) {
        0 -> {
            val isLatEnabled = v as Boolean
            val handler = target as LatResultHandler
            // The flag is stored as 1 or 0 before refresh() is called, so the refresh runs after
            // the preference already holds the new value.
            handler.settings.latEnabledPreference().set(if (isLatEnabled) 1 else 0)
            handler.refresh()
            Unit
        }
        1 -> {
            // The input must be a ValueHolder wrapping a VendorList, which is the shape
            // ConsentMapper.VENDOR_DATA produces.
            val vendorList = (v as ValueHolder<*>).value as VendorList
            val manager = target as GdprConsentManager
            val handler = manager.handler
            val status = handler.currentStatus() as ConsentStatus
            val info = handler.vendorListInfo()
            val factory = manager.consentFactory
            val newInfo: VendorListInfo?
            val newStatus: ConsentStatus
            // With no stored vendor state, only ACCEPTED or REJECTED produce info, with all four
            // flags true or all four false. Any other status leaves newInfo null, so nothing is
            // applied.
            if (info == null) {
                newStatus = status
                newInfo = when (status) {
                    ConsentStatus.ACCEPTED -> factory.createInfo(vendorList, true, true, true, true)
                    ConsentStatus.REJECTED -> factory.createInfo(vendorList, false, false, false, false)
                    else -> null
                }
            } else {
                val legInt = info.legIntPurposes
                val purposes = info.purposes
                val specVersion = info.specVersion
                // A stored spec version of 3 keeps the status. Any other version sets PARTIAL, or
                // REJECTED when the status is not ACCEPTED and both stored purpose sets are empty.
                if (specVersion == 3) {
                    newStatus = status
                } else {
                    var migratedStatus = ConsentStatus.PARTIAL
                    if (status != ConsentStatus.ACCEPTED) {
                        if (purposes.isEmpty()) {
                            if (legInt.isEmpty()) {
                                migratedStatus = ConsentStatus.REJECTED
                            } else {
                                // Looks for the first granted purpose; the result is not used
                                val length = legInt.length
                                var index = 0
                                while (index < length && !legInt.get(index)) {
                                    index++
                                }
                            }
                        } else {
                            // Looks for the first granted purpose; the result is not used
                            val length = purposes.length
                            var index = 0
                            while (index < length && !purposes.get(index)) {
                                index++
                            }
                        }
                    }
                    newStatus = migratedStatus
                }

                // Both branches below rebuild the vendor consent and legitimate-interest bits from
                // scratch, sized to the highest vendor id in the new list and starting all false.
                val vendors = vendorList.vendors
                val legIntVendors = info.legIntVendors
                val vendorConsents = info.vendorConsents
                if (specVersion == 3) {
                    // Same specification: purposes are kept, only vendor consents are rebuilt
                    val consentVendorIds = VendorListUtils.consentVendorIds(vendors)
                    val legIntVendorIds = VendorListUtils.legIntVendorIds(vendors)
                    val maxVendorId = VendorListUtils.maxVendorId(vendors)
                    val newVendorConsents = VendorConsentFactory.createBits(maxVendorId, false, null)
                    val newLegIntVendors = VendorConsentFactory.createBits(maxVendorId, false, null)
                    // A REJECTED status leaves every vendor bit false.
                    if (newStatus != ConsentStatus.REJECTED) {
                        for (vendor in vendors) {
                            val id = vendor.id
                            // Vendors whose id is above the stored vendor bit length are skipped
                            // and keep a false bit.
                            if (id <= vendorConsents.length) {
                                // Consent needs three things: the id is among the list's consent
                                // vendor ids, the stored consent bit is set, and either one of the
                                // vendor's purposes is granted in the stored purposes or the id is
                                // among the special vendor ids. For example, vendor 5 with
                                // purposes 1 and 3, stored bit 5 set and purpose 3 granted gets
                                // true. If purposes 1 and 3 are both clear and 5 is not special,
                                // it gets false.
                                val hasConsent = consentVendorIds.contains(id) && vendorConsents.get(id) &&
                                    (vendor.purposes.any { purposes.get((it as PurposeData).id) } ||
                                        VendorListUtils.specialVendorIds(vendors).contains(id))
                                newVendorConsents.set(id, hasConsent)
                                // Legitimate interest follows the same pattern, without the
                                // special-vendor exception, and is checked against the stored
                                // legitimate-interest purposes.
                                val hasLegInt = legIntVendorIds.contains(id) && legIntVendors.get(id) &&
                                    vendor.legIntPurposes.any { legInt.get((it as PurposeData).id) }
                                newLegIntVendors.set(id, hasLegInt)
                            }
                        }
                    }
                    val log = ConsentLog
                    if (log.enabled) {
                        log.logger.log(
                            Level.CONFIG,
                            "[Migrate] vendorList ${info.vendorListVersion} -> ${vendorList.version}"
                        )
                    }
                    // The rebuilt info keeps the stored spec version and purpose bits and takes
                    // only the version number from the new vendor list.
                    newInfo = VendorListInfo.create(
                        info.specVersion,
                        vendorList.version,
                        info.purposes,
                        info.legIntPurposes,
                        newVendorConsents,
                        newLegIntVendors
                    )
                } else {
                    // A different stored spec version also rebuilds the purpose bits, sized by the
                    // highest purpose id in the new list.
                    val consentVendorIds = VendorListUtils.consentVendorIds(vendors)
                    val legIntVendorIds = VendorListUtils.legIntVendorIds(vendors)
                    val maxVendorId = VendorListUtils.maxVendorId(vendors)
                    val newVendorConsents = VendorConsentFactory.createBits(maxVendorId, false, null)
                    val newLegIntVendors = VendorConsentFactory.createBits(maxVendorId, false, null)
                    val maxPurposeId = VendorListUtils.maxPurposeId(vendorList.purposes)
                    val newPurposes = VendorConsentFactory.createBits(maxPurposeId, false, null)
                    val newLegInt = VendorConsentFactory.createBits(maxPurposeId, false, null)
                    val acceptAll = newStatus == ConsentStatus.ACCEPTED
                    // Only the ids listed in purposeIds and legIntPurposeIds are set, each from
                    // its stored bit or acceptAll. Every other purpose bit stays false.
                    for (purposeId in VendorListUtils.purposeIds) {
                        val id = purposeId.toInt()
                        newPurposes.set(id, acceptAll || purposes.get(id))
                    }
                    for (purposeId in VendorListUtils.legIntPurposeIds) {
                        val id = purposeId.toInt()
                        newLegInt.set(id, acceptAll || legInt.get(id))
                    }
                    if (newStatus != ConsentStatus.REJECTED) {
                        for (vendor in vendors) {
                            val id = vendor.id
                            if (id <= vendorConsents.length) {
                                // Vendor checks here use the rebuilt purpose bits. A vendor whose
                                // only granted purposes fell outside purposeIds loses consent
                                // unless it is special.
                                val hasConsent = consentVendorIds.contains(id) && vendorConsents.get(id) &&
                                    (vendor.purposes.any { newPurposes.get((it as PurposeData).id) } ||
                                        VendorListUtils.specialVendorIds(vendors).contains(id))
                                newVendorConsents.set(id, hasConsent)
                                val hasLegInt = legIntVendorIds.contains(id) && legIntVendors.get(id) &&
                                    vendor.legIntPurposes.any { newLegInt.get((it as PurposeData).id) }
                                newLegIntVendors.set(id, hasLegInt)
                            }
                        }
                    }
                    val log = ConsentLog
                    if (log.enabled) {
                        log.logger.log(
                            Level.CONFIG,
                            "[Migrate] specification $specVersion -> ${vendorList.specVersion}"
                        )
                    }
                    if (log.enabled) {
                        log.logger.log(Level.CONFIG, "[Migrate] purposes $purposes -> $newPurposes")
                    }
                    if (log.enabled) {
                        log.logger.log(Level.CONFIG, "[Migrate] legInt $legInt -> $newLegInt")
                    }
                    // This info adopts the new list's spec version and version number along with
                    // the rebuilt purpose bits.
                    newInfo = VendorListInfo.create(
                        vendorList.specVersion,
                        vendorList.version,
                        newPurposes,
                        newLegInt,
                        newVendorConsents,
                        newLegIntVendors
                    )
                }
            }
            val log = ConsentLog
            if (log.enabled) {
                log.logger.log(
                    Level.CONFIG,
                    "[ConsentMigrate] VendorList change detected, state=$status -> newState=$newStatus" +
                        ", has vendorListStateInfo=${info != null}"
                )
            }
            // newInfo is null only when there is no stored info and the status is neither ACCEPTED
            // nor REJECTED. In that case the handler is left unchanged here.
            if (newInfo != null) {
                ConsentMigrationTarget.Defaults.applyWithDefaults(manager.handler, newStatus, vendorList, newInfo)
            }
            Unit
        }
        else -> {
            // Session codes 104 and 102 count as inactive, and any other value, including null,
            // counts as active.
            val isActive = when (v as Int?) {
                104,
                102,
                -> false
                else -> true
            }
            val controller = target as BatchEventController
            val log = controller.logger
            if (log.enabled) {
                log.logger.log(Level.INFO, "[BATCH] Session active state changed, isActive: $isActive")
            }
            // The controller's flag stores the inverse of isActive, so codes 104 and 102 set it to
            // true.
            controller.foregroundFlag.set(!isActive)
            Unit
        }
    }
}
