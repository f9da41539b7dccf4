// Stand-in for the AppLovin SDK's answer to initialisation.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
