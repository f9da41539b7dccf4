/*
 * Launch activity built on the ads consent splash. It locks phones to portrait, forwards lifecycle
 * events to WrapperAndroid, and copies the incoming intent's data string into UnityUtils.deepLink.
 * It starts TemplateActivity when the superclass calls openMainActivity.
 */
package com.lorrafen.template;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.lorrafen.ads.consent.AdsSplashConsentActivity;
import com.lorrafen.unity.UnityUtils;
import com.lorrafen.wrappers.WrapperAndroid;

import org.jetbrains.annotations.Nullable;

public class SplashActivity extends AdsSplashConsentActivity
{
	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState)
	{
		// The is_tablet resource is false on phones, so only phones are locked to portrait;
		// tablets keep any orientation.
		if (!getResources().getBoolean(com.lorrafen.number.tiles.games.R.bool.is_tablet))
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onCreate(savedInstanceState);
		WrapperAndroid.OnCreate(this, savedInstanceState);
	}
	
	@Override
	public final void onPause()
	{
		WrapperAndroid.OnPause(this);
		super.onPause();
	}
	
	@Override
	public final void onResume()
	{
		WrapperAndroid.OnResume(this);
		super.onResume();
		
		// Reads getIntent(), which onNewIntent replaces. Bug-report and get-content intents are
		// skipped and leave deepLink as it was.
		Intent intent = getIntent();
		if (!Intent.ACTION_BUG_REPORT.equals(intent.getAction()) && !Intent.ACTION_GET_CONTENT.equals(intent.getAction()))
		{
			UnityUtils.deepLink = intent.getDataString();
		}
	}
	
	@Override
	public final void onNewIntent(Intent intent)
	{
		WrapperAndroid.OnNewIntent(this, intent);
		super.onNewIntent(intent);
		if (!Intent.ACTION_BUG_REPORT.equals(intent.getAction()) && !Intent.ACTION_GET_CONTENT.equals(intent.getAction()))
		{
			// Without setIntent, the next onResume would read the old intent and overwrite
			// deepLink with its data.
			setIntent(intent);
			UnityUtils.deepLink = intent.getDataString();
		}
	}
	
	@Override
	public final void openMainActivity()
	{
		startActivity(new Intent(this, TemplateActivity.class));
	}
}
