package app;

import android.app.Activity;

/** The splash screen's base: a plain Activity, so that it sets its own window flags and feature. */
public class BaseActivity extends Activity {
}
