/*
 * Dispatches accept on a stored index. For index 0, a stored target, a stored consumer and the
 * incoming Boolean go to a view-model helper. For every other index, a content view, its callback
 * and the incoming value go to a rich-media helper.
 */
package com.smaato.sdk.banner.viewmodel;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

// Shared consumer whose action is selected by caseIndex.
public final class BannerCallbackConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;
    /**
     * Second fixed operand, cast to a Consumer in case 0 and to a content view callback otherwise.
     */
    public final Object argument;

    public BannerCallbackConsumer(int i, Object object, Object argument) {
        this.caseIndex = i;
        this.target = object;
        this.argument = argument;
    }

    @Override
    public final void accept(Object object) {
        switch (this.caseIndex) {
            case 0: {
                BannerViewModel.l((BannerViewModel)this.target, (Consumer)this.argument, (Boolean)object);
                return;
            }
            // Any index other than 0 lands here.
            default: 
        }
        Whatever whatever = (Whatever)object;
        object = this.target;
        RichMediaAdContentView.Callback callback = (RichMediaAdContentView.Callback)this.argument;
        RichMediaAdContentView.i((RichMediaAdContentView)object, callback, whatever);
    }
}
