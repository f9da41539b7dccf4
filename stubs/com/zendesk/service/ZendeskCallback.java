// Stand-in for Zendesk's SDK (not served here): the callback of its providers.
package com.zendesk.service;

public abstract class ZendeskCallback<T>
{
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
