package app.ads

/** Loads the ad units that an AdUnitProvider pairs with price floors. */
interface AdUnitLoader
