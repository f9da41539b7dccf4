package consent.sync

import io.reactivex.functions.Function
import okhttp3.Response
import org.json.JSONObject

/** The consent server's answer, as a map of its JSON fields. */
internal class SyncResponseMapper(
    private val api: ConsentApiClient,
) : Function<Response, Map<String, Any>> {

    override fun apply(response: Response): Map<String, Any> =
        response.use { ConsentApiClient.toMap(api, JSONObject(it.body!!.string())) }
}
