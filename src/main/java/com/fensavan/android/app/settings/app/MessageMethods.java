/*
 * Provides one static helper that shows a long-duration toast; the private constructor throws, so
 * the class is never instantiated.
 */
package com.fensavan.android.app.settings.app;

import android.content.Context;
import android.widget.Toast;

public class MessageMethods {
    private MessageMethods() {
        throw new IllegalAccessError("MessageMethods is constants class, you" +
                " cannot instantiate it !");
    }

    public static void displayToast(Context context, String string) {
        Toast.makeText(context, string, Toast.LENGTH_LONG).show();
    }
}
