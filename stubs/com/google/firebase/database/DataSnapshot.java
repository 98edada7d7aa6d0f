// Stand-in for the Firebase Realtime Database client: the data at one location, as read.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value == JSONObject.NULL ? null : value;
    }

    public String getKey() {
        int slash = ref.path.lastIndexOf('/');
        return ref.path.isEmpty() ? null : ref.path.substring(slash + 1);
    }

    public DatabaseReference getRef() {
        return ref;
    }

    /** The plain value: a Map for an object, a List for an array, else a String, Number or Boolean. */
    public Object getValue() {
        return plain(value);
    }

    /**
     * A new object of the class filled through its setters: key K goes to setK, with K's first
     * letter upper-cased. A key with no setter is skipped; an absent key leaves its field unset.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) return null;
        if (!(value instanceof JSONObject)) return valueType.cast(plain(value));
        JSONObject object = (JSONObject) value;
        try {
            T result = valueType.getDeclaredConstructor().newInstance();
            for (String key : Query.sortedKeys(object)) {
                if (key.isEmpty()) continue;
                // Only setters are used here; the Firebase client's mapper also fills public
                // fields.
                Method setter = setter(valueType, "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1));
                if (setter != null) setter.invoke(result, plain(object.opt(key)));
            }
            return result;
        } catch (InstantiationException | IllegalAccessException | NoSuchMethodException
                | InvocationTargetException | IllegalArgumentException e) {
            throw new DatabaseException("Cannot convert " + getKey() + " to " + valueType.getName() + ": " + e, e);
        }
    }

    private static Method setter(Class<?> type, String name) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == 1) return method;
        }
        return null;
    }

    /**
     * Numbers keep whatever type org.json parsed, while the Firebase client returns every number
     * as Long or Double.
     */
    private static Object plain(Object value) {
        if (value == null || value == JSONObject.NULL) return null;
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            for (String key : Query.sortedKeys(object)) map.put(key, plain(object.opt(key)));
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(plain(array.opt(i)));
            return list;
        }
        return value;
    }
}
