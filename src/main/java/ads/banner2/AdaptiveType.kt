package ads.banner2

/** How a banner is sized: the fixed size, Google's anchored adaptive size, or scaled to fit by the mediator. */
enum class AdaptiveType { NONE, GOOGLE, MEDIATION }
