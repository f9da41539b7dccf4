// Stand-in for Zendesk's SDK (not served here): the account settings and the user's identity.
package zendesk.core;

import android.content.Context;

public enum Zendesk
{
    INSTANCE;

    private String zendeskUrl;
    private String applicationId;
    private String oauthClientId;
    private Identity identity;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId)
    {
        this.zendeskUrl = zendeskUrl;
        this.applicationId = applicationId;
        this.oauthClientId = oauthClientId;
    }

    public void setIdentity(Identity identity)
    {
        this.identity = identity;
    }

    /** Null when requests can be made, else the reason they fail. */
    public String problem()
    {
        if (zendeskUrl == null || !zendeskUrl.startsWith("https://") || applicationId == null
                || applicationId.isEmpty() || oauthClientId == null || oauthClientId.isEmpty())
        {
            return "Zendesk is not initialized";
        }
        return identity == null ? "No identity is set" : null;
    }
}
