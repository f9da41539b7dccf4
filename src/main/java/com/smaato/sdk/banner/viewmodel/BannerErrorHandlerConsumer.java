/*
 * Binds a target and a Serializable argument at construction and, on accept, forwards them with
 * the incoming value to one of three helpers chosen by the index. Case 0 reports a banner error
 * for a banner view. Case 1 passes two strings and a consumer to an XML parser helper. Any other
 * index reports a VAST element exception to a presenter listener.
 */
package com.smaato.sdk.banner.viewmodel;

import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.io.Serializable;

// Shared consumer whose action is selected by caseIndex.
public final class BannerErrorHandlerConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;
    /**
     * Typed Serializable so one field can hold either a BannerError or a String, depending on the
     * case.
     */
    public final Serializable argument;

    public BannerErrorHandlerConsumer(Object object, Serializable serializable, int i) {
        this.caseIndex = i;
        this.target = object;
        this.argument = serializable;
    }

    @Override
    public final void accept(Object object) {
        switch (this.caseIndex) {
            case 0: {
                BannerView bannerView = (BannerView)object;
                BannerViewModel.i((BannerViewModel)this.target, (BannerError)this.argument, bannerView);
                return;
            }
            case 1: {
                // In this case both the target and the argument must be Strings.
                RegistryXmlParser.c((String)this.target, (String)this.argument, (Consumer)object);
                return;
            }
            default: 
        }
        // Any index other than 0 and 1 reaches this branch.
        object = (VastElementPresenter.Listener)object;
        VastElementPresenterImpl.a((VastElementPresenterImpl)this.target, (VastElementException)this.argument, (VastElementPresenter.Listener)object);
    }
}
