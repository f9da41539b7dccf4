// Stand-in for Zendesk's SDK (not served here): a ticket field set by the app.
package zendesk.support;

import java.io.Serializable;

public class CustomField implements Serializable
{
    private final Long id;
    private final Object value;

    public CustomField(Long id, String value)
    {
        this.id = id;
        this.value = value;
    }

    public Long getId()
    {
        return id;
    }

    public Object getValue()
    {
        return value;
    }
}
