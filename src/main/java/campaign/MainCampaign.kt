package campaign

/** The main (scheduled) cross-promo campaign. */
interface MainCampaign : TypedCampaign
