package sessionsettings

import adsdto.NetworksDto
import com.lorrafen.ads.AdNetwork
import settingsmappers.NetworkSettingsMapper

/** Moloco beside the mediator. */
class SessionSettingsMapper : NetworkSettingsMapper(AdNetwork.Moloco, NetworksDto::sessionSettings)
