// Stand-in for Zendesk's SDK (not served here): the device's tickets, kept in a local list.
package zendesk.support;

import android.os.Handler;
import android.os.Looper;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import zendesk.core.Zendesk;

public class RequestProvider
{
    /** The tickets of this device, as the support server would list them. */
    public final List<Request> requests = new CopyOnWriteArrayList<>();

    public void getAllRequests(ZendeskCallback<List<Request>> callback)
    {
        deliver(callback, new ArrayList<>(requests));
    }

    public void getUpdatesForDevice(ZendeskCallback<RequestUpdates> callback)
    {
        Map<String, Integer> updates = new LinkedHashMap<>();
        for (Request request : requests)
        {
            if (request.unreadComments() > 0)
            {
                updates.put(request.getId(), request.unreadComments());
            }
        }
        deliver(callback, new RequestUpdates(updates));
    }

    // Like the SDK, answers on the main thread.
    private static <T> void deliver(ZendeskCallback<T> callback, T result)
    {
        final String problem = Zendesk.INSTANCE.problem();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (problem != null)
            {
                callback.onError((ErrorResponse) () -> problem);
            }
            else
            {
                callback.onSuccess(result);
            }
        });
    }
}
