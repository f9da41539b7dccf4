package partners

/** The stored choices on the partners outside the vendor list, by partner id. */
data class PartnersConsentInfo(
    val partners: Map<Int, Boolean>,
    val agapPartners: Map<Int, Boolean>,
)
