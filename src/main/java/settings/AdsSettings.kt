package settings

/** The ads' settings that a post-bid listener hands on. */
interface AdsSettings
