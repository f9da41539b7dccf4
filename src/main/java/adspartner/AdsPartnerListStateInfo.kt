package adspartner

import app.consent.ads.AdsPartner

/** The choices on the ad partners outside the vendor list. */
data class AdsPartnerListStateInfo(val adsPartners: Map<AdsPartner, Boolean>)
