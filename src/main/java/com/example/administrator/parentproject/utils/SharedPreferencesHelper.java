/*
 * Wraps one private SharedPreferences file named by pref. The typed getter or setter is chosen
 * from the runtime class of the value or default. A single editor created in the constructor
 * serves all writes, and each write commits synchronously.
 */
package com.example.administrator.parentproject.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPreferencesHelper {
	private SharedPreferences.Editor editor;
	private SharedPreferences sharedPreferences;

	public SharedPreferencesHelper(Context context, String pref) {
		sharedPreferences = context.getSharedPreferences(pref,
				Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
	}

	/**
	 * Only String, Integer, Boolean, Float and Long are written. A Double, for example, stores
	 * nothing, but commit still runs.
	 */
	public void put(String key, Object value) {
		if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		}
		editor.commit();
	}

	/**
	 * The default's class selects the getter: a default of 0 returns an Integer. A null default,
	 * or one of another type, falls through to getString with a null default, so the result can be
	 * null.
	 */
	public Object getSharedPreference(String key, Object defaultvalue) {
		Object obj = null;

		if (defaultvalue instanceof String) {

			obj = sharedPreferences.getString(key, (String) defaultvalue);

		} else if (defaultvalue instanceof Integer) {

			obj = sharedPreferences.getInt(key, (Integer) defaultvalue);

		} else if (defaultvalue instanceof Boolean) {

			obj = sharedPreferences.getBoolean(key, (Boolean) defaultvalue);

		} else if (defaultvalue instanceof Float) {

			obj = sharedPreferences.getFloat(key, (Float) defaultvalue);

		} else if (defaultvalue instanceof Long) {

			obj = sharedPreferences.getLong(key, (Long) defaultvalue);

		} else

			obj = sharedPreferences.getString(key, null);

		return obj;

	}

	public void remove(String key) {
		editor.remove(key);
		editor.commit();
	}

	public void clear() {
		// clear plus commit empties the whole file, not just the keys written through this helper.
		editor.clear();
		editor.commit();
	}

	public Boolean contain(String key) {
		return sharedPreferences.contains(key);
	}

	public Map<String, ?> getAll() {
		return sharedPreferences.getAll();
	}
}
