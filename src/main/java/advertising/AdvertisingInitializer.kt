package advertising

import android.app.Application

/** The advertising part of the ad analytics setup, for this application. */
class AdvertisingInitializer(private val application: Application)
