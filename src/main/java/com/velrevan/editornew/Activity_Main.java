/*
 * Lets the user lay a picture chosen from a horizontal strip over a photo passed in the launching
 * intent, then drag, pinch-scale, twist-rotate and fade that picture. The result is captured from
 * the `ral1` container, saved as a PNG and shared. `onCreate` shows the "imageUri" photo in
 * `pickImage`, wires the opacity bar, the gesture listener and the list adapter. A list tap loads
 * the picture into `setdesign`, and touch events rebuild the shared `matrix` that positions it.
 * Save writes the container's drawing cache to storage, sets `imagePath` and increments `counter`,
 * and share is allowed only after that. Banner and interstitial ads run alongside, and the
 * interstitial field is replaced after each show.
 */
package com.velrevan.editornew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Activity_Main extends Activity implements View.OnClickListener {
    ImageView newimg, share, done, save, setdesign, pickImage;
    Bundle data_intent;
    LinearLayout gts, sekbar;
    SeekBar opacityBar;
    RelativeLayout ral1;
    ImageView imageViewSelected;
    /**
     * Transform applied to `setdesign` by the touch listener, and also the transform `overlay`
     * uses when drawing its second bitmap.
     */
    Matrix matrix = new Matrix();
    /**
     * Snapshot of `matrix` taken when a gesture starts. Each move resets `matrix` to it and
     * applies the total change since the start, so changes never pile up from one event to the
     * next.
     */
    Matrix savedMatrix = new Matrix();
    Bitmap bitmap;
    Uri uri;
    String img_data;
    // Define some matrix states.
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    Animation animButtonDropA;
    int height;
    int width;
    TextView dnetext;
    /**
     * Where the first finger went down, for the drag offset; `midPoint` is the fixed centre for
     * pinch scaling.
     */
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    RecyclerView horizontal_recycler_view, horizontal_recycler_view1;
    HorizontalAdapter horizontalAdapter;
    private List<Data> data;
    File imagePath;
    InterstitialAd interstitial;
    AdView mAdView;
    /**
     * Finger spacing when the second finger went down. A move divides the current spacing by it to
     * get the scale factor.
     */
    float oldDist = 1f;
    static private final String KEY = "bitmap";
    Bitmap scale_bitmap;
    /**
     * NONE between gestures, DRAG after one finger goes down, ZOOM only once a second finger lands
     * more than 10 pixels from the first.
     */
    int mode = NONE;
    /**
     * Non-null only from a second finger going down until any finger lifts, and only this null
     * check gates rotation.
     */
    float[] lastEvent = null;
    /**
     * Finger-pair angle in degrees when the second finger went down; a move rotates by the current
     * angle minus this.
     */
    float oldRot = 0f;
    float newRot = 0f;
    int count;
    /**
     * Counts successful saves only; share checks that it is at least 1.
     */
    int counter=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before `setContentView`, so these two calls stay above
        // it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);
        initializeAds();
        setdesign = findViewById(R.id.setimagedesign);
        imageViewSelected = findViewById(R.id.selected_image);
        pickImage = findViewById(R.id.pickImage);
        // The launching intent must carry a string extra "imageUri". If it has no extras at all,
        // `getExtras()` returns null and this line throws.
        pickImage.setImageURI(Uri.parse(getIntent().getExtras().getString("imageUri")));
        opacityBar = findViewById(R.id.opacity);

        opacityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setdesign.setAlpha((progress << 24) + (0xff << 16));
                int alp = opacityBar.getProgress();
                // This call with the bar's progress is the alpha left on the view.
                // `ImageView.setAlpha(int)` runs from 0 (transparent) to 255 (opaque), so the
                // bar's maximum caps the opacity.
                setdesign.setAlpha(alp);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Must come after `setdesign` is found above, because it attaches the gesture listener to
        // that view.
        initialization();
        layoutInitial();

        //Adding Animation
        animButtonDropA = AnimationUtils.loadAnimation(this, R.anim.animation_drop_button_a);
        animButtonDropA.reset();
        // Keeps the done button in the animation's end state until the done click calls
        // `clearAnimation`.
        animButtonDropA.setFillAfter(true);

        horizontal_recycler_view = findViewById(R.id.horizontal_recycler_view);

        data = fill_with_data();

        // The adapter reads item positions from this list, and those positions also decide which
        // taps show an interstitial.
        horizontalAdapter = new HorizontalAdapter(data, getApplication());

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(Activity_Main.this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManager);
        horizontal_recycler_view.setAdapter(horizontalAdapter);

    }


    /**
     * Returns 110 entries, `turban1` to `turban110`, in order and each with an empty text, so list
     * position n holds `turban` n+1.
     */
    public List<Data> fill_with_data() {

        List<Data> data = new ArrayList<>();
        data.add(new Data(R.drawable.turban1, ""));
        data.add(new Data(R.drawable.turban2, ""));
        data.add(new Data(R.drawable.turban3, ""));
        data.add(new Data(R.drawable.turban4, ""));
        data.add(new Data(R.drawable.turban5, ""));
        data.add(new Data(R.drawable.turban6, ""));
        data.add(new Data(R.drawable.turban7, ""));
        data.add(new Data(R.drawable.turban8, ""));
        data.add(new Data(R.drawable.turban9, ""));
        data.add(new Data(R.drawable.turban10, ""));
        data.add(new Data(R.drawable.turban11, ""));
        data.add(new Data(R.drawable.turban12, ""));
        data.add(new Data(R.drawable.turban13, ""));
        data.add(new Data(R.drawable.turban14, ""));
        data.add(new Data(R.drawable.turban15, ""));
        data.add(new Data(R.drawable.turban16, ""));
        data.add(new Data(R.drawable.turban17, ""));
        data.add(new Data(R.drawable.turban18, ""));
        data.add(new Data(R.drawable.turban19, ""));
        data.add(new Data(R.drawable.turban20, ""));
        data.add(new Data(R.drawable.turban21, ""));
        data.add(new Data(R.drawable.turban22, ""));
        data.add(new Data(R.drawable.turban23, ""));
        data.add(new Data(R.drawable.turban24, ""));
        data.add(new Data(R.drawable.turban25, ""));
        data.add(new Data(R.drawable.turban26, ""));
        data.add(new Data(R.drawable.turban27, ""));
        data.add(new Data(R.drawable.turban28, ""));
        data.add(new Data(R.drawable.turban29, ""));
        data.add(new Data(R.drawable.turban30, ""));
        data.add(new Data(R.drawable.turban31, ""));
        data.add(new Data(R.drawable.turban32, ""));
        data.add(new Data(R.drawable.turban33, ""));
        data.add(new Data(R.drawable.turban34, ""));
        data.add(new Data(R.drawable.turban35, ""));
        data.add(new Data(R.drawable.turban36, ""));
        data.add(new Data(R.drawable.turban37, ""));
        data.add(new Data(R.drawable.turban38, ""));
        data.add(new Data(R.drawable.turban39, ""));
        data.add(new Data(R.drawable.turban40, ""));
        data.add(new Data(R.drawable.turban41, ""));
        data.add(new Data(R.drawable.turban42, ""));
        data.add(new Data(R.drawable.turban43, ""));
        data.add(new Data(R.drawable.turban44, ""));
        data.add(new Data(R.drawable.turban45, ""));
        data.add(new Data(R.drawable.turban46, ""));
        data.add(new Data(R.drawable.turban47, ""));
        data.add(new Data(R.drawable.turban48, ""));
        data.add(new Data(R.drawable.turban49, ""));
        data.add(new Data(R.drawable.turban50, ""));
        data.add(new Data(R.drawable.turban51, ""));
        data.add(new Data(R.drawable.turban52, ""));
        data.add(new Data(R.drawable.turban53, ""));
        data.add(new Data(R.drawable.turban54, ""));
        data.add(new Data(R.drawable.turban55, ""));
        data.add(new Data(R.drawable.turban56, ""));
        data.add(new Data(R.drawable.turban57, ""));
        data.add(new Data(R.drawable.turban58, ""));
        data.add(new Data(R.drawable.turban59, ""));
        data.add(new Data(R.drawable.turban60, ""));
        data.add(new Data(R.drawable.turban61, ""));
        data.add(new Data(R.drawable.turban62, ""));
        data.add(new Data(R.drawable.turban63, ""));
        data.add(new Data(R.drawable.turban64, ""));
        data.add(new Data(R.drawable.turban65, ""));
        data.add(new Data(R.drawable.turban66, ""));
        data.add(new Data(R.drawable.turban67, ""));
        data.add(new Data(R.drawable.turban68, ""));
        data.add(new Data(R.drawable.turban69, ""));
        data.add(new Data(R.drawable.turban70, ""));
        data.add(new Data(R.drawable.turban71, ""));
        data.add(new Data(R.drawable.turban72, ""));
        data.add(new Data(R.drawable.turban73, ""));
        data.add(new Data(R.drawable.turban74, ""));
        data.add(new Data(R.drawable.turban75, ""));
        data.add(new Data(R.drawable.turban76, ""));
        data.add(new Data(R.drawable.turban77, ""));
        data.add(new Data(R.drawable.turban78, ""));
        data.add(new Data(R.drawable.turban79, ""));
        data.add(new Data(R.drawable.turban80, ""));
        data.add(new Data(R.drawable.turban81, ""));
        data.add(new Data(R.drawable.turban82, ""));
        data.add(new Data(R.drawable.turban83, ""));
        data.add(new Data(R.drawable.turban84, ""));
        data.add(new Data(R.drawable.turban85, ""));
        data.add(new Data(R.drawable.turban86, ""));
        data.add(new Data(R.drawable.turban87, ""));
        data.add(new Data(R.drawable.turban88, ""));
        data.add(new Data(R.drawable.turban89, ""));
        data.add(new Data(R.drawable.turban90, ""));
        data.add(new Data(R.drawable.turban91, ""));
        data.add(new Data(R.drawable.turban92, ""));
        data.add(new Data(R.drawable.turban93, ""));
        data.add(new Data(R.drawable.turban94, ""));
        data.add(new Data(R.drawable.turban95, ""));
        data.add(new Data(R.drawable.turban96, ""));
        data.add(new Data(R.drawable.turban97, ""));
        data.add(new Data(R.drawable.turban98, ""));
        data.add(new Data(R.drawable.turban99, ""));
        data.add(new Data(R.drawable.turban100, ""));
        data.add(new Data(R.drawable.turban101, ""));
        data.add(new Data(R.drawable.turban102, ""));
        data.add(new Data(R.drawable.turban103, ""));
        data.add(new Data(R.drawable.turban104, ""));
        data.add(new Data(R.drawable.turban105, ""));
        data.add(new Data(R.drawable.turban106, ""));
        data.add(new Data(R.drawable.turban107, ""));
        data.add(new Data(R.drawable.turban108, ""));
        data.add(new Data(R.drawable.turban109, ""));
        data.add(new Data(R.drawable.turban110, ""));
        return data;
    }

    /**
     * Sends the four buttons to `onClick` and gives `setdesign` the one- and two-finger gesture
     * handling that edits `matrix`.
     */
    private void initialization() {
        done = findViewById(R.id.done_imgview);
        done.setOnClickListener(this);
        save = findViewById(R.id.save);
        save.setOnClickListener(this);
        share = findViewById(R.id.share);
        share.setOnClickListener(this);
        newimg = findViewById(R.id.change_back);
        newimg.setOnClickListener(this);

        setdesign.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raised on every touch so the overlay draws above its siblings in the container
                // that gets captured.
                setdesign.bringToFront();
                ImageView view = (ImageView) v;
                // Masking strips the pointer-index bits, so a second or later finger going down or
                // up matches the POINTER cases.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        savedMatrix.set(matrix);
                        startPoint.set(event.getX(), event.getY());
                        mode = DRAG;
                        lastEvent = null;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        oldDist = spacing(event);
                        // Fingers 10 pixels or closer leave the mode at DRAG, which also keeps
                        // `oldDist` far from zero before it is divided into. Angle data is
                        // recorded either way.
                        if (oldDist > 10f) {
                            savedMatrix.set(matrix);
                            midPoint(midPoint, event);
                            mode = ZOOM;
                        }
                        lastEvent = new float[4];
                        lastEvent[0] = event.getX(0);
                        lastEvent[1] = event.getX(1);
                        lastEvent[2] = event.getY(0);
                        lastEvent[3] = event.getY(1);
                        oldRot = rotation(event);
                        break;
                    case MotionEvent.ACTION_UP:
                    // Lifting any finger ends the gesture; the remaining finger moves nothing
                    // until a fresh ACTION_DOWN.
                    case MotionEvent.ACTION_POINTER_UP:
                        mode = NONE;
                        lastEvent = null;
                        break;
                    case MotionEvent.ACTION_MOVE:


                        if (mode == DRAG) {
                            //just move the Image
                            matrix.set(savedMatrix);
                            // For example, a touch at (100,200) that moves to (130,180) shifts the
                            // saved transform by (30,-20).
                            matrix.postTranslate(event.getX() - startPoint.x, event.getY()
                                    - startPoint.y);
                        } else if (mode == ZOOM && event.getPointerCount() == 2) {

                            float newDist = spacing(event);
                            // Scale and rotation below are both measured from the gesture's start
                            // state, not from the previous move.
                            matrix.set(savedMatrix);
                            if (newDist > 10f) {
                                // With an `oldDist` of 100 and a current spacing of 150, scale is
                                // 1.5 about the pinch centre.
                                float scale = newDist / oldDist;
                                //RESIZE THE IMAGE
                                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                            if (lastEvent != null) {
                                newRot = rotation(event);
                                float r = newRot - oldRot;
                                // For example, an `oldRot` of 30 and a `newRot` of 75 rotate by 45
                                // degrees, pivoting on the view's centre (integer halves), not the
                                // pinch midpoint.
                                matrix.postRotate(r, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);

                            }
                        }
                        break;
                }
                //SET THE MOVEMENT/RESIZING/ROTATION OF IMAGE
                view.setImageMatrix(matrix);
                // Returning true claims the stream, so the later MOVE and UP events of the gesture
                // keep arriving here.
                return true;
            }


            // Angle of the vector from finger 1 to finger 0, from `atan2` converted to degrees in
            // the range -180 to 180.
            private float rotation(MotionEvent event) {
                //ROTATION of IMAGE
                double delta_x = (event.getX(0) - event.getX(1));
                double delta_y = (event.getY(0) - event.getY(1));
                double radians = Math.atan2(delta_y, delta_x);
                return (float) Math.toDegrees(radians);
            }

            @SuppressLint("FloatMath")
            private float spacing(MotionEvent event) {
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                return (float) Math.sqrt(x * x + y * y);
            }

            // Writes the average of the first two fingers' positions into `point`, reusing the
            // caller's object.
            private void midPoint(PointF point, MotionEvent event) {
                float x = event.getX(0) + event.getX(1);
                float y = event.getY(0) + event.getY(1);
                point.set(x / 2, y / 2);
            }
        });
    }

    /**
     * `ral1` is the container whose drawing cache both done and save capture.
     */
    private void layoutInitial() {
        ral1 = findViewById(R.id.ral1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_back:
                // This activity is finished so Back does not come back to the old edit.
                startActivity(new Intent(Activity_Main.this, Activity_Selectphoto.class));
                finish();
                break;

            case R.id.share:
               // counter counts saves that wrote. Sharing needs imagePath, which only such a save sets.
               if(counter>=1) {
                   Intent myIntent = createShareIntent();
                   startActivity(myIntent);
               }
               else{
                   Toast.makeText(Activity_Main.this, "First save the picture then click share !", Toast.LENGTH_SHORT).show();
               }
                break;
            case R.id.save:
                // With an ad ready, saving waits until the ad is closed; otherwise it saves at
                // once. Both paths then request a fresh interstitial.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // `counter` rises only when `saveBitmap` reports true, which keeps
                            // share tied to a set `imagePath`.
                            if (saveBitmap(takeScreenshot())) {
                                counter++;
                                Toast.makeText(Activity_Main.this, "Picture saved to directory Turban Photo Editor!", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(Activity_Main.this, "Picture could not be saved !", Toast.LENGTH_LONG).show();
                            }
                            // A fresh ad request replaces the shown interstitial so later checks
                            // see a new instance, which reports not loaded until its load
                            // finishes.
                            initializeLoad();
                        }
                    });

                } else {
                    if (saveBitmap(takeScreenshot())) {
                        counter++;
                        Toast.makeText(Activity_Main.this, "Picture saved to directory Turban Photo Editor!!", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(Activity_Main.this, "Picture could not be saved !", Toast.LENGTH_LONG).show();
                    }
                    initializeLoad();

                }
                break;
            case R.id.done_imgview:
                ral1.setDrawingCacheEnabled(true);
                ral1.buildDrawingCache(true);
                // The bitmap is built from the cache before caching is switched off on the next
                // line.
                Bitmap b = Bitmap.createBitmap(ral1.getDrawingCache());
                ral1.setDrawingCacheEnabled(false);
                // Stops the drop animation that `setFillAfter` left holding the button.
                done.clearAnimation();
                imageViewSelected.setImageBitmap(b);
                // `imageViewSelected` was just given `b`, so both arguments are the captured
                // image. The second is drawn again through the current `matrix`.
                bitmap = overlay(b, ((BitmapDrawable) imageViewSelected.getDrawable()).getBitmap());
                Toast.makeText(Activity_Main.this, "Click on Save Button to Save !", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private Intent createShareIntent() {
        Uri uri = Uri.fromFile(imagePath);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        return shareIntent;
    }

    /**
     * Writes a PNG named by the current time in milliseconds into "Turban Photo Editor" under
     * external storage. Only when the PNG is written does it set imagePath for sharing and
     * return true; write errors are logged.
     */
    public boolean saveBitmap(Bitmap bitmap) {
        // A failed `mkdirs` is not checked here. The `FileOutputStream` below then fails and is
        // caught as `FileNotFoundException`.
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/Turban Photo Editor/");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        // Two saves within the same millisecond get the same name, and the second overwrites the
        // first.
        File file = new File(myDir, "IMG_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality of 100 is ignored. A false return is turned into the
            // `IOException` caught below.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("PNG not written to " + file);
            }
            imagePath = file;
            // On KitKat and later a scan request is broadcast for the public Pictures path; older
            // versions broadcast a media-mounted event for the whole external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(new File("file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)));
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);
            } else {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
            // Asks the media scanner to index the new file itself so gallery apps can list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imagePath));
            sendBroadcast(intent);
            fos.flush();
            fos.close();
            return true;
        } catch (FileNotFoundException e) {
            // Both failures are logged under "GREC" and end in the false return, leaving
            // `imagePath` as it was.
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
        return false;
    }

    /**
     * Leaves caching on and returns the view's own cache bitmap, which `getDrawingCache` builds
     * when caching is on and none exists.
     */
    public Bitmap takeScreenshot() {
        ral1.setDrawingCacheEnabled(true);

        return ral1.getDrawingCache();
    }

    /**
     * Returns a new bitmap of `bm`'s size and config: `bm` drawn untransformed, then `drawable`
     * drawn through the gesture `matrix`. As a side effect it also shows `bm` in `pickImage`.
     */
    private Bitmap overlay(Bitmap bm, Bitmap drawable) {
        Bitmap bmOverlay = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        pickImage.setImageBitmap(bm);
        canvas.drawBitmap(bm, new Matrix(), null);
        canvas.drawBitmap(drawable, matrix, null);
        return bmOverlay;

    }


    /**
     * Loads the banner with a test-device request and preloads one interstitial, so the first save
     * or list tap may already find it ready.
     */
    private void initializeAds() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        mAdView.loadAd(adRequest);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_key));

        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest2);
    }

    /**
     * Inner class, so its click handler can reach the activity's overlay view, done button,
     * animation and interstitial directly.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

        List<Data> horizontalList = Collections.emptyList();
        Context context;

        public HorizontalAdapter(List<Data> horizontalList, Context context) {
            this.horizontalList = horizontalList;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.horizental_menu, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // The resource is set directly first so the cell shows an image before the Picasso
            // requests complete; the last request resizes to 250x250.
            holder.imageView.setImageResource(horizontalList.get(position).imageId);

            Picasso.get().load(horizontalList.get(position).imageId).into(holder.imageView);
            Picasso.get().load(horizontalList.get(position).imageId).resize(250, 250).into(holder.imageView);


            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setdesign.setVisibility(View.VISIBLE);
                    // The full-size resource goes into the overlay view, and the done button's
                    // drop animation restarts on each tap.
                    Picasso.get().load(horizontalList.get(position).imageId).into(setdesign);
                    done.startAnimation(animButtonDropA);
                    horizontal_recycler_view.setVisibility(View.VISIBLE);
                    // Positions 0, 3, 6 up to 108 (37 of the 110 items) show the interstitial and
                    // then at once replace it with a new one, which is loading.
                    if (position % 3 == 0) {
                        interstitial.show();
                        interstitial = new InterstitialAd(Activity_Main.this);
                        interstitial.setAdUnitId(getString(R.string.interstitial_key));

                        AdRequest adRequest2 = new AdRequest.Builder().build();
                        interstitial.loadAd(adRequest2);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return horizontalList.size();
        }

        /**
         * Finds the item's image view in the inflated `horizental_menu` layout.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView txtview;

            public MyViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imageview);

            }
        }
    }


    /**
     * Repeats the interstitial part of `initializeAds`. The new instance replaces the field read
     * by both save and list taps.
     */
    private void initializeLoad() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_key));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest2);
    }

    @Override
    public void onPause() {
        // `mAdView` is set in `initializeAds` during `onCreate`. Each lifecycle hook passes pause,
        // resume and destroy on to the banner.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
