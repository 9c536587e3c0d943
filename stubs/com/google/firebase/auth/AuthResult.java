// Stand-in for Firebase Authentication's AuthResult (com.google.firebase.auth.AuthResult), which no
// registry serves here: the user a sign-in call signed in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
