package com.solrinix.app.utils;

import com.google.gson.Gson;

/** Turns the server's JSON answers into the app's beans. */
public class ParseUtils {
    private static final Gson GSON = new Gson();

    public static <T> T parseJson(String json, Class<T> clazz) {
        // Returns null for null or empty text. Malformed JSON throws JsonSyntaxException.
        return GSON.fromJson(json, clazz);
    }
}
