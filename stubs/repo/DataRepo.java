package repo;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

import database.DataSnapshot;

/**
 * Stand-in for the Realtime Database's repo, answered by a small local database: the JSON file
 * database.json on the class path (src/main/resources) holds the whole tree. A value listener
 * gets the value at its path once, on the run loop.
 */
public class DataRepo {
    public final RepoEnvironment environment = new RepoEnvironment();

    public void addEventCallback(ValueRegistration registration) {
        Object node;
        try (InputStream in = DataRepo.class.getResourceAsStream("/database.json")) {
            node = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            throw new IllegalStateException("local database.json can't be read", e);
        }
        for (String key : registration.spec.path.toString().split("/")) {
            if (!key.isEmpty()) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
            }
        }
        registration.listener.onDataChange(new DataSnapshot(node));
    }
}
