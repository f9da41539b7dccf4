/*
 * A Comparator whose ordering is fixed by an integer given at construction, passing both arguments
 * to one of three static comparison methods.
 */
package com.google.android.exoplayer2.metadata.mp4;

import io.bidmachine.ads.networks.gam_dynamic.w_2;
import io.bidmachine.media3.ui.SpannedToHtmlConverter;
import io.bidmachine.protobuf.Waterfall;

import java.util.Comparator;

public final class a_2 implements Comparator {
    // Selects which of the shared comparisons this instance performs.
    public final int b_4;

    public a_2(int variant) {
        this.b_4 = variant;
    }

    @Override
    public final int compare(Object o, Object o2) {
        // Variant 0 compares segments and 1 compares ad units; any other value uses the span
        // comparison, so arguments of the wrong type throw ClassCastException.
        switch (b_4) {
            case 0: return SlowMotionData.Segment.b((SlowMotionData.Segment)o, (SlowMotionData.Segment)o2);
            case 1: return w_2.f((Waterfall.Configuration.AdUnit)o, (Waterfall.Configuration.AdUnit)o2);
            default: return SpannedToHtmlConverter.b.b((SpannedToHtmlConverter.b)o, (SpannedToHtmlConverter.b)o2);
        }
    }
}
