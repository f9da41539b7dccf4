/*
 * How a show ended: failed, or shown with impression data.
 */
package adcycle

import impression.ImpressionData

sealed class ShowResult {
    object Failed : ShowResult()
    data class Success(val impressionData: ImpressionData) : ShowResult()
}
