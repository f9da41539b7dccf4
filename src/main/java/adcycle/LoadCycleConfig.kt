package adcycle

/** A load cycle's name (its ad unit key) and whether it is the main or the secondary cycle. */
data class LoadCycleConfig(val name: String, val type: LoadCycleType)

enum class LoadCycleType { Main, Secondary }
