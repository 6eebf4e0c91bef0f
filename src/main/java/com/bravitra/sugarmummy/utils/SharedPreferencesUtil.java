package com.bravitra.sugarmummy.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * App-wide stored values in one preferences file. String, Integer, Boolean, Long and Float are
 * kept natively; any other object is kept as its Gson JSON and read back as the class of the
 * default value.
 */
public class SharedPreferencesUtil {

    private static SharedPreferencesUtil instance;
    private static SharedPreferences sp;
    private static final Gson gson = new Gson();
    /** Prefix of the "pass" value that putPassword writes: salt and PBKDF2 hash, never the password itself. */
    private static final String HASHED = "pbkdf2:";

    public static synchronized SharedPreferencesUtil getInstance(Context context, String name) {
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        if (instance == null) {
            instance = new SharedPreferencesUtil();
        }
        return instance;
    }

    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, gson.toJson(value));
        }
        editor.apply();
    }

    public static Object getData(String key, Object defaultValue) {
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        String json = sp.getString(key, null);
        return json == null ? defaultValue : gson.fromJson(json, defaultValue.getClass());
    }

    public static void exitAllClear() {
        sp.edit().clear().apply();
    }

    public static void putPassword(String password) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        putData("pass", HASHED + Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + hash(password, salt));
    }

    /**
     * Whether password is the account password kept under "pass". A value an older version kept in
     * plain text is compared as it is, and replaced by its hash when it matches.
     */
    public static boolean isPassword(String password) {
        String stored = String.valueOf(getData("pass", ""));
        if (!stored.startsWith(HASHED)) {
            if (stored.equals(password)) {
                putPassword(password);
            }
            return stored.equals(password);
        }
        String[] saltAndHash = stored.substring(HASHED.length()).split(":");
        return MessageDigest.isEqual(saltAndHash[1].getBytes(),
                hash(password, Base64.decode(saltAndHash[0], Base64.NO_WRAP)).getBytes());
    }

    private static String hash(String password, byte[] salt) {
        try {
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 160)).getEncoded();
            return Base64.encodeToString(key, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
