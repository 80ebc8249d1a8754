/*
 * Wraps the app's default SharedPreferences. An object is Java-serialized, Base64-encoded and
 * stored as a string under a key, and getObject reverses those steps. The string and boolean
 * accessors pass straight through. Every write goes through commit, so it completes before the
 * method returns.
 */
package com.quadazo.zanwogirl.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

/**
 * SharedPreferences存取工具：对象序列化后以Base64文本存放
 */
public class SharedPreferencesUtil {
	private SharedPreferences sp;

	public SharedPreferencesUtil(Context context) {
		sp = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Only SharedPreferencesDTO values are accepted. An IOException from serialization, such as
	 * one from a non-serializable field, is rethrown unchecked as IllegalArgumentException.
	 */
	public void putObject(String key, SharedPreferencesDTO<?> object) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(object);
			// Closing flushes the object stream, so the byte array is complete before it is
			// encoded.
			oos.close();
			sp.edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).commit();
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * 读取对象，没有存过时返回null
	 */
	public Object getObject(String key, Class<?> clazz) throws SharedPreferenceException {
		String text = sp.getString(key, null);
		if (text == null) {
			return null;
		}
		try {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(
					Base64.decode(text, Base64.DEFAULT)));
			try {
				// cast throws ClassCastException when the stored object is not a clazz. The catch
				// below turns that, like bad Base64 or an unknown class, into
				// SharedPreferenceException naming the key.
				return clazz.cast(ois.readObject());
			} finally {
				ois.close();
			}
		} catch (Exception e) {
			throw new SharedPreferenceException("读取" + key + "失败", e);
		}
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void putString(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}
}
