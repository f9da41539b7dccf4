package fn;

/**
 * The owner that {@link events.EventSource#setOwner} is handed; the files call no member of it.
 */
public final class NordaViaViewModel {}
