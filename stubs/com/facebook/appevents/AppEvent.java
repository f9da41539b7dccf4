// Stand-in for Meta's audience SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package com.facebook.appevents;

public class AppEvent {
}
