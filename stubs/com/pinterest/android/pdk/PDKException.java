// Stand-in for the Pinterest sign-in service: why a sign-in failed.
package com.pinterest.android.pdk;

public class PDKException extends Exception {

    public PDKException(String message) {
        super(message);
    }
}
