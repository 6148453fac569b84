// Stand-in for the Pinterest sign-in service: receives the outcome of a sign-in.
package com.pinterest.android.pdk;

public class PDKCallback {

    public void onSuccess(PDKResponse response) {
    }

    public void onFailure(PDKException exception) {
    }
}
