package ceiling

/** The highest price a banner adapter asks its mediator for. */
interface PriceCeiling
