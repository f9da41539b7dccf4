// Stand-in for a Smaato SDK lambda (renamed into this package; not served here): hands a browser event string on; never run in this build.
package dispatch;

import com.smaato.sdk.core.util.fi.Consumer;

public final class StringEventConsumer implements Consumer {
    public StringEventConsumer(Object callback, String value) {
    }

    @Override
    public void accept(Object listener) {
    }
}
