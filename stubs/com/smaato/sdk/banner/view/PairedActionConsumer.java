// Stand-in for a Smaato SDK lambda (not served here): hands a click and its intent on; never run in this build.
package com.smaato.sdk.banner.view;

import com.smaato.sdk.core.util.fi.Consumer;

public final class PairedActionConsumer implements Consumer {
    public PairedActionConsumer(int kind, Object target, Object argument) {
    }

    @Override
    public void accept(Object listener) {
    }
}
