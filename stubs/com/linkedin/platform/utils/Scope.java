// Stand-in for the LinkedIn sign-in service: the permissions a sign-in asks for.
package com.linkedin.platform.utils;

import java.util.Arrays;
import java.util.List;

public class Scope {

    public static final LIPermission R_BASICPROFILE = new LIPermission("r_basicprofile");
    public static final LIPermission R_EMAILADDRESS = new LIPermission("r_emailaddress");

    private final List<LIPermission> mPermissions;

    private Scope(LIPermission... permissions) {
        mPermissions = Arrays.asList(permissions);
    }

    public static Scope build(LIPermission... permissions) {
        return new Scope(permissions);
    }

    public static class LIPermission {
        private final String mName;

        public LIPermission(String name) {
            mName = name;
        }
    }
}
