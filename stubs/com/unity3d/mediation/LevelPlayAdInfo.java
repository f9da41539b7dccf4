// Stand-in for Unity's LevelPlay SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package com.unity3d.mediation;

public class LevelPlayAdInfo {
}
