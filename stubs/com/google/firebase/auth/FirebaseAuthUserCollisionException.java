// Stand-in for Firebase Authentication's FirebaseAuthUserCollisionException
// (com.google.firebase.auth.FirebaseAuthUserCollisionException), which no registry serves here: the
// failure of making an account for an e-mail that already has one.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends Exception {

    public FirebaseAuthUserCollisionException(String message) {
        // Unlike the library's, not a FirebaseAuthException and carries no error code.
        super(message);
    }
}
