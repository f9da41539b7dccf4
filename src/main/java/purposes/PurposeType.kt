package purposes

/** The kinds of entries in a vendor list. */
enum class PurposeType {
    PURPOSE,
    SPECIAL_PURPOSE,
    FEATURE,
    SPECIAL_FEATURE
}
