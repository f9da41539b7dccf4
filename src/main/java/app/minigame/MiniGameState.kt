/*
 * Immutable pair of a state code and accompanying IQ points.
 */
package app.minigame

data class MiniGameState constructor(val state: Int, val iqPoints: Int)
