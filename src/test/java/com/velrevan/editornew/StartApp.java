package com.velrevan.editornew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start here, where Robolectric is its host: mvn test -Dtest=StartApp -Dphoto=PHOTO.
 * It launches the picker, taps its button, answers the gallery with the photo, follows the
 * picker's intent into the editor and writes what the editor shows to target/editor.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity_Main editor = pickAndEdit(Uri.fromFile(new File(System.getProperty("photo")))).get();
        View screen = editor.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File out = new File("target/editor.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("The editor's screen: " + out.getAbsolutePath());
    }

    /**
     * Does what Android does from the manifest (creates Picasso's provider), launches the picker,
     * taps it, answers the gallery with photo and opens the editor that the picker starts.
     */
    static ActivityController<Activity_Main> pickAndEdit(Uri photo) throws InterruptedException {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.velrevan.editornew.com.squareup.picasso");
        Activity_Selectphoto picker = Robolectric.setupActivity(Activity_Selectphoto.class);
        picker.findViewById(R.id.pick_photo).performClick();
        ShadowActivity shadow = shadowOf(picker);
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        ActivityController<Activity_Main> editor = Robolectric.buildActivity(Activity_Main.class, shadow.getNextStartedActivity()).setup();
        settle();
        return editor;
    }

    /** Picasso hands its bitmaps to the main looper from its own thread after a delay. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
