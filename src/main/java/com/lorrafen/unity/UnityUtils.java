/*
 * Static helpers for system bar colors, permissions, deep links, device identifiers and Zendesk
 * support. initialize must run first: it stores the TemplateActivity that the window, permission
 * and Zendesk-screen methods use without a null check. It also sets up Zendesk with an anonymous
 * identity and records the window's default bar colors, which the restore tasks reuse. Window
 * changes are posted to the UI thread, while the identifier getters block the calling thread.
 */
package com.lorrafen.unity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorrafen.ads.AdsManager;
import com.lorrafen.template.TemplateActivity;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import logging.FirebaseLogger;

import identity.Identification;

import java.util.List;
import java.util.Locale;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;
import zendesk.support.Request;
import zendesk.support.Support;

public class UnityUtils
{
    /**
     * Null until initialize runs; any method that dereferences it throws NullPointerException
     * before then.
     */
    @Nullable
    public static TemplateActivity activity;
    /**
     * Captured at the end of initialize and reapplied by SystemUiTask(0) and NavBarColorTask.
     */
    public static int defaultStatusBarColor;
    public static int defaultNavBarColor;

    /**
     * Written by SplashActivity from the intent's data string, which can be null; GetDeepLink
     * consumes it.
     */
    public static String deepLink;

    public static void ShowHelpCenter(String jsonCustomFields)
    {
        ZendeskTicketsUpdateFromUnity.showHelpCenterActivity(activity, jsonCustomFields);
    }

    public static void ShowUserTickets(String jsonCustomFields)
    {
        ZendeskTicketsUpdateFromUnity.showRequestListActivity(activity, jsonCustomFields);
    }

    public static void CheckTicketsInZendeskFromUnity(String gameObject, String callbackMethod)
    {
        ZendeskTicketsUpdateFromUnity ticketsUpdate = new ZendeskTicketsUpdateFromUnity();
        ticketsUpdate.gameObject = gameObject;
        ticketsUpdate.callbackMethod = callbackMethod;

        CheckTicketsInZendesk(ticketsUpdate);
    }

    public static void CheckTicketsInZendesk(ZendeskTicketsUpdateFromUnity ticketsUpdate)
    {
        // Two steps: the second call, for the device's updates, is made only after the full
        // request list loads. The updates go to TicketUpdatesCallback, and an error at either step
        // reaches OnError.
        Support.INSTANCE.provider()
                .requestProvider().getAllRequests( new ZendeskCallback<List<Request>>()
                {
                    @Override
                    public final void onError(ErrorResponse error)
                    {
                        ticketsUpdate.OnError(error.getReason());
                    }

                    @Override
                    public final void onSuccess(List<Request> requests)
                    {
                        Support.INSTANCE.provider()
                                .requestProvider().getUpdatesForDevice(new TicketUpdatesCallback(ticketsUpdate));
                    }
                });
    }

    @Deprecated
    public static void ClearDeepLink()
    {
        deepLink = "";
    }

    public static void SetAppScreen(String screenName)
    {
        AdsManager.instanceHolder.getInstance().setScreen(screenName);
    }

    public static void LogUnityException(Throwable exception)
    {
        FirebaseLogger.logException(exception);
    }

    public static String GetAdvertisingId()
    {
        // blockingGet waits on the calling thread for the value and rethrows any error, so a slow
        // identifier source stalls the caller.
        return (String) Identification.factory.create().getGoogleAdId().blockingGet();
    }

    public static String GetAdjustId()
    {
        // firstOrError makes a source that completes without emitting fail with
        // NoSuchElementException instead of returning null.
        return (String) Identification.factory.create().getAdjustIdObservable().firstOrError().blockingGet();
    }

    public static String GetInstallationId()
    {
        return (String) Identification.factory.create().getInstallationId().asObservable().firstOrError().blockingGet();
    }

    public static String GetLocale()
    {
        return Locale.getDefault().toString();
    }

    public static int GetStatusBarHeight()
    {
        int statusBarHeight = 0;
        // An identifier of 0 means the platform has no such dimension, and the height stays 0.
        int statusBarResId = activity.getResources().getIdentifier("status_bar_height", "" + "dimen", "android");
        if (statusBarResId > 0)
        {statusBarHeight = activity.getResources().getDimensionPixelSize(statusBarResId);}
        return statusBarHeight;
    }

    public static int GetNavigationBarHeight()
    {
        int navigationBarHeight = 0;
        return navigationBarHeight;
    }

    public static void SetNavBarColor(int[] colorRGBA)
    {
        // Window changes must happen on the UI thread; runOnUiThread runs the task at once if
        // already there.
        activity.runOnUiThread(new androidx.core.widget.c(colorRGBA, 2));
    }

    public static void SetNavBarDefaultColor()
    {
        activity.runOnUiThread(new NavBarColorTask());
    }

    public static void SetStatusBarColor(int[] colorRGBA)
    {
        activity.runOnUiThread(new androidx.core.widget.b(colorRGBA, 4));
    }

    public static void SetStatusBarDefaultColor()
    {
        // Restores the color captured in initialize, so it reflects the window at that moment, not
        // any later change.
        activity.runOnUiThread(new SystemUiTask(0));
    }

    public static boolean IsReadPermissionGranted()
    {
        int  PermissionState = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        return PermissionState == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean ShouldShowPermissionDialog()
    {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void RequestPermissions()
    {
        // The result arrives in the activity's onRequestPermissionsResult with code 101.
        int PERMISSION_REQUEST_CODE = 101;
        String [] permissionsArray = {Manifest.permission.READ_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(activity, permissionsArray, PERMISSION_REQUEST_CODE);
    }

    public static void RequestSettings()
    {
        Intent intentSettings = new Intent();
        intentSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI with this app's name makes Settings open this app's details page.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intentSettings.setData(uri);
        activity.startActivity(intentSettings);
    }

    public static String GetDeepLink()
    {
        // Read then cleared, so each link is returned once; a second call gives an empty string
        // until a new intent sets it.
        String link = deepLink;
        ClearDeepLink();
        return link;
    }

    public static void initialize(@NonNull TemplateActivity newActivity) throws PackageManager.NameNotFoundException
    {
        activity = newActivity;
        // Posted first, so the lock-screen flags are cleared on the UI thread while the rest of
        // setup continues here.
        activity.runOnUiThread(new WindowFlagsTask(0));

        ApplicationInfo applicationInfo = activity.getPackageManager()
                .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
        // These three values come from this package's manifest meta-data; GET_META_DATA is needed
        // for metaData to be filled.
        String zendeskUrl = (String) applicationInfo.metaData.get("zendesk_url");
        String appId = (String) applicationInfo.metaData.get("zendesk_app_id");
        String oauthClientId = (String) applicationInfo.metaData.get("zendesk_oauth_client_id");

        Zendesk.INSTANCE.init(activity.getApplicationContext(), zendeskUrl, appId, oauthClientId);
        Identity identity = new AnonymousIdentity();
        Zendesk.INSTANCE.setIdentity(identity);

        // Support is initialized after Zendesk because it takes the initialized Zendesk instance.
        Support.INSTANCE.init(Zendesk.INSTANCE);
        defaultNavBarColor = activity.getWindow().getNavigationBarColor();
        defaultStatusBarColor = activity.getWindow().getStatusBarColor();
    }
}
