// Stand-in for Verve's HyBid SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package net.pubnative.lite.sdk.vpaid;

public interface CloseButtonListener {
}
