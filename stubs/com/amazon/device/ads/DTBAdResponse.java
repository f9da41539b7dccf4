// Stand-in for the Amazon Publisher Services SDK: a bid, as the key/values that go with the ad request.
package com.amazon.device.ads;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DTBAdResponse {
    private final DTBAdSize size;
    private final String pricePoint;

    DTBAdResponse(DTBAdSize size, String pricePoint) {
        this.size = size;
        this.pricePoint = pricePoint;
    }

    public String getPricePoint() {
        return pricePoint;
    }

    public Map<String, List<String>> getDefaultDisplayAdsRequestCustomParams() {
        return Collections.singletonMap("amznslots", Collections.singletonList(
                "amzn" + size.getWidth() + "x" + size.getHeight() + "p" + pricePoint));
    }
}
