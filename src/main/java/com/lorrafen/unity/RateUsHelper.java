/*
 * Opens this app's store page, and starts the in-app review flow for the Unity player's current
 * activity. The review path is asynchronous: ShowRateUsDialog requests review info, and a
 * ForwardingCallback passes the finished task back to onReviewRequestComplete. The flow launches
 * only if that request succeeded.
 */
package com.lorrafen.unity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.unity3d.player.UnityPlayer;

public class RateUsHelper
{
    private static final String MARKET_APP_DETAILS_ID     = "market://details?id=";
    private static final String MARKET_WEB_DETAILS_ID     = "https://play.google.com/store/apps/details?id=";

    public static void OpenAppInPlayStore(String appBundleId)
    {
        Activity mainActivity = UnityPlayer.currentActivity;
        // The market: scheme is tried first. When nothing can open it, OpenLink returns false and
        // the same id is opened as a web address.
        boolean isLinkOpened = OpenLink(mainActivity, MARKET_APP_DETAILS_ID + appBundleId);
        if (!isLinkOpened)
        {OpenLink(mainActivity, MARKET_WEB_DETAILS_ID + appBundleId);}
    }

    private static boolean OpenLink(Context context , String url)
    {
        Intent openLinkIntent = new Intent(Intent.ACTION_VIEW);
        // Lets the link start even when the given Context is not an activity.
        openLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openLinkIntent.setData(Uri.parse(url));
        try
        {
            // Any exception, for example when no installed app handles the URL, becomes false so
            // the caller can try the fallback.
            context.startActivity(openLinkIntent);
            return true;
        }
        catch (Exception e)
        {return false;}

    }

    public static void ShowRateUsDialog()
    {
        final Activity activity = UnityPlayer.currentActivity;
        final ReviewManager androidManager = ReviewManagerFactory.create(activity);
        androidManager.requestReviewFlow()
                .addOnCompleteListener(new ForwardingCallback(0, androidManager, activity));
    }

    private static void ShowRateUsDialogOnCompleteListener(@NonNull Task<ReviewInfo> request, ReviewManager manager, Activity activity)
    {
        // A failed request ends here: no review flow and nothing reported to Unity.
        if (request.isSuccessful())
        {
            ReviewInfo reviewInfo = request.getResult();
            manager.launchReviewFlow(activity, reviewInfo);
        }
    }

    public static void onReviewRequestComplete(ReviewManager manager, Activity activity, Task task)
    {
        handleReviewComplete(manager, activity, task);
    }

    private static void handleReviewComplete(ReviewManager manager, Activity activity, Task task)
    {
        ShowRateUsDialogOnCompleteListener(task, manager, activity);
    }
}
