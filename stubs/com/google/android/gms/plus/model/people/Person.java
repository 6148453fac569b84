// Stand-in for the Google+ sign-in service: the signed-in person of the local test account.
package com.google.android.gms.plus.model.people;

public class Person {

    private final String mId;

    public Person(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }
}
