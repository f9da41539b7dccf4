package consentsettings

import adsdto.NetworksDto
import com.lorrafen.ads.AdNetwork
import settingsmappers.NetworkSettingsMapper

/** TikTok beside the mediator. */
class ConsentSettingsMapper : NetworkSettingsMapper(AdNetwork.TikTok, NetworksDto::consentSettings)
