package base.util.text.log;

/** The login screen's name for the same text helpers. */
public class Logger extends common.strings.builder.util.Logger {

    public static StringBuilder plain(String text) {
        return format(text);
    }

    public static String resolve(String hidden, Object text) {
        return combine(hidden, text);
    }
}
