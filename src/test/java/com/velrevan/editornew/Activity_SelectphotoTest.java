/*
 * Robolectric tests of the picker's two outcomes. A successful pick, driven by the shared helper,
 * has to open the editor with the photo's URI string and show that photo. A cancelled pick has to
 * start nothing after the gallery request.
 */
package com.velrevan.editornew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Activity_SelectphotoTest {

    @Test
    public void pickedPhotoOpensInTheEditor() throws Exception {
        // Reuses the editor test's solid-colour photo, so any pixel of the shown bitmap can be
        // checked against its colour.
        Uri photo = Activity_MainTest.photo();
        Activity_Main editor = StartApp.pickAndEdit(photo).get();
        assertEquals(photo.toString(), editor.getIntent().getStringExtra("imageUri"));
        Bitmap shown = ((BitmapDrawable) editor.pickImage.getDrawable()).getBitmap();
        // The photo is one solid colour, so a pixel near the corner shows that the loaded image is
        // the picked file.
        assertEquals(Activity_MainTest.PHOTO, shown.getPixel(5, 5));
    }

    @Test
    public void pickAsksTheGalleryAndACancelledPickOpensNoEditor() {
        Activity_Selectphoto picker = Robolectric.setupActivity(Activity_Selectphoto.class);
        picker.findViewById(R.id.pick_photo).performClick();
        ShadowActivity shadow = shadowOf(picker);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // A cancelled result with no data fails the picker's result check, so no editor intent may
        // follow.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
    }
}
