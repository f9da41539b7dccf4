package regionproviders

/** Gives the region state the source of the user's region. */
interface RegionSourceProvider
