package app.attributes

import wv.h0_2

internal class ExceptionHandler(key: dv.f.c<*>) : dv.a_2(key), h0_2 {

    /**
     * Every exception handed here is dropped, with nothing logged or rethrown.
     */
    override fun handleException(context: dv.f, exception: Throwable) = Unit
}
