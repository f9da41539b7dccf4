// Stand-in for Zendesk's SDK (not served here): the list of this device's tickets.
package zendesk.support.requestlist;

import zendesk.support.Request;
import zendesk.support.Support;
import zendesk.support.SupportScreen;

public class RequestListActivity extends SupportScreen
{
    public static Builder builder()
    {
        return new Builder(RequestListActivity.class);
    }

    @Override
    protected String describe()
    {
        StringBuilder text = new StringBuilder("My tickets");
        if (Support.INSTANCE.provider() != null)
        {
            // Reads the local list, skipping the provider's init and identity check.
            for (Request request : Support.INSTANCE.provider().requestProvider().requests)
            {
                text.append('\n').append(request.getId());
            }
        }
        return text.toString();
    }
}
