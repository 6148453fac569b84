// Stand-in for the Tumblr sign-in service (Loglr): the listeners of a sign-in.
package com.tumblr.loglr;

public final class Interfaces {

    private Interfaces() {
    }

    public interface LoginListener {
        void onLoginSuccessful(LoginResult loginResult);
    }

    public interface ExceptionHandler {
        void onLoginFailed(RuntimeException exception);
    }
}
