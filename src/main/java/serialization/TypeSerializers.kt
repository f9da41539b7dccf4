package serialization

import iw.i_2
import iw.j_2
import mw.o1_2
import textutil.TextUtils2
import yu.o_2
import zu.y_2
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlin.reflect.KType

internal object TypeSerializers {

    /**
     * Returns the part after the last dot, lowercased with Locale.US and trimmed, so "a.b.Foo "
     * gives "foo". A name with no dot or no text gives "".
     */
    fun lowerSimpleName(fqName: String): String {
        var index: Int = -1
        return if (TextUtils2.hasText(fqName) && fqName.lastIndexOf(".").also({ index = it }) != -1) {
            fqName.substring(index + 1).lowercase(Locale.US).trim { it <= ' ' }
        } else ""
    }

    /**
     * Finds a serializer for [type], first in the serializer caches and then in [context].
     * Returns null if no serializer is found.
     */
    fun serializerFor(context: pw.a_2, type: KType, failOnMissing: Boolean): KSerializer<Any>? {
        val kc = o1_2.c(type)
        val isNullable = type.isMarkedNullable
        val args = type.arguments.map {
            // Star projections are rejected because each type argument needs a concrete type to
            // find its own serializer.
            it.type ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had $type")
        }

        // Cached serializers: looked up by class alone or by class and type arguments
        var result: Any? = null
        val typeArgs = args
        if (typeArgs.isEmpty()) {
            result = if (!isNullable) i_2.a_5.a(kc)
            else i_2.b_4.a(kc)

        } else {
            result = if (!isNullable) i_2.c_3.a(kc, typeArgs)
            else i_2.d_3.a(kc, typeArgs)

            // With failOnMissing, a cached o_2.a_2 value counts as a miss. Without it, a result
            // for which o_2.a is non-null ends the lookup with null.
            if (failOnMissing) {
                if (result is o_2.a_2)
                    result = null
            } else {
                if (o_2.a(result) != null) return null
            }
        }

        if (result != null) {
            return result as KSerializer<Any>
        }

        // Not cached: ask the context, using serializers for the type arguments if there are any
        result = if (typeArgs.isEmpty()) {
            context.a(kc, y_2.b_4)
        } else {
            // If any type argument has no serializer, the whole lookup returns null.
            val serializers = j_2.c(context, typeArgs, failOnMissing) ?: return null
            j_2.a(kc, typeArgs, serializers) ?: context.a(kc, serializers)
        }
        // Only context results are wrapped for nullable types. Cached results already come from
        // the separate nullable caches.
        if (result != null && isNullable) {
            return jw.a_2.b(result as KSerializer<Any>) as KSerializer<Any>
        }

        return if (result != null) result as KSerializer<Any> else null
    }
}
