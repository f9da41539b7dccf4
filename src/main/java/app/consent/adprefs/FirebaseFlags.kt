package app.consent.adprefs

/** Whether Firebase was allowed at some point while the app runs (it can't be stopped once started). */
object FirebaseFlags {
    @Volatile
    var firebaseEnabled = false
}
