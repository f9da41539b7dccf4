package adnetworks

/** The ad networks that a banner adapter may load from. */
interface AdNetworkRegistry
