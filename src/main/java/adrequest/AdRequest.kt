package adrequest

import impression.ImpressionId

/** One ad request of a load cycle. */
data class AdRequest(val impressionId: ImpressionId, val requestedAt: Long)
