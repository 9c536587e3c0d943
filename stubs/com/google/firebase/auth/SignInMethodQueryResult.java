// Stand-in for Firebase Authentication's SignInMethodQueryResult
// (com.google.firebase.auth.SignInMethodQueryResult), which no registry serves here: the ways an e-mail
// can sign in.
package com.google.firebase.auth;

import java.util.List;

public interface SignInMethodQueryResult {
    List<String> getSignInMethods();
}
