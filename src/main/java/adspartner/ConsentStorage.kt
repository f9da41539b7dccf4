package adspartner

/** The ad partners' consent storage that the GDPR consent manager holds (nothing calls a member of it). */
object ConsentStorage
