// Stand-in for the Amazon Publisher Services SDK: bids locally; a slot bids, an empty one fails.
package com.amazon.device.ads;

public class DTBAdRequest {
    private DTBAdSize size;

    public void setSizes(DTBAdSize... sizes) {
        size = sizes.length > 0 ? sizes[0] : null;
    }

    /** Answers on the calling thread: the price point follows from the slot. */
    public void loadAd(DTBAdCallback callback) {
        if (size == null || size.getSlotUUID() == null || size.getSlotUUID().isEmpty()) {
            callback.onFailure(new AdError("No slot"));
        } else {
            callback.onSuccess(new DTBAdResponse(size, Integer.toString(1 + Math.floorMod(size.getSlotUUID().hashCode(), 9))));
        }
    }
}
