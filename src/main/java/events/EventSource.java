package events;

import fn.NordaViaViewModel;

import java.util.concurrent.Executor;

public interface EventSource {
    void addListener(Executor executor, Listener listener);

    /**
     * This takes the fn NordaViaViewModel, not the lu one.
     */
    void setOwner(NordaViaViewModel nordaViaViewModel);
}
