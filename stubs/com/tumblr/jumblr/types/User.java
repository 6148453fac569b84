// Stand-in for the Tumblr service (Jumblr): the signed-in Tumblr user.
package com.tumblr.jumblr.types;

public class User {

    private final String mName;

    public User(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
