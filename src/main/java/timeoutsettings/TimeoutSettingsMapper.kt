package timeoutsettings

import adsdto.NetworksDto
import com.lorrafen.ads.AdNetwork
import settingsmappers.NetworkSettingsMapper

/** Vungle beside the mediator. */
class TimeoutSettingsMapper : NetworkSettingsMapper(AdNetwork.Vungle, NetworksDto::timeoutSettings)
