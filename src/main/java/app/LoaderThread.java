package app;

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
        TaskRunner.execute(new Runnable() {
            public void run() {
                SplashActivity.notifyLoadComplete(activity);
            }
        });
    }
}
