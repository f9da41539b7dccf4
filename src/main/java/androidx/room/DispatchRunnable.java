/*
 * Wraps one deferred action on a single object in a Runnable. The constructor stores a target and
 * an integer kind. When run() executes, it switches on the kind, casts the target to the type that
 * case expects and hands it to that case's method. Two branches carry their own logic. Kind 12
 * keeps a stored notification-retention flag in step with the messaging instance and may then
 * request proxied notification data. Every kind outside 0 through 20 runs an installation pass: it
 * registers or refreshes the stored entry, saves it, alerts ID listeners and reports success or
 * failure.
 */
package androidx.room;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

import callbacks.IndexedListener;

import com.amazon.device.ads.DTBAdMRAIDInterstitialController;
import com.facebook.bolts.CancellationTokenSource;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.Kb;
import com.inmobi.media.X0;
import com.ironsource.m6_2;
import com.ironsource.xl_2;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler$a;
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.openmeasurement.OMImageViewabilityTracker;
import com.unity3d.ironsourceads.banner.BannerAdLoader;
import com.vungle.ads.v_2;
import com.vungle.ads.v_2$a;

import installations.InstallationsException;
import installations.InstallationsService;

import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper;
import io.bidmachine.media3.ui.m_2;

import java.io.IOException;
import java.util.HashSet;

import listeners.IdChangeListener;

import messaging.ProxyNotificationSetup;
import messaging.ProxyPreferences;
import messaging.RetentionSavedListener;
import messaging.ViewBindingProperty;

import net.pubnative.lite.sdk.location.HyBidLocationManager;
import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView;

import persistence.InstallationEntry;
import persistence.InstallationStore;

// Runs one of several single-target callbacks, chosen by kind.
public final class DispatchRunnable implements Runnable {
    /**
     * Object handed to the selected action; it must be an instance of the type that kind's case
     * casts to, otherwise run() throws ClassCastException.
     */
    public final Object target;
    /**
     * Picks the branch in run(): 0 through 20 select a named case, and any other value, negative
     * ones included, runs the installation pass in the default branch.
     */
    public final int kind;

    /**
     * Argument order is target then kind; nothing is checked here, so a mismatched pair fails only
     * when run() executes.
     */
    public DispatchRunnable(Object targetComponent, int targetKind) {
        this.kind = targetKind;
        this.target = targetComponent;
    }

    @Override
    public final void run() {
        // Example: kind 8 casts the target to ProcessLifecycleOwner and passes it to that class's
        // c, while kind 21 and kind -1 both land in the installation pass.
        switch (kind) {
            case 0:
                QueryInterceptorStatement

                        .c((QueryInterceptorStatement) target);
                break;
            case 1:
                DelayMetCommandHandler

                        .a((DelayMetCommandHandler) target);
                break;
            case 2:
                DTBAdMRAIDInterstitialController

                        .j((DTBAdMRAIDInterstitialController) target);
                break;
            case 3:
                com.applovin.impl.adview.a_2

                        .p((com.applovin.impl.adview.a_2) target);
                break;
            case 4:
                com.applovin.impl.sdk.d

                        .a((com.applovin.impl.sdk.d) target);
                break;
            case 5:
                CancellationTokenSource

                        .a((CancellationTokenSource) target);
                break;
            case 6:
                m6_2.e((m6_2) target);
                break;
            case 7:
                ExpirationBasedDnsResourceCache

                        .a((ExpirationBasedDnsResourceCache) target);
                break;
            case 8:
                ProcessLifecycleOwner.c((ProcessLifecycleOwner) target);
                break;
            // Kind 9 casts the target only to View, so any View subclass is accepted here.
            case 9:
                OMImageViewabilityTracker

                        .a((View) target);
                break;
            case 10:
                v_2$a

                        .g((v_2) target);
                break;
            // Kind 11 passes the target to no method; instead it calls unpauseAction on the object
            // stored in the target's this$0 field.
            case 11:
                ((AppBackgroundAwareHandler$a) target).this$0

                        .unpauseAction();
                break;
            case 12:
                {
                    // Syncs the stored proxy retention flag and fetches proxied notification data.
                    FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                    // The instance's Context is used both to initialize proxy setup and to open
                    // the preferences that hold the last saved retention flag.
                    Context context = firebaseMessaging.c;
                    ProxyNotificationSetup.initialize(context);
                    boolean retainProxied = firebaseMessaging.e();
                    boolean atLeastQ = PlatformVersion.isAtLeastQ();
                    ViewBindingProperty rpcHolder = firebaseMessaging.d;
                    // Retention syncing runs only on Android Q or newer; on older releases only
                    // the data fetch below can happen.
                    if (atLeastQ) {
                        SharedPreferences preferences = ProxyPreferences.getPreferences(context);
                        // An RPC goes out only when no flag is stored or the stored flag differs.
                        // Stored false with retainProxied true sends one, and stored true with
                        // true sends none. RetentionSavedListener receives the context and the new
                        // value once the call succeeds.
                        if (!preferences.contains("proxy_retention")
                                || preferences.getBoolean("proxy_retention", false) != retainProxied) {
                            rpcHolder.cloudRpc.setRetainProxiedNotifications(retainProxied)
                                    .addOnSuccessListener(new androidx.privacysandbox.ads.adservices.adid.g(),
                                    new RetentionSavedListener(context, retainProxied));
                        }
                    }
                    // e() is called again instead of reusing retainProxied, so the fetch follows
                    // its value at this point and is skipped when it returns false.
                    if (firebaseMessaging.e()) {
                        Task proxiedNotificationData = rpcHolder.cloudRpc.getProxiedNotificationData();
                        IndexedListener dataListener = new IndexedListener(firebaseMessaging, 6);
                        // Under the Task API the first argument is where the success listener
                        // runs; the IndexedListener built from the messaging instance and index 6
                        // gets the fetched result.
                        proxiedNotificationData.addOnSuccessListener(firebaseMessaging.g, dataListener);
                    }
                    break;
                }
            // Kind 13 expects a callback object and calls its onPrepared method directly.
            case 13:
                ((HlsSampleStreamWrapper.Callback) target).onPrepared();
                break;
            case 14:
                m_2.b((m_2) target);
                break;
            case 15:
                HyBidEndCardView

                        .e((HyBidEndCardView) target);
                break;
            case 16:
                HyBidLocationManager.a((HyBidLocationManager) target);
                break;
            case 17:
                InMobiAudio

                        .a((InMobiAudio) target);
                break;
            case 18:
                Kb.a((Kb) target);
                break;
            // Kind 19's target is a String, not a component object.
            case 19:
                X0.b((String) target);
                break;
            // Kind 20 passes an xl_2 instance to BannerAdLoader.b, so the target here is not a
            // loader itself.
            case 20:
                BannerAdLoader

                        .b((xl_2) target);
                break;
            default:
                {
                    // Registers or refreshes the installation entry, then reports the outcome.
                    InstallationsService service = (InstallationsService) target;
                    // The persisted entry's status decides whether this pass registers anew or
                    // refreshes the existing token.
                    InstallationEntry entry = service.readEntry();
                    InstallationEntry updatedEntry;
                    try {
                        // REGISTER_ERROR and UNREGISTERED entries are registered again; any other
                        // status is refreshed only when the token checker reports it needs it.
                        if (entry.getStatus() != InstallationStore.Status.REGISTER_ERROR
                                && entry.getStatus() != InstallationStore.Status.UNREGISTERED) {
                            if (!service.tokenChecker.needsRefresh(entry)) {
                                // Leaving here stores nothing and calls neither notifySuccess nor
                                // notifyError.
                                return;
                            }
                            updatedEntry = service.refreshToken(entry);
                        } else {
                            updatedEntry = service.register(entry);
                        }
                    } catch (InstallationsException e) {
                        // A failed register or refresh is reported and the pass ends before
                        // storeEntry, so the previously stored entry stays in place.
                        service.notifyError(e);
                        return;
                    }
                    // Storing comes before listeners and notifications, so anything they trigger
                    // that reads the store sees the new entry.
                    service.storeEntry(updatedEntry);
                    synchronized (service) {
                        // Listeners fire only when the ID changed. TextUtils.equals counts two
                        // nulls as equal, so a null-to-null pass fires nothing, while a change
                        // from null to a real ID fires each listener once.
                        if (service.idListeners.size() != 0 && !TextUtils.equals(entry.id, updatedEntry.id)) {
                            for (IdChangeListener listener : (HashSet<IdChangeListener>) service.idListeners) {
                                listener.onIdChanged();
                            }
                        }
                    }
                    // Only a REGISTERED result replaces cachedId, and the write happens under the
                    // same service lock that guards the listener set.
                    if (updatedEntry.getStatus() == InstallationStore.Status.REGISTERED) {
                        String id = updatedEntry.id;
                        synchronized (service) {
                            service.cachedId = id;
                        }
                    }
                    // REGISTER_ERROR reports a bare InstallationsException. NOT_GENERATED or
                    // ATTEMPT_MIGRATION report an IOException asking for a retry. Any other status
                    // reports success with the updated entry.
                    if (updatedEntry.getStatus() == InstallationStore.Status.REGISTER_ERROR) {
                        service.notifyError(new InstallationsException());
                    } else {
                        InstallationStore.Status notGenerated = InstallationStore.Status.NOT_GENERATED;
                        InstallationStore.Status status = updatedEntry.status;
                        if (status != notGenerated && status != InstallationStore.Status.ATTEMPT_MIGRATION) {
                            service.notifySuccess(updatedEntry);
                        } else {
                            service.notifyError(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                        }
                    }
                    break;
                }
        }
    }
}
