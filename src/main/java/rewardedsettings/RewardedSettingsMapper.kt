package rewardedsettings

import adsdto.NetworksDto
import com.lorrafen.ads.AdNetwork
import settingsmappers.NetworkSettingsMapper

/** MobileFuse beside the mediator. */
class RewardedSettingsMapper : NetworkSettingsMapper(AdNetwork.MobileFuse, NetworksDto::rewardedSettings)
