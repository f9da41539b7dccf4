// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.core.util.fi;

public interface BiConsumer<T, U> {
    void accept(T first, U second);
}
