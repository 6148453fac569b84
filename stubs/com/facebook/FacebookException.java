// Stand-in for the Facebook SDK (a sign-in service): why a sign-in failed.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
