package adspartner

/** Where the ad partners' consent is stored. */
object ConsentStorage
