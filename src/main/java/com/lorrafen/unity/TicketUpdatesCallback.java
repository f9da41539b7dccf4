/*
 * Receives the device's ticket updates from the Zendesk support provider and hands them to the
 * Unity-facing target.
 */
package com.lorrafen.unity;

import android.os.Handler;
import android.os.Looper;

import app.tasks.TaskRunnable;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import zendesk.support.RequestUpdates;

public final class TicketUpdatesCallback extends ZendeskCallback<RequestUpdates>
{
    public final ZendeskTicketsUpdateFromUnity unity;

    public TicketUpdatesCallback(ZendeskTicketsUpdateFromUnity ticketsUpdate)
    {
        super();
        this.unity = ticketsUpdate;
    }

    @Override
    public final void onError(ErrorResponse error)
    {
        // The reason is passed on, but OnError sends Unity -1 whatever the reason is.
        unity.OnError(error.getReason());
    }

    @Override
    public final void onSuccess(RequestUpdates requestUpdates)
    {
        // The TaskRunnable with code 5 runs on the main thread's looper, not on the thread
        // delivering this callback.
        Handler h = new Handler(Looper.getMainLooper());
        h.post( new TaskRunnable(5, requestUpdates, this.unity ));
    }
}
