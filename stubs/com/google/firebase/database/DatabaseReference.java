// Stand-in for Firebase Realtime Database, which cannot be had here: only what the app and FirebaseUI call.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A location in the tree that can be written. Writes change the tree at once; listeners hear of
 * them later, on the main thread.
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    /** A child name, or a path of names split by '/'. */
    public DatabaseReference child(String pathString) {
        List<String> child = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                child.add(key);
            }
        }
        return new DatabaseReference(database, child);
    }

    /** A new child whose key is unique and sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(database.pushKey());
    }

    /** The last name of the path; null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /**
     * Replaces the value here. A model is stored through its public getters, getRohaniId() as
     * rohaniId; null removes the node with its children, and null children are left out.
     */
    public void setValue(Object value) {
        database.write(this, Collections.singletonMap("", value));
    }

    /** Writes only the given children (names or paths under here), as setValue would each. */
    public void updateChildren(Map<String, Object> update) {
        database.write(this, update);
    }

    public void removeValue() {
        setValue(null);
    }

    /** Every location is kept here, so there is nothing to do. */
    public void keepSynced(boolean keepSynced) {
    }

    /**
     * A written value in the tree's form: String, Boolean, Long, Double, or a TreeMap of such
     * children, never empty; null for nothing.
     */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            return value instanceof Double || value instanceof Float ? (Object) number.doubleValue() : (Object) number.longValue();
        }
        Map<?, ?> children;
        if (value instanceof Map) {
            children = (Map<?, ?>) value;
        } else if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            Map<String, Object> fields = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fields.put(key, json.opt(key));
            }
            children = fields;
        } else {
            Map<String, Object> fields = new HashMap<>();
            for (Map.Entry<String, Method> getter : DataSnapshot.getters(value.getClass()).entrySet()) {
                try {
                    fields.put(getter.getKey(), getter.getValue().invoke(value));
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new DatabaseException("Cannot read " + getter.getValue(), e);
                }
            }
            children = fields;
        }
        TreeMap<String, Object> node = new TreeMap<>();
        for (Map.Entry<?, ?> entry : children.entrySet()) {
            Object child = toTree(entry.getValue());
            if (child != null) {
                node.put(entry.getKey().toString(), child);
            }
        }
        return node.isEmpty() ? null : node;
    }
}
