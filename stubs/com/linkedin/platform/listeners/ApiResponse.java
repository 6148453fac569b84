// Stand-in for the LinkedIn sign-in service: the answer to a profile request.
package com.linkedin.platform.listeners;

import org.json.JSONObject;

public class ApiResponse {

    private final JSONObject mData;

    public ApiResponse(JSONObject data) {
        mData = data;
    }

    public JSONObject getResponseDataAsJson() {
        return mData;
    }
}
