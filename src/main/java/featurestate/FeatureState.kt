package featurestate

/** Whether a feature runs, as its latest config says. */
class FeatureState {
    @Volatile
    var active: Boolean = false
}
