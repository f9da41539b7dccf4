/*
 * A zero-argument factory: case 0 builds the MainThreadChecker for an AnrInterceptor, and any
 * other case parses CacheControl from an OkHttp Response's headers.
 */
package app.anr

import kotlin.jvm.internal.Lambda
import okhttp3.CacheControl
import okhttp3.Response

internal class LazyFactory(private val owner: Any, private val caseId: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (caseId) {
            0-> MainThreadChecker(owner as AnrInterceptor)
            else-> CacheControl.parse((owner as Response).headers)
        }
    }
}
