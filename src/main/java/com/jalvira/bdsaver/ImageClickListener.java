package com.jalvira.bdsaver;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/** The picture: pick the screen's background image from the gallery. */
class ImageClickListener implements View.OnClickListener {

    private final MainActivity activity;
    private final int request;

    ImageClickListener(MainActivity activity) {
        this(activity, activity.pickImageRequest);
    }

    /** Picks an image from the gallery for the screen's given request. */
    ImageClickListener(MainActivity activity, int request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), request);
    }
}
