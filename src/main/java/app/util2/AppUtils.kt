/*
 * Groups static helpers: an argument check, a file writer built on a named coroutine context, and
 * a builder that packs product details and a flag into a purchase request.
 */
package app.util2

import java.io.File
import com.android.billingclient.api.c
import com.google.android.gms.internal.play_billing.zzfb
import com.google.android.gms.internal.play_billing.zzfj
import io.ktor.utils.io.a_2
import io.ktor.utils.io.k0
import io.ktor.utils.io.m_2
import jt.b
import wv.a1_2
import wv.j0_2
import wv.p1_2

object AppUtils {

    @JvmStatic
    fun checkArgument(expr: Boolean) {
        if (!expr) {
            // Thrown without a message, so callers only learn that the check failed.
            throw IllegalArgumentException()
        }
    }

    /**
     * The context combines the name "file-writer" with a dispatcher element; only the c member of
     * the result is returned.
     */
    @JvmStatic
    fun createFileWriter(file: File): m_2 = k0.a(
        p1_2.b,
        j0_2("file-writer").plus(a1_2.c_3),
        a_2(true),
        true,
        b(file, null)
    ).c

    @JvmStatic
    fun buildPurchaseRequest(
        productType: Int,
        flag: Int,
        bookmarkProduct: c
    ): zzfb = zzfb.zzv().apply {
        // A nested entry copies the product's a and b and adds productType; the flag is set
        // afterwards and zzc finishes the request.
        zzi(
            zzfj.zzv()
                .zzj(bookmarkProduct.a)
                .zzi(bookmarkProduct.b)
                .zzk(productType)
        )
        zzk(flag)
    }.zzc()

}
