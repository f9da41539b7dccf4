/*
 * Does one batch send for BatchEventController.start on the thread it is called on. It checks the
 * ETS config and consent, takes up to batchThresholdCount stored events and posts them as JSON. It
 * then records whether the server answered and returns a result code to the controller's callback.
 */
package app.analytics.events

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import java.util.concurrent.Callable
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends one batch of stored events to the tracking server with the device details, and removes
 * them from the store once the server took them. Returns one of the result codes below.
 */
class BatchSendCall(private val controller: BatchEventController) : Callable<Int> {

    override fun call(): Int {
        val config = controller.config
        // A disabled config or missing consent returns before the store is touched.
        if (!config.isEnabled || !controller.hasConsent) return DISABLED
        // The store gets the event lifetime and the current time along with the count.
        val batch = controller.store.take(config.batchThresholdCount, config.eventLifetimeDays, System.currentTimeMillis())
        if (batch.isEmpty()) return NO_EVENTS

        val events = JSONArray()
        // Each event becomes {name, ts, params}. The org.json array is turned back into Gson
        // through its string so it can go into the Gson body.
        batch.forEach { events.put(JSONObject().put("name", it.name).put("ts", it.timestamp).put("params", it.params)) }
        val body = JsonObject()
        if (config.generalParamsSendingEnabled) {
            // Device details are added only when the config enables them and deviceInfo gives a
            // non-null value.
            controller.deviceInfo()?.let { body.add("device", it) }
        }
        body.add("events", JsonParser.parseString(events.toString()))

        val code = try {
            controller.tracker.post(body.toString())
        } catch (e: IOException) {
            // An IOException marks the server unavailable. Other exceptions reach the Single's
            // error handler, which clears started.
            controller.requestFactory._isServerAvailable.accept(false)
            return NO_CONNECTION
        }
        controller.requestFactory._isServerAvailable.accept(code in 200..299)
        if (code !in 200..299) return SERVER_ERROR
        // Events leave the store only after a 2xx answer. A 404, for example, returns SERVER_ERROR
        // and leaves the batch stored.
        controller.store.remove(batch)
        return SENT
    }

    companion object {
        const val SENT = 0
        const val NO_CONNECTION = 2
        const val SERVER_ERROR = 4
        const val NO_EVENTS = 5
        const val DISABLED = 6
    }
}
