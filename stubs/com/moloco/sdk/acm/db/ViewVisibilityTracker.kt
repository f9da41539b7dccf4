// Stand-in for Moloco's view visibility tracker (not served here): only passed through by the native template provider.
package com.moloco.sdk.acm.db

interface ViewVisibilityTracker
