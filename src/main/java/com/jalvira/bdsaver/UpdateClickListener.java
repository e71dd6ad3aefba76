package com.jalvira.bdsaver;

/** Update: import an account from a QR image picked from the gallery. */
class UpdateClickListener extends ImageClickListener {

    UpdateClickListener(MainActivity activity) {
        super(activity, activity.qrRequest);
    }
}
