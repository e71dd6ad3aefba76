package app;

import android.os.Handler;
import android.os.Looper;

public class TaskRunner {

    /** Runs the task on the UI thread once the current step (such as onCreate) is done. */
    public static void execute(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
