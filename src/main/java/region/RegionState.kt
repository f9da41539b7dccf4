/*
 * Groups a Store with the RegionSourceProvider and LatStateProvider for region code to share.
 */
package region

import regionproviders.LatStateProvider
import regionproviders.RegionSourceProvider
import storage.Store

class RegionState(
  val store: Store,
  val regionSourceProvider: RegionSourceProvider,
  val latStateProvider: LatStateProvider,
)
