package app.consent.agap

/** A partner of the additional consent list, as the vendor list names it. */
data class AgapPartner(val id: Int, val name: String, val url: String)
