package components

import settings.AdsSettings
import tracking.Tracker

/** Holds the component whose settings and tracker StoreDelegate hands on. */
interface ComponentHolder {
    val source: Source

    interface Source {
        fun settings(): AdsSettings

        fun tracker(): Tracker
    }
}
