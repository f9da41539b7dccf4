package ad;

import impression.ImpressionData;
import io.reactivex.Observable;

/**
 * A loaded ad of any type. Java, so that Kotlin callers read {@code ad.impressionData} while
 * implementations override {@code getImpressionData()}.
 */
public interface Ad {
    void destroy();

    /** Whether the network takes a loss notice when another bid wins. */
    boolean canReportLoss();

    boolean isReady();

    boolean isClickable();

    boolean isPaused();

    /** The ad's state codes, starting with the current one. */
    Observable<Integer> getStateFlow();

    ImpressionData getImpressionData();
}
