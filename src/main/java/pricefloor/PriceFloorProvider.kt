package pricefloor

/** Supplies the price floors that a banner adapter requests at. */
interface PriceFloorProvider
