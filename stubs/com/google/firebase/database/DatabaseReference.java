// Stand-in for the Firebase Realtime Database client: a location in the database.
package com.google.firebase.database;

public class DatabaseReference extends Query {
    DatabaseReference(String path) {
        super(path);
    }

    /**
     * Keys are not validated here; the Firebase client throws DatabaseException for a path
     * containing characters such as . # $ [ or ].
     */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }
}
