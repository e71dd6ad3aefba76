package app;

import android.os.Handler;
import android.os.Looper;

import com.zentetro.openvpn.SplashActivity;

import util.helper;

/** Loads what the app needs before the login screen (its context), then tells the splash on the UI thread. */
public class LoaderThread extends Thread {

    private final SplashActivity activity;

    public LoaderThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        helper.context = activity.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                SplashActivity.notifyLoadComplete(activity);
            }
        });
    }
}
