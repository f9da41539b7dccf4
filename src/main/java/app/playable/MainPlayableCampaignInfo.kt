/*
 * Scheduled campaign that takes its details from a wrapped PlayableCampaignInfoImpl and adds
 * start, interval and count. nextShowTime places shows on a grid of start plus whole intervals.
 * Equality and hash cover the schedule fields and the inner info.
 */
package app.playable

import kotlin.math.max

class MainPlayableCampaignInfo(
    override val start: Int,
    override val interval: Int,
    override val count: Int,
    val playableCampaignInfo: PlayableCampaignInfoImpl
) : ScheduledCampaignInfo, PlayableCampaignDetails by playableCampaignInfo {

    override fun nextShowTime(time: Int, lastShowTime: Int, force: Boolean): Int {
        // Gives the next grid point strictly after time, for example start=10, interval=5, time=22
        // gives (12/5+1)*5+10=25. An interval of zero throws ArithmeticException once time reaches
        // start.
        val nextShowTime =
            if (time < start) {
                start
            } else {
                ((time - start) / interval + 1) * interval + start
            }

        // Without force, a campaign not shown within the current interval falls back to now (or start).
        val shownInCurrentInterval = lastShowTime in (nextShowTime - interval)..time
        // With the numbers above, lastShowTime=21 lies in 20..22 and 25 is returned, while
        // lastShowTime=15 returns 22 unless force is set.
        return if (!force && !shownInCurrentInterval) max(time, start) else nextShowTime
    }

    override fun equals(other: Any?): Boolean = when (other) {
        is MainPlayableCampaignInfo -> start == other.start &&
                interval == other.interval && count == other.count &&
                playableCampaignInfo == other.playableCampaignInfo
        else -> false
    }

    override fun hashCode(): Int {
        var result = start
        result = 31 * result + interval
        result = 31 * result + count
        result = 31 * result + playableCampaignInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "MainPlayableCampaignInfo(start=$start, interval=$interval, count=$count, playableCampaignInfo=$playableCampaignInfo)"
    }
}
