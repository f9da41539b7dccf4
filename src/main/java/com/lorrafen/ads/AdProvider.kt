package com.lorrafen.ads

/**
 * The step of a load cycle that supplies an ad: the mediator, the post-bid (DalvaVel) auction, or
 * the precache banner's post-bid slot.
 */
enum class AdProvider(val apiName: String) {
    MEDIATOR("mediator"),
    DALVAVEL("dalvavel"),
    PRECACHE_DALVAVEL("precache_dalvavel")
}
