/*
 * An RxJava Action that, when run, turns the ad SDK's testing mode and its logging on or off
 * together.
 */
package ads2;

import com.amazon.device.ads.AdRegistration;

import io.reactivex.functions.Action;

public final class AdTestingTask implements Action {
    public final boolean testingEnabled;

    public AdTestingTask(boolean testingEnabled) {
        this.testingEnabled = testingEnabled;
    }

    @Override
    public final void run() {
        boolean enabled = this.testingEnabled;
        // Both calls read the same flag, so testing and logging always end up in the same state.
        AdRegistration.enableTesting(enabled);
        AdRegistration.enableLogging(enabled);
    }
}
