// Stand-in for the LinkedIn sign-in service: valid once the test account signed in.
package com.linkedin.platform;

public class LISession {

    boolean mValid;

    public boolean isValid() {
        return mValid;
    }
}
