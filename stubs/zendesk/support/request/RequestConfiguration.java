// Stand-in for Zendesk's SDK (not served here): the fields that a new ticket gets.
package zendesk.support.request;

import java.util.ArrayList;
import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.support.CustomField;

/**
 * Keeps only custom fields; the SDK's version also takes a subject and tags.
 */
public class RequestConfiguration implements Configuration
{
    private final ArrayList<CustomField> customFields;

    RequestConfiguration(List<CustomField> customFields)
    {
        this.customFields = new ArrayList<>(customFields);
    }

    public List<CustomField> getCustomFields()
    {
        return customFields;
    }

    public static class Builder
    {
        private List<CustomField> customFields = new ArrayList<>();

        public Builder withCustomFields(List<CustomField> customFields)
        {
            this.customFields = customFields;
            return this;
        }

        public Configuration config()
        {
            return new RequestConfiguration(customFields);
        }
    }
}
