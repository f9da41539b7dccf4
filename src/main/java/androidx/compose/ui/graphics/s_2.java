/*
 * Helpers for building track change events and for requesting package checksums.
 */
package androidx.compose.ui.graphics;

import android.content.pm.PackageManager;
import android.media.metrics.TrackChangeEvent;

import com.google.android.gms.internal.ads.zzaye;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public final class s_2 {
    public static TrackChangeEvent.Builder c(int trackType) {
        // The track type is fixed when the builder is constructed.
        return new TrackChangeEvent.Builder(trackType);
    }

    public static void e(PackageManager packageManager, String packageName, ArrayList digests, zzaye callbackManager) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // Passing false for includeSplits limits the request to the base package. The list goes in
        // the trusted-installers slot, and results arrive later through the callback.
        packageManager.requestChecksums(packageName, false, 8, digests, callbackManager);
    }

    public static void f(TrackChangeEvent.Builder builder) {
        // Track state 0 is the platform's off state.
        builder.setTrackState(0);
    }
}
