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

import identification.Identification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ju.o_2;
import ju.q_2;

import ut.s_2;

import zendesk.support.CustomField;
import zendesk.support.request.RequestConfiguration;

/**
 * Zendesk helpers for Unity, where an instance holds the Unity object and method that receive the
 * updated-comment count.
 */
public final class ZendeskTicketsUpdateFromUnity
{
    public String gameObject;
    public String callbackMethod;

    public  static mx.a_2 buildRequestConfig(Context context, String token)
    {
        List<CustomField> customFields = new ArrayList<>();
        customFields.add(new zendesk.support.CustomField(360000890111L, token));
        customFields.add(new zendesk.support.CustomField(360000836112L, Build.MODEL));
        // Stays empty if the package lookup fails, so the version field is still sent.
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

        // Keys from Unity must be numeric strings, or Long.parseLong throws NumberFormatException.
        if(ZendeskTicketsUpdateFromUnity.customFields != null)
        {
            for (Map.Entry<String, String> entry : ZendeskTicketsUpdateFromUnity.customFields.entrySet())
            {
                customFields.add(new  zendesk.support.CustomField(Long.parseLong(entry.getKey()), entry.getValue()));
            }
        }
        return new RequestConfiguration.Builder()
                .withCustomFields(customFields)
                .config();
    }

    /**
     * Shared by all calls, each show call replaces it, and null means no extra fields.
     */
    public static Map<String,String> customFields;

    private static String getTypeConnection(Context context)
    {
        // Returns "wifi", "3g" for any mobile connection, or "none", and Wi-Fi wins when both are
        // up.
        String type_connection = "none";
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connManager != null)
        {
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

    private static s_2<mx.a_2> getUiConfig(Context context)
    {
        // Installation id, waited for at most 200 ms.
        ut.n_2 installationId = Identification.getInstance().installationIdObservable;
        q_2 firstInstallationId = new iu.i_2<>(installationId).i(200L, TimeUnit.MILLISECONDS);
        o_2 withFallback = new o_2<>(firstInstallationId, null, "");
        com.applovin.impl.sdk.ad.d toConfig = new com.applovin.impl.sdk.ad.d(context, 1);
        return new ju.m_2<>(withFallback, toConfig);
    }

    public static void showHelpCenterActivity(AppCompatActivity activity, String jsonCustomFields)
    {
        // The JSON must be an object mapping strings to strings.
        customFields = new Gson().fromJson(jsonCustomFields, new TypeToken<HashMap<String, String>>()
        {}.getType());
        s_2<mx.a_2> uiConfig = getUiConfig(activity);
        new ju.g<>(uiConfig, new ZendeskScreenLauncher(activity, 0)).f();
    }

    public static void showRequestListActivity(AppCompatActivity activity, String jsonCustomFields)
    {
        customFields = new Gson().fromJson(jsonCustomFields, new TypeToken<HashMap<String, String>>()
        {}.getType());
        s_2<mx.a_2> uiConfig = getUiConfig(activity);
        new ju.g<>(uiConfig, new ActivityConsumer(activity, 1)).f();
    }

    public  void OnSuccess(int countOfUpdatedComments)
    {
        // The count goes to Unity as a decimal string.
        UnityPlayer.UnitySendMessage(gameObject, callbackMethod, Integer.toString(countOfUpdatedComments));
    }

    public  void OnError(String message)
    {
        // Errors send "-1" to the same callback, and the message text is not forwarded.
        UnityPlayer.UnitySendMessage(gameObject, callbackMethod, Integer.toString(-1));
    }
}
