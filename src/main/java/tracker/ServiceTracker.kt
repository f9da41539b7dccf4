package tracker

import android.content.Context
import android.os.Bundle
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.logging.Level
import logging.SdkLogger
import org.json.JSONArray
import org.json.JSONObject
import services.ServiceInfo

/**
 * Sends the events of one analytics service to its server, one request per event, off the
 * caller's thread. Here every service's server is the analytics server of [TrackerConfig].
 */
class ServiceTracker(context: Context, private val service: ServiceInfo) {

    private val tracker = BaseTracker(context, null)

    fun send(name: String, params: Bundle) {
        val json = JSONObject()
        params.keySet().sorted().forEach { json.put(it, JSONObject.wrap(params.get(it))) }
        val event = JSONObject().put("name", name).put("ts", System.currentTimeMillis()).put("params", json)
        val body = JSONObject().put("service", service.name).put("events", JSONArray().put(event)).toString()
        Completable.fromAction { tracker.post(body) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { error ->
                if (SdkLogger.enabled) {
                    SdkLogger.logger.log(Level.WARNING, "$service: event $name not sent: ${error.message}")
                }
            })
    }
}
