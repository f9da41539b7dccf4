package frequencysettings

import adsdto.NetworksDto
import com.lorrafen.ads.AdNetwork
import settingsmappers.NetworkSettingsMapper

/** PubNative beside the mediator. */
class FrequencySettingsMapper : NetworkSettingsMapper(AdNetwork.PubNative, NetworksDto::frequencySettings)
