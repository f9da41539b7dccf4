/*
 * Pairs a target captured at construction with one of eight actions, chosen by classId, and
 * applies that action to each value passed to accept. The branches cover dispatching a destroy
 * event to a lifecycle observer, MRAID position and unload handling, and VAST parsing. In the VAST
 * branches the target is a builder or an error list, which is changed in place by the value
 * received.
 */
package com.smaato.sdk.core.lifecycle;

import android.graphics.Rect;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared consumer: {@code classId} selects the action, {@code target} is the captured value.
 */
public final class InLineErrorConsumer implements Consumer {
    public final int classId;
    /**
     * Never reassigned after construction. Its runtime type must match the branch that classId
     * selects, or accept fails with ClassCastException.
     */
    public final Object target;

    public InLineErrorConsumer(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.classId;
        Object target = this.target;
        switch (i) {
            case 0:
                LifecycleAdapter.dispatchDestroyed((LifecycleAdapter) target, (Lifecycle.Observer) obj);
                return;
            case 1:
                MraidInteractor.processCurrentPosition((Rect) target, (MraidInteractor.Callback) obj);
                return;
            case 2:
                MraidPresenterImpl.handleUnloadEvent((MraidPresenterImpl) target, (Whatever) obj);
                return;
            case 3:
                // The incoming exception becomes the cause of a new exception, so its stack trace
                // is kept. The wrapper is then recorded under the Advertiser tag in the captured
                // list, which grows by one entry on each call.
                ParseError buildFrom = ParseError.buildFrom("Advertiser", new Exception("Unable to parse Advertiser name value", (Exception) obj));
                ((ArrayList) target).add(buildFrom);
                return;
            case 4:
                ((Companion.Builder) target).setExpandedWidth((Float) obj);
                return;
            case 5:
                // Unlike the Advertiser branch above, the raw exception goes straight to the
                // parser helper together with the captured list.
                InLineParser.addParseError((List) target, (Exception) obj);
                return;
            case 6:
                ((MediaFile.Builder) target).setCodec((String) obj);
                return;
            // Any classId outside 0 to 6 ends here, so an unexpected id still calls the
            // UniversalAdId setter and needs a builder as target.
            default:
                ((UniversalAdId.Builder) target).setValue((String) obj);
                return;
        }
    }
}
