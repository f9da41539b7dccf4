// Stand-in for Google Mobile Ads (not served here): only the internal member that an app's merged lambda names; never run in this build.
package com.google.android.gms.ads;

public class AdValue {
}
