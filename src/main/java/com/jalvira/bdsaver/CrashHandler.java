package com.jalvira.bdsaver;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import util.helper;

/** Writes an uncaught exception into its file in the files folder, then lets the app end as it would. */
class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final String fileName;
    private final Thread.UncaughtExceptionHandler previous;

    CrashHandler(String fileName) {
        this.fileName = fileName;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // a new screen replaces the handler of the one before it rather than adding to it
        this.previous = current instanceof CrashHandler ? ((CrashHandler) current).previous : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        if (helper.context != null) {
            try (PrintWriter out = new PrintWriter(new FileWriter(new File(helper.context.getFilesDir() + fileName), true))) {
                out.println(thread + " " + helper.versionName);
                error.printStackTrace(out);
            } catch (Exception e) {
                helper.log(e.toString());
            }
        }
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
