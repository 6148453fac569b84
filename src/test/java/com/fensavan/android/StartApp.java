package com.fensavan.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fensavan.android.app.ui.activities.dashboard.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

/**
 * The start: runs the app on Robolectric as a phone would, from the manifest's launcher until the
 * splash hands over, then prints the screen that shows and writes it to target/screen.png.
 * Run it with the command that the README gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Phone phone = new Phone();
        phone.launch();
        phone.runUntil(() -> !(phone.top() instanceof SplashScreenActivity), 30000);
        phone.run(1000);
        Activity screen = phone.top();
        System.out.println("SCREEN: " + screen.getClass().getName());
        System.out.println("TEXTS: " + phone.describe());
        View window = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("PICTURE: target/screen.png");
    }
}
