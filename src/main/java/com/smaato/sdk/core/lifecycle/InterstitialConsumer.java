/*
 * Applies a value received through accept to a target captured at construction, using one of seven
 * actions picked by classId. The branches cover view lifecycle notification, the interstitial
 * close delay, close events for interstitial and rewarded ads, MRAID default position, and VAST
 * parsing. For each branch, the captured target and the incoming value must have the types that
 * branch casts to.
 */
package com.smaato.sdk.core.lifecycle;

import android.graphics.Rect;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.parser.AdParametersParser;

import java.util.ArrayList;

/**
 * Shared consumer: {@code classId} selects the action, {@code target} is the captured value.
 */
public final class InterstitialConsumer implements Consumer {
    public final int classId;
    /**
     * Captured once. In some branches it is the receiver of the call, and in others it is only an
     * argument to a static helper.
     */
    public final Object target;

    public InterstitialConsumer(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.classId;
        Object target = this.target;
        switch (i) {
            case 0:
                ViewLifecycle.notifyObserver((ViewLifecycle) target, (Lifecycle.Observer) obj);
                return;
            case 1:
                InterstitialAdActivity.applyCloseDelay((InterstitialAdActivity) target, (Long) obj);
                return;
            // The listener is the captured target and the closed ad arrives as the value. In case
            // 3 the roles are reversed: the listener arrives and the notifier is captured.
            case 2:
                ((EventListener) target).onAdClosed((InterstitialAd) obj);
                return;
            case 3:
                // The rewarded listener is written with its full package name, because the simple
                // name EventListener already refers to the interstitial type imported above.
                RewardedAdEventListenerNotifications.notifyClosed((RewardedAdEventListenerNotifications) target, (com.smaato.sdk.rewarded.EventListener) obj);
                return;
            case 4:
                MraidInteractor.processDefaultPosition((Rect) target, (MraidInteractor.Callback) obj);
                return;
            case 5:
                AdParametersParser.addParseError((ArrayList) target, (Exception) obj);
                return;
            // Every classId other than 0 to 5 sets the companion's alt text, so target must be a
            // Companion.Builder.
            default:
                ((Companion.Builder) target).setAltText((String) obj);
                return;
        }
    }
}
