package loadstrategy

/** How an ad type loads: DEFAULT keeps one ad loaded at all times. */
enum class LoadStrategy { DEFAULT }
