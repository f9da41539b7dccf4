// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.interstitial.view;

public class InterstitialAdBaseDelegate {
    public com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate.VideoActivityLifecycleListener videoActivityLifecycleListener;
    public static class DelegateListener {
        public InterstitialAdBaseDelegate this$0;
    }
}
