package packageinfo

import dao.DaoAdapter

/** The app's package facts for the ad analytics, read from the shared dao. */
class PackageInfoProvider(private val dao: DaoAdapter)
