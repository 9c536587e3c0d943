// Stand-in for Firebase Authentication's AuthCredential (com.google.firebase.auth.AuthCredential), which
// no registry serves here: a sign-in provider's name and the token it gave.
package com.google.firebase.auth;

public class AuthCredential {

    private final String mProvider;
    private final String mToken;

    AuthCredential(String provider, String token) {
        mProvider = provider;
        mToken = token;
    }

    String getProvider() {
        return mProvider;
    }

    String getToken() {
        return mToken;
    }
}
