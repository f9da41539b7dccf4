package impression

import java.util.UUID

/** The id of one impression (one load cycle), sent with every event of its ad. */
data class ImpressionId(val id: String = UUID.randomUUID().toString()) {
    override fun toString(): String = id
}
