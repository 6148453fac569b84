// Stand-in for the LinkedIn sign-in service: why a sign-in failed.
package com.linkedin.platform.errors;

public class LIAuthError extends Exception {

    public LIAuthError(String message) {
        super(message);
    }
}
