package personal

import android.app.Application

/** The personal-data part of the ad analytics setup, for this application. */
class PersonalInitializer(private val application: Application)
