// Stand-in for the MobileFuse video click-through setting.
package com.mobilefuse.sdk.video;

public enum ClickthroughBehaviour { DEFAULT, CTA_ONLY }
