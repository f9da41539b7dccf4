// Stand-in for a Smaato SDK lambda (renamed into this package; not served here): hands a touch position on; never run in this build.
package touch;

import com.smaato.sdk.core.util.fi.Consumer;

public final class TouchPositionConsumer implements Consumer {
    public TouchPositionConsumer(float x, float y) {
    }

    @Override
    public void accept(Object listener) {
    }
}
