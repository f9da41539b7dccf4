/*
 * The states a load cycle reports: idle, held back by background, an uninitialized mediator or no
 * connection, or loading through the mediator or DalvaVel.
 */
package loadcycle

enum class LoadCycleStatus {
    IDLE,
    BACKGROUND,
    MEDIATOR_NOT_INITIALIZED,
    NO_CONNECTION,
    LOADING_MEDIATOR,
    LOADING_DALVAVEL
}
