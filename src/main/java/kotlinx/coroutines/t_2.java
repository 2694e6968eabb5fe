package kotlinx.coroutines;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.storage.StorageException;

/**
 * The app's own statics: the locale helper (the language
 * is kept in the "language_key" preference), the cache's directory maker and the server values
 * that restored database writes are resolved against.
 */
public final class t_2 {

    /** Applies the saved language to the context's resources and returns a context in it. */
    public static Context J(Context context) {
        return M(context, PreferenceManager.getDefaultSharedPreferences(context).getString("language_key", "en"));
    }

    /** Saves the language and returns a context whose resources use it. */
    public static Context M(Context context, String language) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("language_key", language).apply();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }

    /** Creates the directory (and its parents); a file in its place is deleted first. */
    public static void w(File directory) throws StorageException {
        if (directory.exists()) {
            if (directory.isDirectory()) {
                return;
            }
            if (!directory.delete()) {
                throw new StorageException(directory.getAbsolutePath());
            }
        }
        if (!directory.mkdirs() && !directory.isDirectory()) {
            throw new StorageException(directory.getAbsolutePath());
        }
    }

    /** The server values a write may name: "timestamp" is the server clock's time now. */
    public static Map<String, Object> j(Object serverClock) {
        Map<String, Object> values = new HashMap<>();
        values.put("timestamp", serverClock instanceof Number ? ((Number) serverClock).longValue() : System.currentTimeMillis());
        return values;
    }

    /** The overwrite with each server-value placeholder ({".sv": name}) replaced by its value. */
    public static <T> T H(T node, Object valueProvider, Map<String, Object> serverValues) {
        return resolve(node, serverValues);
    }

    /** The merge with each server-value placeholder replaced, as in {@link #H}. */
    public static <T> T G(T merge, Object syncTree, Object path, Map<String, Object> serverValues) {
        return resolve(merge, serverValues);
    }

    @SuppressWarnings("unchecked")
    private static <T> T resolve(T value, Map<String, Object> serverValues) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<Object, Object> map = (Map<Object, Object>) value;
        if (map.size() == 1 && map.containsKey(".sv")) {
            Object resolved = serverValues.get(String.valueOf(map.get(".sv")));
            return resolved != null ? (T) resolved : value;
        }
        Map<Object, Object> out = new HashMap<>();
        for (Map.Entry<Object, Object> entry : map.entrySet()) {
            out.put(entry.getKey(), resolve(entry.getValue(), serverValues));
        }
        return (T) out;
    }
}
