package geo

/**
 * Where the user is, as the consent server answers it. [code] is what GetApplies reports and what
 * the sync request sends as "applies"; [applies] tells whether a privacy regulation may apply.
 */
enum class Region(val code: Int, val applies: Boolean) {
    UNKNOWN(-1, true),
    WORLD(0, false),
    EU(1, true),
    US_CA(2, true);

    companion object {
        fun fromCode(code: Int): Region = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
