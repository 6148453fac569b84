// Shared by the sign-in stand-ins (Facebook, Twitter, LinkedIn, Pinterest, Tumblr, Google+):
// reads the one local test account from stub-account.properties and delivers results later on
// the main looper, as a real sign-in returns after its own screen.
package stubaccount;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class StubAccount {

    public static final String FILE = "stub-account.properties";
    private static Properties sAccount;

    private StubAccount() {
    }

    /** The account's value for key, or null when the file or the key is missing or empty. */
    public static synchronized String get(String key) {
        if (sAccount == null) {
            sAccount = new Properties();
            try (InputStream in = StubAccount.class.getClassLoader().getResourceAsStream(FILE)) {
                if (in != null) {
                    sAccount.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                sAccount.clear();
            }
        }
        String value = sAccount.getProperty(key);
        return TextUtils.isEmpty(value) ? null : value.trim();
    }

    public static void later(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}
