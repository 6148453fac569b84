package com.fensavan.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensavan.android.app.services.managers.apis.services.preferencesmanager.PreferencesManager;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.fensavan.android.app.services.repositories.providers.user.UserDataProvider;
import com.fensavan.android.app.settings.apis.PreferencesConstants;
import com.fensavan.android.app.ui.activities.dashboard.DashBoardActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * Plays the phone's part for the app under Robolectric: starts the manifest's launcher, keeps the
 * activity stack (starts what the app starts, finishes what it finishes, hands results back), lets
 * the main looper and the app's worker threads run in real time, and taps and types as a user.
 * Intents for other apps are kept in {@link #outside}.
 */
public class Phone {

    public final Application app = RuntimeEnvironment.getApplication();
    /** Intents the app sent to other apps (share, mail, camera...), oldest first; permission requests aside. */
    public final List<Intent> outside = new ArrayList<>();

    {
        Robolectric.setupContentProvider(MediaStore.class, android.provider.MediaStore.AUTHORITY);
    }

    /** The phone's media store, as far as apps reach it: Android asks it to scan a file handed to the camera. */
    public static class MediaStore extends android.content.ContentProvider {
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.parse("content://media/external/file/" + arg.hashCode()));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private Screen waitingForOutside;
    private Intent outsideForResult;

    private static class Screen {
        ActivityController<? extends Activity> controller;
        Activity caller;
        Intent intent;
        boolean forResult;
        boolean stopped;

        Activity activity() {
            return controller.get();
        }
    }

    /** Starts the launcher activity that the manifest names. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        start(null, main, false);
        return top();
    }

    /** A user as a finished sign-up leaves one: Ada Lovelace, with the device's token. */
    public static User signedUpUser() {
        User user = new User();
        user.setFirstName("Ada");
        user.setLastName("Lovelace");
        user.setToken("device");
        return user;
    }

    /** Stores the user as the signed-in one, who has seen the dashboard's first-open help, and starts the app up to the dashboard. */
    public DashBoardActivity launchSignedIn(User user) {
        UserDataProvider.save(user);
        PreferencesManager.getInstance().putBoolean(PreferencesConstants.DASHBOARD_FIRST_OPEN, true);
        launch();
        return runUntilOnTop(DashBoardActivity.class);
    }

    /** The activity on top of the stack, or null. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    public <T extends Activity> T top(Class<T> type) {
        return type.cast(top());
    }

    /** Lets the app run for this many real milliseconds. */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Lets the app run until the condition holds; fails after the timeout. */
    public void runUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; on screen: " + describe());
            }
            step();
        }
    }

    /** Runs until the given screen is on top. */
    public <T extends Activity> T runUntilOnTop(Class<T> type) {
        runUntil(() -> type.isInstance(top()), 20000);
        run(100);
        return top(type);
    }

    public View view(int id) {
        View view = top().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + app.getResources().getResourceEntryName(id) + " on " + describe());
        }
        return view;
    }

    public void tap(int id) {
        tap(view(id));
    }

    public void tap(View view) {
        view.performClick();
        run(100);
    }

    public void type(int id, String text) {
        ((TextView) view(id)).setText(text);
        run(50);
    }

    public void back() {
        top().onBackPressed();
        run(100);
    }

    /** Answers the last intent that the app sent to another app for a result. */
    public void answer(int resultCode, Intent data) {
        Screen caller = waitingForOutside;
        waitingForOutside = null;
        shadowOf(caller.activity()).receiveResult(outsideForResult, resultCode, data);
        run(100);
    }

    /** Answers the pending permission request as a user who allows it. */
    public void allowPermissions() {
        String[] names = outsideForResult.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(app).grantPermissions(names);
        int[] results = new int[names.length];
        answer(Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** The top screen's class and the texts of its shown views. */
    public String describe() {
        Activity top = top();
        if (top == null) {
            return "(nothing)";
        }
        StringBuilder text = new StringBuilder(top.getClass().getSimpleName());
        collectTexts(top.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collectTexts(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Finishes every screen and leaves the next test a new process on a new install: the app's
     * singletons are dropped, its database helper is released and its storage is emptied.
     */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).activity().finish();
        }
        step();
        freshInstall();
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            route(next);
        }
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            startService(next);
        }
        endFinishedScreens();
        draw();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs a service of the app that the app or Android starts, as Android would. */
    public void startService(Intent intent) {
        try {
            Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
                    .create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Draws the top screen when it has changed, as the phone's display does. */
    private void draw() {
        View window = top() == null ? null : top().getWindow().getDecorView();
        if (window != null && window.isDirty() && window.getWidth() > 0) {
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    private void route(Intent intent) {
        Screen callerScreen = callerScreen();
        Activity caller = callerScreen == null ? null : callerScreen.activity();
        boolean forResult = false;
        if (caller != null) {
            ShadowActivity.IntentForResult pending = shadowOf(caller).peekNextStartedActivityForResult();
            if (pending != null && pending.intent.filterEquals(intent)) {
                shadowOf(caller).getNextStartedActivityForResult();
                forResult = true;
            }
        }
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                outside.add(intent);
            }
            if (forResult) {
                waitingForOutside = callerScreen;
                outsideForResult = intent;
            }
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Screen screen : stack) {
                screen.activity().finish();
            }
            endFinishedScreens();
        }
        start(caller, intent, forResult);
    }

    /** The screen that can have started an activity: the top one still running (a finishing one may start its caller's next step). */
    private Screen callerScreen() {
        for (int i = stack.size() - 1; i > 0; i--) {
            if (!stack.get(i).activity().isFinishing()) {
                return stack.get(i);
            }
        }
        return stack.isEmpty() ? null : stack.get(0);
    }

    private void start(Activity caller, Intent intent, boolean forResult) {
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.activity().isFinishing()) {
            below.controller.pause();
        }
        Screen screen = new Screen();
        screen.caller = caller;
        screen.intent = intent;
        screen.forResult = forResult;
        try {
            screen.controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        stack.add(screen);
        screen.controller.setup();
        if (below != null && !below.activity().isFinishing()) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    private void endFinishedScreens() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (!screen.activity().isFinishing() || screen.activity().isDestroyed()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            if (!screen.stopped) {
                screen.controller.pause().stop();
            }
            screen.controller.destroy();
            stack.remove(i);
            if (screen.forResult && screen.caller != null && !screen.caller.isDestroyed()) {
                shadowOf(screen.caller).receiveResult(screen.intent, shadowOf(screen.activity()).getResultCode(),
                        shadowOf(screen.activity()).getResultIntent());
            }
            if (wasTop && !stack.isEmpty()) {
                Screen newTop = stack.get(stack.size() - 1);
                if (newTop.stopped && !newTop.activity().isFinishing()) {
                    newTop.controller.restart().resume();
                    newTop.stopped = false;
                }
            }
        }
    }

    private void freshInstall() {
        Path classes = Paths.get("target/classes");
        try (Stream<Path> files = Files.walk(classes.resolve("com/fensavan"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = classes.relativize(file).toString();
                if (name.endsWith(".class") && !name.contains("$")) {
                    resetSingletons(Class.forName(name.replace('/', '.').replace(".class", ""), false,
                            Phone.class.getClassLoader()));
                }
            }
            Field helper = OpenHelperManager.class.getDeclaredField("helper");
            helper.setAccessible(true);
            helper.set(null, null);
            Field count = OpenHelperManager.class.getDeclaredField("instanceCount");
            count.setAccessible(true);
            count.setInt(null, 0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        deleteTree(new File(com.fensavan.android.app.settings.apis.AppConstants.STORAGE_LOCATION));
    }

    private static void resetSingletons(Class<?> type) throws IllegalAccessException {
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                    && field.getType() == type) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
