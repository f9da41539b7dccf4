package com.lorrafen.ads.analytics

import controller.AnalyticsControllerDelegate

/** The ads manager's ad analytics controller, over its parts. */
internal class AnalyticsControllerImpl(private val delegate: AnalyticsControllerDelegate)
