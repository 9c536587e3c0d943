// Stand-in for Firebase Authentication's FirebaseUser (com.google.firebase.auth.FirebaseUser), which no
// registry serves here: a signed-in account of the FirebaseAuth stand-in. Only the members the app calls.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String mEmail;

    FirebaseUser(String email) {
        mEmail = email;
    }

    /** The account's e-mail; null for an account signed in anonymously or by another provider. */
    public String getEmail() {
        return mEmail;
    }
}
