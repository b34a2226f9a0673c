/*
 * Stand-in for Firebase Realtime Database's FirebaseDatabase (not served by any registry here): a
 * database kept in memory in this process, with no server behind it.
 */
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

/**
 * The database: values written through its references, by path ("a/b/c"), in memory.
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Map<String, Object> values = new TreeMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * A reference to the location at the given path, slash separated, from the root.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.normalize(path));
    }

    /**
     * A copy of every value written, keyed by its path, in path order.
     */
    public Map<String, Object> getValues() {
        synchronized (values) {
            return new TreeMap<>(values);
        }
    }

    /**
     * Stores the value at the path, replacing whatever was at it or below it; null removes.
     */
    void write(String path, Object value) {
        synchronized (values) {
            String prefix = path + "/";
            values.keySet().removeIf(key -> key.equals(path) || key.startsWith(prefix) || path.isEmpty());
            if (value != null) {
                values.put(path, value);
            }
        }
    }
}
