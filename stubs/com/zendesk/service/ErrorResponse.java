// Stand-in for Zendesk's SDK (not served here): why a provider's request failed.
package com.zendesk.service;

public interface ErrorResponse
{
    String getReason();
}
