package common.strings.builder.util;

import util.helper;

/**
 * Text helpers for the code's hidden strings: {@link helper#protect} returns its argument, so the
 * text given beside a hidden string is the one that is used.
 */
public class Logger
{
	public static StringBuilder format(String text)
	{
		return new StringBuilder(text);
	}
	
	public static String combine(String hidden, Object text)
	{
		return String.valueOf(text);
	}
	
	public static void debug(StringBuilder message, String value, String tag)
	{
		helper.log(message.append(value).toString());
	}
	
	public static void log(StringBuilder message, String value)
	{
		helper.log(message.append(value).toString());
	}
}
