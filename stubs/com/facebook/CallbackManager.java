// Stand-in for the Facebook SDK (a sign-in service): LoginManager answers on the main looper
// itself, so no activity result is ever waited for here.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
