package com.jalvira.bdsaver;

import android.widget.ArrayAdapter;

import com.in.webtunnel.R;

import util.helper;

/** The server spinner's rows: the config's server names. */
class ServerAdapter extends ArrayAdapter<String> {

    ServerAdapter(MainActivity activity) {
        super(activity, R.layout.color_spinner_layout, helper.serverNames);
    }
}
