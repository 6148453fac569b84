// Stand-in for the LinkedIn sign-in service: why a profile request failed.
package com.linkedin.platform.errors;

public class LIApiError extends Exception {

    public LIApiError(String message) {
        super(message);
    }
}
