package services

/**
 * An analytics service of the app, by the name that consent and event routing know it by
 * (an event whose tags hold [name], or the default tag, goes to it).
 */
data class ServiceInfo(val name: String) {

    override fun toString(): String = name

    companion object {
        /** The app's event tracking service (batches to the tracking server). */
        val ETS = ServiceInfo("ets")
        val FIREBASE = ServiceInfo("firebase")
        val ADJUST = ServiceInfo("adjust")
        /** In-process listeners of the analytics module. */
        val CALLBACK = ServiceInfo("callback")
    }
}
