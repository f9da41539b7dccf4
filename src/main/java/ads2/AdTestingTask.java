package ads2;

import com.amazon.device.ads.AdRegistration;

import zt.Task2;

public final class AdTestingTask implements Task2 {
    public final boolean testingEnabled;

    public AdTestingTask(boolean testingEnabled) {
        this.testingEnabled = testingEnabled;
    }

    @Override
    public final void run() {
        boolean enabled = this.testingEnabled;
        // One flag turns both test ads and SDK logging on or off together.
        AdRegistration.enableTesting(enabled);
        AdRegistration.enableLogging(enabled);
    }
}
