// Stand-in for Firebase Realtime Database, which cannot be had here: only what the app and FirebaseUI call.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One tree of values kept in this process, read and written by path through DatabaseReference.
 * When the system property firebase.database.file names a JSON file, the tree starts from it, and
 * with persistence enabled every change is written back to it; otherwise the tree starts empty.
 */
public class FirebaseDatabase {

    private static final String PUSH_DIGITS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private static FirebaseDatabase instance;

    /** Never changed once made: a write builds new maps along its path, so snapshots may share them. */
    private Object root;
    private String file;
    private boolean persistent;
    private final List<Listening> listenings = new ArrayList<>();
    private long lastPushTime;
    private long pushCount;

    private FirebaseDatabase() {
        open();
    }

    public static FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** There is one tree here, whatever the address. */
    public static FirebaseDatabase getInstance(String url) {
        return getInstance();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /**
     * The app calls this once, at its start, before any other use (as the library requires). So it
     * starts the tree as a new process finds it: read again from the file if one is named, else
     * empty, with no listener left from before. With persistence on, each change is written back.
     */
    public void setPersistenceEnabled(boolean enabled) {
        persistent = enabled;
        open();
    }

    private void open() {
        listenings.clear();
        root = null;
        file = System.getProperty("firebase.database.file");
        if (file != null && Files.exists(Paths.get(file))) {
            try {
                root = DatabaseReference.toTree(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
            } catch (IOException | JSONException e) {
                throw new DatabaseException("Cannot read " + file, e);
            }
        }
    }

    /** Sets each value at its key (a name or path) under ref, then tells the listeners once. */
    void write(DatabaseReference ref, Map<String, ?> values) {
        Object before = root;
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            root = put(root, ref.child(entry.getKey()).path, 0, DatabaseReference.toTree(entry.getValue()));
        }
        if (persistent && file != null) {
            try {
                Files.write(Paths.get(file), new JSONObject(children(root)).toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new DatabaseException("Cannot write " + file, e);
            }
        }
        for (Listening listening : new ArrayList<>(listenings)) {
            int common = Math.min(listening.path.size(), ref.path.size());
            if (listening.path.subList(0, common).equals(ref.path.subList(0, common))) {
                tell(listening, node(before, listening.path), node(root, listening.path));
            }
        }
    }

    /** Key of the push time in 8 digits of 64, sortable as text, then 12 of a count within it. */
    String pushKey() {
        long time = Math.max(System.currentTimeMillis(), lastPushTime);
        pushCount = time == lastPushTime ? pushCount + 1 : 0;
        lastPushTime = time;
        return digits(time, 8) + digits(pushCount, 12);
    }

    private static String digits(long value, int count) {
        char[] digits = new char[count];
        for (int i = count - 1; i >= 0; i--) {
            digits[i] = PUSH_DIGITS.charAt((int) (value & 63));
            value >>>= 6;
        }
        return new String(digits);
    }

    void listen(List<String> path, Object listener, boolean children) {
        Listening listening = new Listening(path, listener, children);
        listenings.add(listening);
        tell(listening, null, node(root, path));
    }

    void unlisten(List<String> path, Object listener, boolean children) {
        listenings.removeIf(l -> l.listener == listener && l.children == children && l.path.equals(path));
    }

    /** Posts to the main thread what changed from before to after at the listening's path. */
    private void tell(Listening listening, Object before, Object after) {
        DatabaseReference ref = new DatabaseReference(this, listening.path);
        if (!listening.children) {
            DataSnapshot snapshot = new DataSnapshot(ref, after);
            post(listening, () -> ((ValueEventListener) listening.listener).onDataChange(snapshot));
            return;
        }
        ChildEventListener listener = (ChildEventListener) listening.listener;
        Map<String, Object> old = children(before);
        Map<String, Object> now = children(after);
        for (Map.Entry<String, Object> child : old.entrySet()) {
            if (!now.containsKey(child.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(ref.child(child.getKey()), child.getValue());
                post(listening, () -> listener.onChildRemoved(snapshot));
            }
        }
        String previous = null;
        for (Map.Entry<String, Object> child : now.entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(ref.child(child.getKey()), child.getValue());
            String previousKey = previous;
            if (!old.containsKey(child.getKey())) {
                post(listening, () -> listener.onChildAdded(snapshot, previousKey));
            } else if (!old.get(child.getKey()).equals(child.getValue())) {
                post(listening, () -> listener.onChildChanged(snapshot, previousKey));
            }
            previous = child.getKey();
        }
    }

    /** Never inside the call that caused it, and not once the listener is removed. */
    private void post(Listening listening, Runnable event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listenings.contains(listening)) {
                event.run();
            }
        });
    }

    static Object node(Object tree, List<String> path) {
        for (String key : path) {
            tree = children(tree).get(key);
        }
        return tree;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.emptyMap();
    }

    /** A copy of tree with value at path from index i; a node left without children goes too. */
    private static Object put(Object tree, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        TreeMap<String, Object> node = new TreeMap<>(children(tree));
        Object child = put(node.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            node.remove(path.get(i));
        } else {
            node.put(path.get(i), child);
        }
        return node.isEmpty() ? null : node;
    }

    private static final class Listening {
        final List<String> path;
        final Object listener;
        final boolean children;

        Listening(List<String> path, Object listener, boolean children) {
            this.path = path;
            this.listener = listener;
            this.children = children;
        }
    }
}
