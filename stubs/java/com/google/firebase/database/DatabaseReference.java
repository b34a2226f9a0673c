/*
 * Stand-in for Firebase Realtime Database's DatabaseReference (not served by any registry here): a
 * location in the in-memory FirebaseDatabase.
 */
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A location in the database, given by its path.
 */
public class DatabaseReference {

    private static final AtomicLong PUSH_COUNTER = new AtomicLong();
    private static final Gson GSON = new Gson();

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * The location at the relative path below this one.
     */
    public DatabaseReference child(String pathString) {
        String child = normalize(pathString);
        if (child.isEmpty()) {
            return this;
        }
        return new DatabaseReference(database, path.isEmpty() ? child : path + "/" + child);
    }

    /**
     * A new child location with a unique key; keys made later sort after earlier ones.
     */
    public DatabaseReference push() {
        String key = String.format(Locale.US, "%013d-%06d", System.currentTimeMillis(), PUSH_COUNTER.incrementAndGet());
        return child(key);
    }

    /**
     * Writes the value here. Strings, numbers and booleans are stored as they are; any other object
     * is stored as a copy of its fields (maps, lists and plain values), so later changes to the
     * object do not change what was written. Null removes the value.
     */
    public void setValue(Object value) {
        Object stored = value;
        if (value != null && !(value instanceof String) && !(value instanceof Number) && !(value instanceof Boolean)) {
            stored = GSON.fromJson(GSON.toJson(value), Object.class);
        }
        database.write(path, stored);
    }

    /**
     * The last part of the path, or null for the root.
     */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Strips leading, trailing and doubled slashes.
     */
    static String normalize(String path) {
        StringBuilder out = new StringBuilder();
        for (String part : (path == null ? "" : path).split("/")) {
            if (!part.isEmpty()) {
                if (out.length() > 0) {
                    out.append('/');
                }
                out.append(part);
            }
        }
        return out.toString();
    }
}
