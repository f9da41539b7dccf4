/*
 * Builds Zendesk request configurations, opens the help center or request list screens, and
 * reports ticket-update results back to a Unity object. Either show method sets the static
 * customFields map from JSON, and buildRequestConfig reads it later, so the most recent show call
 * decides the extra fields. The screens open only after getUiConfig's single emits, which waits up
 * to 200 ms for the installation id and otherwise uses an empty string.
 */
package com.lorrafen.unity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrafen.ads.ActivityConsumer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unity3d.player.UnityPlayer;

import identity.Identification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Single;

import zendesk.configurations.Configuration;
import zendesk.support.CustomField;
import zendesk.support.request.RequestConfiguration;

public final class ZendeskTicketsUpdateFromUnity
{
    /**
     * gameObject and callbackMethod name the UnitySendMessage target for both success and error.
     */
    public String gameObject;
    public String callbackMethod;

    public  static Configuration buildRequestConfig(Context context, String token)
    {
        List<CustomField> customFields = new ArrayList<>();
        // Fixed field ids, each paired with one value: the passed token, device model, app version
        // name, default locale and connection type.
        customFields.add(new zendesk.support.CustomField(360000890111L, token));
        customFields.add(new zendesk.support.CustomField(360000836112L, Build.MODEL));
        // If the package lookup fails, the version field is sent as an empty string.
        String appVersion = "";
        try
        {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion =  pInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        customFields.add(new zendesk.support.CustomField(360000890271L, appVersion));
        customFields.add(new zendesk.support.CustomField(360000836132L,
                Locale.getDefault().toString()));
        customFields.add(new zendesk.support.CustomField(360000890431L, getTypeConnection(context)));

        if(ZendeskTicketsUpdateFromUnity.customFields != null)
        {
            for (Map.Entry<String, String> entry : ZendeskTicketsUpdateFromUnity.customFields.entrySet())
            {
                // Keys must be decimal numbers; a non-numeric key throws NumberFormatException and
                // no configuration is built.
                customFields.add(new  zendesk.support.CustomField(Long.parseLong(entry.getKey()), entry.getValue()));
            }
        }
        return new RequestConfiguration.Builder()
                .withCustomFields(customFields)
                .config();
    }

    /**
     * Null until a show method assigns it; buildRequestConfig adds no extra fields while it is
     * null.
     */
    public static Map<String,String> customFields;

    private static String getTypeConnection(Context context)
    {
        String type_connection = "none";
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connManager != null)
        {
            // Wi-Fi is checked first, so with both connected the result is "wifi". Any connected
            // mobile network is reported as "3g", and otherwise the result is "none".
            NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if(null != mWifi && mWifi.isConnectedOrConnecting())
            {
                type_connection = "wifi";
            }
            else {
                NetworkInfo mg = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (null != mg && mg.isConnectedOrConnecting())
                {
                    type_connection = "3g";
                }
            }
        }
        return type_connection;
    }

    private static Single<Configuration> getUiConfig(Context context)
    {
        // Installation id, waited for at most 200 ms.
        Observable installationId = Identification.factory.create().getInstallationId().asObservable();
        Single firstInstallationId = installationId.firstOrError().timeout(200L, TimeUnit.MILLISECONDS);
        // A timeout or an empty source becomes an empty id, so the screen still opens without it.
        Single withFallback = firstInstallationId.onErrorReturnItem("");
        com.applovin.impl.sdk.ad.d toConfig = new com.applovin.impl.sdk.ad.d(context, 1);
        return withFallback.map(toConfig);
    }

    public static void showHelpCenterActivity(AppCompatActivity activity, String jsonCustomFields)
    {
        customFields = new Gson().fromJson(jsonCustomFields, new TypeToken<HashMap<String, String>>()
        {}.getType());
        Single<Configuration> uiConfig = getUiConfig(activity);
        // subscribe() starts the chain; nothing opens until the single succeeds.
        uiConfig.doOnSuccess(new ActionConsumer(activity, 0)).subscribe();
    }

    public static void showRequestListActivity(AppCompatActivity activity, String jsonCustomFields)
    {
        customFields = new Gson().fromJson(jsonCustomFields, new TypeToken<HashMap<String, String>>()
        {}.getType());
        Single<Configuration> uiConfig = getUiConfig(activity);
        uiConfig.doOnSuccess(new ActivityConsumer(activity, 1)).subscribe();
    }

    public  void OnSuccess(int countOfUpdatedComments)
    {
        // Sends the count as decimal text, e.g. 3 becomes "3".
        UnityPlayer.UnitySendMessage(gameObject, callbackMethod, Integer.toString(countOfUpdatedComments));
    }

    public  void OnError(String message)
    {
        // Every failure sends "-1" to the same method whatever the message, so only the negative
        // value separates errors from counts.
        UnityPlayer.UnitySendMessage(gameObject, callbackMethod, Integer.toString(-1));
    }
}
