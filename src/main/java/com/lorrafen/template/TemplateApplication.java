/*
 * Application subclass that creates the AdsManager instance during module setup. When the base
 * context is attached, it sets three loggers to log everything in debuggable builds and nothing
 * otherwise.
 */
package com.lorrafen.template;

import android.content.Context;

import com.lorrafen.ads.AdsManager;

import logging.AdLogger;
import application.BaseApplication;
import app.ext.AppInfoKt;
import logging.SdkLogger;
import modules.ModulesLogger;

import java.util.logging.Level;

public class TemplateApplication extends BaseApplication
{
	@Override
	public final void initModules()
	{
		AdsManager.instanceHolder.getInstance(this);
	}

	@Override
	public final void attachBaseContext(Context base)
	{
		super.attachBaseContext(base);

		// Init logging level.
		Level level;
		if (AppInfoKt.isDebuggable(base))
		{
			level = Level.ALL;
		}
		else
		{
			level = Level.OFF;
		}
		ModulesLogger.MODULES.setLogLevel(level);
		SdkLogger.INSTANCE.setLogLevel(level);
		AdLogger.INSTANCE.setLogLevel(level);
	}
}
