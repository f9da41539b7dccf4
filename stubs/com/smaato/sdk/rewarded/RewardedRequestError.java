// Stand-in for Smaato's SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package com.smaato.sdk.rewarded;

public class RewardedRequestError {
}
