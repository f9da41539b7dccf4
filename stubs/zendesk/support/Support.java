// Stand-in for Zendesk's SDK (not served here): the support module over the Zendesk account.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support
{
    INSTANCE;

    private ProviderStore providerStore;

    public void init(Zendesk zendesk)
    {
        if (providerStore == null)
        {
            providerStore = new ProviderStore();
        }
    }

    /** Null until init. */
    public ProviderStore provider()
    {
        return providerStore;
    }
}
