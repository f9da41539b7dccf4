package adlogging

/** Logs a banner's steps; BannerMediator hands it to the mediator's banner logger. */
interface AdLogger
