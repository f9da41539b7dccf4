// Stand-in for the InMobi SDK's JS-dialog click answer (InMobi is not served here).
package com.inmobi.media;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class R9 {
    private R9() {
    }

    /** Answers the page's JS dialog: the positive button confirms, any other cancels. */
    public static void a(JsResult result, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            result.confirm();
        } else {
            result.cancel();
        }
    }
}
