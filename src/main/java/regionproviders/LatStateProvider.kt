package regionproviders

/** Gives the region state whether limit-ad-tracking is on. */
interface LatStateProvider
