// Stand-in for the Firebase Realtime Database client and its server. The database is the JSON file
// named by the system property firebase.database.json, of the shape the database console exports.
// A listener gets the node as it is in the file when the listener is added, on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class Query {
    /** Keys that are 32-bit integers come first, in number order, then the others as strings. */
    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer x = asInt(a), y = asInt(b);
            if (x != null && y != null) return x.compareTo(y);
            if (x != null || y != null) return x != null ? -1 : 1;
            return a.compareTo(b);
        }
    };

    final String path;
    private final Set<Object> listeners = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    Query(String path) {
        this.path = path.replaceAll("^/+|/+$", "");
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    /**
     * Every child arrives in one posted task in key order, and onChildChanged, onChildRemoved and
     * onChildMoved are never called, unlike the Firebase client, which keeps sending them.
     */
    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        listeners.add(listener);
        // The file is read inside this call, so a bad file throws DatabaseException to the caller,
        // where the Firebase client would report failures through onCancelled.
        final Object node = read();
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (!(node instanceof JSONObject)) return;
                JSONObject object = (JSONObject) node;
                String previous = null;
                for (String key : sortedKeys(object)) {
                    if (!listeners.contains(listener)) return;
                    listener.onChildAdded(new DataSnapshot(child(key), object.opt(key)), previous);
                    previous = key;
                }
            }
        });
        return listener;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        final Object node = read();
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) listener.onDataChange(new DataSnapshot(getRef(), node));
            }
        });
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        listeners.remove(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private DatabaseReference child(String key) {
        return getRef().child(key);
    }

    /** The node at this path in the database file, or null when there is no file or no node. */
    private Object read() {
        String file = System.getProperty("firebase.database.json");
        if (file == null || file.isEmpty() || !new File(file).isFile()) return null;
        Object node;
        try {
            node = new JSONObject(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new DatabaseException("Cannot read the database file " + file + ": " + e.getMessage(), e);
        }
        for (String segment : path.split("/+")) {
            if (segment.isEmpty()) continue;
            node = node instanceof JSONObject ? ((JSONObject) node).opt(segment) : null;
        }
        return node;
    }

    static List<String> sortedKeys(JSONObject object) {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = object.keys(); it.hasNext(); ) keys.add(it.next());
        Collections.sort(keys, KEY_ORDER);
        return keys;
    }

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
