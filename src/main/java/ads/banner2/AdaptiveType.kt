package ads.banner2

/** How a banner is sized: the fixed size, Google's anchored adaptive size, or the mediation's adaptive size. */
enum class AdaptiveType {
    NONE,
    GOOGLE,
    MEDIATION
}
