package database;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Stand-in for the Realtime Database's snapshot of a node; getValue gives an object node as a Map. */
public class DataSnapshot {
    private final Object value;

    public DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        if (!(value instanceof JSONObject)) {
            return value;
        }
        JSONObject node = (JSONObject) value;
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, node.opt(key));
        }
        return map;
    }
}
