// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database is not
// served). It stands for the database server too: see Query for where the data comes from.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    /**
     * Needs no FirebaseApp here; the real getInstance throws when the default app has not been
     * initialized.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
