package com.google.gson;

/**
 * Gson under its minified name: b(type, json) = fromJson(json, type).
 */
public final class n_2 {

    public final Gson gson = new Gson();

    public <T> T b(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }
}
