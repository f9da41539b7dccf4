// Stand-in for the ironSource/LevelPlay custom-network adapter base (not served here): what a custom adapter overrides.
package com.ironsource.mediationsdk.adunit.adapter;

import android.content.Context;

import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;

import java.util.List;

public abstract class BaseAdapter {
    public abstract void init(AdData adData, Context context, NetworkInitializationListener listener);

    public abstract String getNetworkSDKVersion();

    public abstract String getAdapterVersion();

    public void setAdapterDebug(boolean enabled) {
    }

    public void setMetaData(String key, List<String> values) {
    }

    public void setConsent(boolean consent) {
    }
}
