// Stand-in for Moloco's user-event builder service (not served here): only passed through by the native template provider.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

interface CustomUserEventBuilderService
