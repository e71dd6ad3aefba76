package app;

import com.zentetro.openvpn.SplashActivity;

/** The splash's registered step: it starts the loader. */
public class LoadCallback implements Runnable {

    private final SplashActivity activity;

    public LoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.launchLoader(activity);
    }
}
