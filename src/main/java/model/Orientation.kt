package model

/** The orientation that a cached campaign is shown in. */
enum class Orientation { Portrait, Landscape }
