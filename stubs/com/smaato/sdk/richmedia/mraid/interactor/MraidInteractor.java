// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.richmedia.mraid.interactor;

public class MraidInteractor {
    public static void h(MraidInteractor p0, MraidInteractor.Callback p1) { }
    public static void notifyAppOrientation(com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation p0, MraidInteractor.Callback p1) { }
    public static void notifyCurrentPosition(android.graphics.Rect p0, MraidInteractor.Callback p1) { }
    public static void notifyDefaultPosition(android.graphics.Rect p0, MraidInteractor.Callback p1) { }
    public static void notifyLocationProperties(com.smaato.sdk.richmedia.mraid.dataprovider.MraidLocationProperties p0, MraidInteractor.Callback p1) { }
    public static void notifyStateChanged(com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory.State p0, MraidInteractor.Callback p1) { }
    public static void processCurrentPosition(android.graphics.Rect p0, MraidInteractor.Callback p1) { }
    public static void processDefaultPosition(android.graphics.Rect p0, MraidInteractor.Callback p1) { }
    public static void processInteractorUpdate(MraidInteractor p0, MraidInteractor.Callback p1) { }
    public static void processPlacementType(com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType p0, MraidInteractor.Callback p1) { }
    public static void processUrl(String p0, MraidInteractor.Callback p1) { }
    public static void q(com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties p0, MraidInteractor.Callback p1) { }
    public static void u(com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel p0, MraidInteractor.Callback p1) { }
    public void handleAddEventListener(String p0) { }
    public void handleExpand(String p0) { }
    public void handlePlayVideo(String p0) { }
    public void handleUrlOpen(String p0) { }
    public interface Callback {
        void processRestoreOriginalOrientation();
    }
}
