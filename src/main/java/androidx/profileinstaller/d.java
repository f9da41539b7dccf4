/*
 * Packs a deferred call into a Runnable. The constructor stores a case number, a target and an
 * argument. run() uses the number to choose which helper receives the two stored values and casts
 * both to that helper's parameter types. The tag is never checked against the stored types, so a
 * mismatch appears only as a ClassCastException when the task runs.
 */
package androidx.profileinstaller;

import android.app.Activity;
import android.content.Context;

import com.applovin.impl.mediation.g;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.appevents.UserDataStore;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.ForcedSender;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.gms.ads.AdValue;
import com.inmobi.media.Kb;
import com.ironsource.cl_2;
import com.ironsource.gr_2;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mq;
import com.ironsource.mr_2;
import com.ironsource.tr_2;
import com.unity3d.mediation.LevelPlayAdError;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import dispatch.ValueReceiver;

import transport.TransportHolder;

public final class d implements Runnable {

    /**
     * Case selector for run(). The values 0 to 11 each have their own branch, and every other
     * value, negatives included, falls through to the Kb byte-array call.
     */
    public final int b;
    public final Object c_3;
    public final Object d_3;

    /**
     * Argument order is not uniform across cases. Most cases treat target as the receiver and
     * argument as the extra parameter, but cases 5 and 7 pass d_3 first and c_3 second.
     */
    public d(int type, Object target, Object argument) {
        this.b = type;
        this.c_3 = target;
        this.d_3 = argument;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0: {
                ProfileInstallerInitializer.a((ProfileInstallerInitializer) c_3, (Context) d_3);
                return;
            }
            case 1: {
                g.u((g) c_3, (Activity) d_3);
                return;
            }
            case 2: {
                GraphRequest.Companion.b((ArrayList) c_3, (GraphRequestBatch) d_3);
                return;
            }
            case 3: {
                UserDataStore.a((String) c_3, (String) d_3);
                return;
            }
            case 4: {
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) c_3, (Exception) d_3);
                return;
            }
            case 5: {
                LevelPlayAdError error = (LevelPlayAdError) c_3;
                cl_2.o((cl_2) d_3, error);
                return;
            }
            case 6: {
                mq.c((mq) c_3, (IronSourceError) d_3);
                return;
            }
            case 7: {
                mr_2 info = (mr_2) c_3;
                tr_2.f((gr_2) d_3, info);
                return;
            }
            case 8: {
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.d.c.a((io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.d.c) c_3, (AdValue) d_3);
                return;
            }
            case 9: {
                TransportHolder holder = (TransportHolder) c_3;
                // The holder is dereferenced before the send. If it is null, this throws before
                // the try block, and the latch below is never counted down.
                holder.getClass();
                // Send failures are swallowed so the countdown still happens. Anything awaiting
                // the latch is released whether or not the blocking send succeeded.
                try {
                    ForcedSender.sendBlocking(holder.transport, Priority.HIGHEST);
                } catch (Exception ignored) {
                }
                ((CountDownLatch) d_3).countDown();
                return;
            }
            case 10: {
                LevelPlayNativeAd.d((LevelPlayNativeAd) c_3, (AdInfo) d_3);
                return;
            }
            case 11: {
                ValueReceiver.receive((ValueReceiver) c_3, d_3);
                return;
            }
            // Catches every tag above 11 or below 0. The argument must be a byte array.
            default: {
                Kb.a((Kb) c_3, (byte[]) d_3);
            }
        }
    }
}
