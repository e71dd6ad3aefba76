package app;

public class AppConfig {

    /** The name the splash screen decodes at start. */
    public static String libName;
}
