package privacysettings

import adsdto.NetworksDto
import com.lorrafen.ads.AdNetwork
import settingsmappers.NetworkSettingsMapper

/** Ogury beside the mediator. */
class PrivacySettingsMapper : NetworkSettingsMapper(AdNetwork.Ogury, NetworksDto::privacySettings)
