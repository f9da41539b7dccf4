// Stand-in for the MAX SDK's full-screen ad screen (and its mediation debugger screen).
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Shows the ad: a tap on it is a click, the close button (or back) closes it. */
public final class MaxAdActivity extends Activity {
    public static final String EXTRA_AD = "max_ad";
    public static final String EXTRA_DEBUGGER = "max_debugger";

    private static MaxAdActivity open;

    private MaxFullscreenAd ad;
    private String key;
    private boolean displayed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        key = getIntent().getStringExtra(EXTRA_AD);
        ad = key == null ? null : MaxFullscreenAd.SHOWING.get(key);
        boolean debugger = getIntent().getBooleanExtra(EXTRA_DEBUGGER, false);
        if (ad == null && !debugger) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(debugger ? Color.DKGRAY : Color.BLACK);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setText(debugger ? "MAX Mediation Debugger" : "Ad: " + ad.describe());
        if (ad != null) text.setOnClickListener(v -> ad.onClicked());
        root.addView(text, new FrameLayout.LayoutParams(-1, -1));
        Button close = new Button(this);
        close.setText("X");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(root);
        open = this;
    }

    /** The user taps the open ad (for a host without a touch screen). */
    public static void click() {
        MaxAdActivity activity = open;
        if (activity != null && activity.ad != null) activity.ad.onClicked();
    }

    /** The user closes the open ad screen. */
    public static void close() {
        MaxAdActivity activity = open;
        if (activity != null) activity.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ad != null && !displayed) {
            displayed = true;
            ad.onDisplayed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (open == this) open = null;
        if (ad != null) {
            MaxFullscreenAd.SHOWING.remove(key);
            ad.onHidden();
            ad = null;
        }
    }
}
