package nativesettings

import adsdto.NetworksDto
import com.lorrafen.ads.AdNetwork
import settingsmappers.NetworkSettingsMapper

/** Mintegral beside the mediator. */
class NativeSettingsMapper : NetworkSettingsMapper(AdNetwork.Mintegral, NetworksDto::nativeSettings)
