// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.rewarded.injections;

public class RewardedAdsModuleInterface {
    public static void registerRewardedDependencies(RewardedAdsModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) { }
}
