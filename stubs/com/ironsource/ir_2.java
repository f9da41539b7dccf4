// Stand-in for ironSource's SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package com.ironsource;

public class ir_2 {
}
