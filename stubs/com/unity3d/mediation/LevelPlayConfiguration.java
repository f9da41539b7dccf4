// Stand-in for Unity's LevelPlay SDK: what a successful init answers.
package com.unity3d.mediation;

public final class LevelPlayConfiguration {
}
