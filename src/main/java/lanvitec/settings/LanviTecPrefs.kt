/*
 * Reads cross promotion counters from one preferences file, keying per-campaign values by
 * substituting the campaign id into a key template; keys that are absent read as 0.
 */
package lanvitec.settings

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import app.ext.getPreferences

/** Class that works with cross promo shared preferences. */
public class LanviTecPrefs(context: Context) {
  @JvmField public val gson: Gson = Gson()

  @JvmField
  public val preferences: SharedPreferences =
      context.getPreferences("com.lorrafen.ads.CROSS_PROMO_SETTINGS")

  /**
   * For campaign id abc the key becomes cross_promo_abc_error_count.
   */
  fun getErrorCount(campaignId: String): Int =
      preferences.getInt(
          "cross_promo_<campaign_id>_error_count".replace("<campaign_id>", campaignId),
          0,
      )

  fun getImpressionCount(campaignId: String): Int =
      preferences.getInt(
          "cross_promo_<campaign_id>_impressions".replace("<campaign_id>", campaignId),
          0,
      )

  /**
   * This is one shared key, not scoped to any campaign.
   */
  fun getLastSessionShown(): Int = preferences.getInt("cross_promo_main_last_session_shown", 0)
}
