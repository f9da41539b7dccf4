package advertising

import android.app.Application

/** The ad servers that the ad analytics prefer among those available, for this application. */
class PreferredAvailableServersRepository(private val application: Application)
