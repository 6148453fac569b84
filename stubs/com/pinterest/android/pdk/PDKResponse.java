// Stand-in for the Pinterest sign-in service: the answer to a sign-in, the signed-in user.
package com.pinterest.android.pdk;

public class PDKResponse {

    private final Object mData;

    public PDKResponse(Object data) {
        mData = data;
    }

    public Object getData() {
        return mData;
    }
}
