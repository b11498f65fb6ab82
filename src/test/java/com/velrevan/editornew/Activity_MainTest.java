/*
 * Robolectric tests of the editor, each starting from a fresh editor reached through the picker
 * with a generated one-colour 300x200 PNG. Small helpers read thumbnails from the strip's view
 * holders, tap one and wait for Picasso, build multi-pointer touch events for the overlay view and
 * compare its image matrix value by value. Colours are compared by the centre pixel, so a solid
 * photo colour tells photo pixels apart from overlay pixels in merged and saved bitmaps.
 */
package com.velrevan.editornew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class Activity_MainTest {
    /**
     * The whole photo is this one colour, so any merged or saved pixel that equals it came from
     * the photo, not from the overlay.
     */
    static final int PHOTO = Color.rgb(30, 60, 200);
    ActivityController<Activity_Main> controller;
    Activity_Main editor;

    /** Writes a one-colour PNG photo and returns its file:// URI. */
    static Uri photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return Uri.fromFile(file);
    }

    @Before
    public void openEditor() throws Exception {
        // pickAndEdit also waits for Picasso, so the photo and the strip's thumbnails are already
        // loaded when a test starts.
        controller = StartApp.pickAndEdit(photo());
        editor = controller.get();
    }

    ImageView thumbnail(int position) {
        // findViewHolderForAdapterPosition gives null for positions that are not laid out, so only
        // thumbnails already on screen can be read this way.
        return editor.horizontal_recycler_view.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageview);
    }

    /** Taps the thumbnail at position and waits for the overlay; returns the overlay's colour. */
    int chooseOverlay(int position) throws Exception {
        thumbnail(position).performClick();
        StartApp.settle();
        // The centre pixel serves as the overlay's fingerprint, because overlays are told apart by
        // colour.
        return centre(editor.setdesign);
    }

    static int centre(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Sends a touch with the pointers at x0, y0, x1, y1 ... to the overlay. */
    void touch(int action, float... xy) {
        // Coordinates come in x,y pairs, so two values make one pointer; pointer ids are 0, 1 and
        // so on in argument order.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, with no meta state or buttons, a
        // precision of 1 and no device, edge flags, source or flags.
        editor.setdesign.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * ACTION_POINTER_DOWN with pointer index 1 packed into the action's index bits means that the
     * second finger has just come down.
     */
    static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    void assertMatrix(Matrix expected) {
        float[] want = new float[9];
        float[] got = new float[9];
        expected.getValues(want);
        editor.setdesign.getImageMatrix().getValues(got);
        for (int i = 0; i < 9; i++) {
            // The 1e-3 tolerance absorbs float rounding from the sine and cosine of a rotation.
            assertEquals(want[i], got[i], 1e-3f);
        }
    }

    @Test
    public void stripShowsTheOverlaysResized() throws Exception {
        // The strip's adapter is expected to hold 110 overlays.
        assertEquals(110, editor.horizontal_recycler_view.getAdapter().getItemCount());
        ImageView first = thumbnail(0);
        ImageView second = thumbnail(1);
        StartApp.settle();
        Bitmap shown = ((BitmapDrawable) first.getDrawable()).getBitmap();
        // A thumbnail is expected to be 250x250 whatever the size of its source drawable.
        assertEquals(250, shown.getWidth());
        assertEquals(250, shown.getHeight());
        // Different centre colours show that two positions load different overlays.
        assertTrue(centre(first) != centre(second));
    }

    @Test
    public void tapShowsTheOverlayAndEveryThirdShowsAnInterstitial() throws Exception {
        InterstitialAd ad = editor.interstitial;
        // The overlay shown after a tap must have the colour of the tapped thumbnail.
        assertEquals(centre(thumbnail(1)), chooseOverlay(1));
        assertEquals(View.VISIBLE, editor.setdesign.getVisibility());
        assertSame(editor.animButtonDropA, editor.done.getAnimation());
        // After the first tap the same interstitial object is still in place.
        assertSame(ad, editor.interstitial);
        thumbnail(3).performClick();
        // After the second tap in this test, at position 3, a new InterstitialAd object has
        // replaced the old one.
        assertNotSame(ad, editor.interstitial);
    }

    @Test
    public void oneFingerDragsTheOverlay() throws Exception {
        chooseOverlay(1);
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 40, 50);
        Matrix expected = new Matrix();
        // The finger moves from (10,10) to (40,50), so the overlay's matrix should be a pure
        // translation by (30,40).
        expected.postTranslate(30, 40);
        assertMatrix(expected);
    }

    @Test
    public void twoFingersScaleAboutTheirMidpointAndRotateAboutTheViewCentre() throws Exception {
        chooseOverlay(1);
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        // The fingers start 100 pixels apart along x, with their midpoint at (150,100) and their
        // vector pointing at 0 degrees.
        touch(SECOND_DOWN, 100, 100, 200, 100);
        touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 250);
        Matrix expected = new Matrix();
        // Moving the second finger to (100,250) makes the distance 150, so the scale is 150/100 =
        // 1.5 about the starting midpoint.
        expected.postScale(1.5f, 1.5f, 150, 100);
        // The finger vector turns from (100,0) to (0,150), a turn of 90 degrees; -270 gives the
        // same matrix, applied about the view's centre with integer halves.
        expected.postRotate(-270, editor.setdesign.getMeasuredWidth() / 2, editor.setdesign.getMeasuredHeight() / 2);
        assertMatrix(expected);
    }

    @Test
    public void fingersTenPixelsApartNeitherScaleNorRotate() throws Exception {
        chooseOverlay(1);
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        // The fingers start sqrt(6*6 + 8*8) = 10 pixels apart, which is expected to be too close
        // to begin a pinch, so the later wide move must leave the matrix at identity.
        touch(SECOND_DOWN, 100, 100, 106, 108);
        touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 300);
        assertMatrix(new Matrix());
    }

    @Test
    public void seekBarSetsTheOverlaysAlpha() {
        editor.opacityBar.setProgress(100);
        // The seek bar's progress is expected to become the overlay's alpha unchanged.
        assertEquals(100, editor.setdesign.getImageAlpha());
    }

    @Test
    public void doneMergesThePhotoArea() throws Exception {
        int overlay = chooseOverlay(1);
        editor.done.performClick();
        Bitmap merged = ((BitmapDrawable) editor.imageViewSelected.getDrawable()).getBitmap();
        // Done is expected to put one merged bitmap into both the selected view and the photo
        // view.
        assertSame(merged, ((BitmapDrawable) editor.pickImage.getDrawable()).getBitmap());
        assertEquals(editor.ral1.getWidth(), merged.getWidth());
        assertEquals(PHOTO, merged.getPixel(merged.getWidth() / 2, merged.getHeight() / 2));
        // (32,32) lies near the top-left corner, where the overlay is expected to cover the photo.
        assertEquals(overlay, merged.getPixel(32, 32));
        assertEquals(merged.getWidth(), editor.bitmap.getWidth());
        assertEquals("Click on Save Button to Save !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesThePhotoAreaAsPng() throws Exception {
        int overlay = chooseOverlay(1);
        InterstitialAd ad = editor.interstitial;
        editor.save.performClick();
        File saved = editor.imagePath;
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Turban Photo Editor"), saved.getParentFile());
        // The file name is IMG_ followed by digits only, with a .png extension.
        assertTrue(saved.getName().matches("IMG_\\d+\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(PHOTO, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
        assertEquals(overlay, png.getPixel(32, 32));
        // Index 1 takes the second broadcast sent by the application, which is expected to be the
        // media-scan request for the new file.
        Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        assertEquals("Picture saved to directory Turban Photo Editor!!", ShadowToast.getTextOfLatestToast());
        // A save is expected to replace the interstitial, just as the second overlay tap does.
        assertNotSame(ad, editor.interstitial);
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndShareKeepsTheLastGoodOne() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Turban Photo Editor");
        editor.save.performClick();
        // The first save works and creates the folder; its path is kept to check what share sends
        // later.
        File saved = editor.imagePath;
        // A plain file where the folder was makes the next PNG impossible to open.
        assertTrue(folder.renameTo(new File(folder.getPath() + " old")) && folder.createNewFile());
        editor.save.performClick();
        assertEquals("Picture could not be saved !", ShadowToast.getTextOfLatestToast());
        editor.share.performClick();
        // A failed save leaves the previous path in place, so share still sends the first file.
        assertEquals(Uri.fromFile(saved), shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareSendsTheLastSaveAndNothingBefore() {
        editor.share.performClick();
        assertEquals("First save the picture then click share !", ShadowToast.getTextOfLatestToast());
        // With nothing saved, share shows a toast and starts no activity.
        assertNull(shadowOf(editor).getNextStartedActivity());
        editor.save.performClick();
        editor.share.performClick();
        Intent send = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(editor.imagePath), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void changeBackOpensThePickerAndClosesTheEditor() {
        editor.newimg.performClick();
        assertEquals(Activity_Selectphoto.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // Going back to the picker also finishes the editor, so it does not stay on the back
        // stack.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void adsAreRequestedAtStartAndFollowTheActivity() {
        assertTrue(editor.mAdView.isLoading());
        assertTrue(editor.interstitial.isLoading());
        assertEquals(editor.getString(R.string.interstitial_key), editor.interstitial.getAdUnitId());
        // This runs the ad views through two pauses, a resume, stop and destroy; the test passes
        // as long as none of these callbacks throws.
        controller.pause().resume().pause().stop().destroy();
    }
}
