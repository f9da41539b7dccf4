// Stand-in for Zendesk's SDK (not served here): the support providers.
package zendesk.support;

public class ProviderStore
{
    private final RequestProvider requestProvider = new RequestProvider();

    public RequestProvider requestProvider()
    {
        return requestProvider;
    }
}
