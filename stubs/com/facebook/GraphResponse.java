// Stand-in for the Facebook SDK (a sign-in service): goes with a Graph answer; the object itself
// is handed to the callback.
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
