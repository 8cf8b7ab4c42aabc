// Stand-in for Firebase Realtime Database, which cannot be had here: only what the app and FirebaseUI call.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The value at a location at one moment; later writes do not change it. */
public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    /** A child name or path; a missing child gives a snapshot that does not exist. */
    public DataSnapshot child(String path) {
        DatabaseReference child = ref.child(path);
        return new DataSnapshot(child, FirebaseDatabase.node(value, child.path.subList(ref.path.size(), child.path.size())));
    }

    public boolean exists() {
        return value != null;
    }

    /** String, Boolean, Long, Double or a Map of children; null when there is nothing here. */
    public Object getValue() {
        return value;
    }

    /**
     * The value as the given class: as stored when it is one, a plain value as its text for
     * String, otherwise a model made with its no-argument constructor whose private fields, named
     * after its getters, are filled from the children of those names.
     */
    public <T> T getValue(Class<T> type) {
        return fromTree(value, type);
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (String key : FirebaseDatabase.children(value).keySet()) {
            children.add(child(key));
        }
        return children;
    }

    public long getChildrenCount() {
        return FirebaseDatabase.children(value).size();
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    private static <T> T fromTree(Object value, Class<T> type) {
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        if (type == String.class && !(value instanceof Map)) {
            return type.cast(String.valueOf(value));
        }
        Map<?, ?> children = (Map<?, ?>) value;
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (String name : getters(type).keySet()) {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(model, fromTree(children.get(name), field.getType()));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Cannot make a " + type.getName() + " of " + value, e);
        }
    }

    /** A class's public getters by the names they are stored under: getRohaniId() as rohaniId. */
    static Map<String, Method> getters(Class<?> type) {
        Map<String, Method> getters = new TreeMap<>();
        for (Method method : type.getMethods()) {
            String name = method.getName();
            if (name.startsWith("get") && name.length() > 3 && method.getParameterCount() == 0
                    && method.getDeclaringClass() != Object.class) {
                getters.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), method);
            }
        }
        return getters;
    }
}
