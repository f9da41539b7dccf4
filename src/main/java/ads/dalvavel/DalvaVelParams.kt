package ads.dalvavel

import android.app.Activity
import impression.ImpressionId

/** What a post-bid load needs: the impression it is for and the activity networks load on. */
open class DalvaVelParams(
    val impressionId: ImpressionId,
    val activity: Activity?
)
