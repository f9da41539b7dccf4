// Stand-in for the full-screen ad screen of the ad SDKs (MAX, and ironSource's demand-only ads),
// and for MAX's mediation debugger screen.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Shows one ad: resume = displayed, a tap on it = click, the close button (or back) = hidden. */
public final class MaxAdActivity extends Activity {
    public static final String EXTRA_AD = "max_ad";
    public static final String EXTRA_DEBUGGER = "max_debugger";

    /** What the SDK hears of its ad screen. */
    public interface Callbacks {
        void onDisplayed();

        void onClicked();

        void onHidden();
    }

    private static final class Entry {
        final String description;
        final Callbacks callbacks;

        Entry(String description, Callbacks callbacks) {
            this.description = description;
            this.callbacks = callbacks;
        }
    }

    private static final Map<String, Entry> SHOWING = new ConcurrentHashMap<>();
    private static MaxAdActivity open;

    private Entry ad;
    private String key;
    private boolean displayed;

    /** Opens the ad screen over the activity. */
    public static void show(Activity activity, String description, Callbacks callbacks) {
        String key = UUID.randomUUID().toString();
        SHOWING.put(key, new Entry(description, callbacks));
        activity.startActivity(new Intent(activity, MaxAdActivity.class).putExtra(EXTRA_AD, key));
    }

    /** The user taps the open ad (for a host without a touch screen). */
    public static void click() {
        MaxAdActivity activity = open;
        if (activity != null && activity.ad != null) activity.ad.callbacks.onClicked();
    }

    /** The user closes the open ad screen. */
    public static void close() {
        MaxAdActivity activity = open;
        if (activity != null) activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        key = getIntent().getStringExtra(EXTRA_AD);
        ad = key == null ? null : SHOWING.get(key);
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
        text.setText(debugger ? "MAX Mediation Debugger" : "Ad: " + ad.description);
        if (ad != null) text.setOnClickListener(v -> ad.callbacks.onClicked());
        root.addView(text, new FrameLayout.LayoutParams(-1, -1));
        Button close = new Button(this);
        close.setText("X");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(root);
        open = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ad != null && !displayed) {
            displayed = true;
            ad.callbacks.onDisplayed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (open == this) open = null;
        if (ad != null) {
            SHOWING.remove(key);
            Entry shown = ad;
            ad = null;
            shown.callbacks.onHidden();
        }
    }
}
