/*
 * Lets the user pick a photo and opens the editor on it. A button tap starts the system gallery
 * with request code PICK_IMAGE, and onActivityResult turns the returned content URI into a string
 * extra named imageUri on an intent for Activity_Main. The editor starts only when the request
 * code matches, the result is RESULT_OK and an intent came back.
 */
package com.velrevan.editornew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

/**
 * The launcher: asks the gallery for a photo and hands its URI to the editor as "imageUri".
 */
public class Activity_Selectphoto extends Activity implements View.OnClickListener {
    /**
     * Request code that onActivityResult checks, so that results for any other request are
     * ignored.
     */
    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectphoto);
        findViewById(R.id.pick_photo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // ACTION_PICK on the external images content URI asks a gallery app to return one image;
        // the answer comes back to onActivityResult tagged with PICK_IMAGE.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick starts nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent(Activity_Selectphoto.this, Activity_Main.class);
            // The URI travels as its string form, so the editor has to parse it back from the
            // extra.
            intent.putExtra("imageUri", data.getData().toString());
            startActivity(intent);
        }
    }
}
