/*
 * Wraps an org.json object parsed from a string. Its lookups return a default, an empty string or
 * null instead of throwing when a key is missing or has the wrong type.
 */
package com.lorrafen.unity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParams
{
	public JSONObject json;

	@NonNull
	public static JsonParams parse(@Nullable String jsonStr, @NonNull String jsonName)
	{
		try
		{
			final JsonParams params = new JsonParams();
			// A null or empty input gives an empty object, so later lookups fall back to their
			// defaults rather than failing.
			if (TextUtils.isEmpty(jsonStr))
			{
				params.json = new JSONObject();
			}
			else
			{
				params.json = new JSONObject(jsonStr);
			}
			return params;
		}
		catch (JSONException ex)
		{
			// Malformed JSON becomes an unchecked exception whose message is the given name
			// followed by the raw text.
			throw new RuntimeException(jsonName + ": " + jsonStr);
		}
	}


	public boolean hasValue(@NonNull String key)
	{
		// False both for an absent key and for a key holding JSON null.
		return json.has(key) && !json.isNull(key);
	}

	@NonNull
	public String getString(@NonNull String key)
	{
		try
		{
			return json.getString(key);
		}
		catch (JSONException ex)
		{
			json.toString();
		}
		return "";
	}

	public boolean getBoolean(@NonNull String key)
	{
		return getBoolean(key, false);
	}

	public boolean getBoolean(@NonNull String key, boolean defaultValue)
	{
		// Like getString, a missing or unconvertible value gives the default instead of throwing.
		try
		{
			return json.getBoolean(key);
		}
		catch (JSONException ex)
		{
			return defaultValue;
		}
	}

	public int getInt(@NonNull String key, int defaultValue)
	{
		try
		{
			return json.getInt(key);
		}
		catch (JSONException ex)
		{
			return defaultValue;
		}
	}

	@Nullable
	public ArrayList<String> getStringList(@NonNull final String key)
	{
		try
		{
			// A missing key or a non-array value gives null, while an empty array gives an empty
			// list. One element that fails to convert makes the whole result null.
			JSONArray array = json.getJSONArray(key);
			ArrayList<String> result = new ArrayList<>();
			for (int i = 0; i < array.length(); i++)
			{
				result.add(array.getString(i));
			}
			return result;
		}
		catch (JSONException ex)
		{
			json.toString();
		}
		return null;
	}

	@NonNull
	@Override
	public String toString()
	{
		return json.toString();
	}

}
