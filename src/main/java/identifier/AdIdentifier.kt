package identifier

/** The impression id of the ad that was on screen. */
data class AdIdentifier(val id: String)
