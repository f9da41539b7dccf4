// Stand-in for Vungle's SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package com.vungle.ads;

public class k1_2 {
}
