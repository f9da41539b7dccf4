// Stand-in for Zendesk's SDK (not served here): the tickets with unread comments.
package zendesk.support;

import java.util.Map;

public class RequestUpdates
{
    private final Map<String, Integer> requestUpdates;

    RequestUpdates(Map<String, Integer> requestUpdates)
    {
        this.requestUpdates = requestUpdates;
    }

    /** Ticket id to its number of unread comments. */
    public Map<String, Integer> getRequestUpdates()
    {
        return requestUpdates;
    }
}
