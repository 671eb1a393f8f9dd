/*
 * Text checks: blank strings count as empty, and a mail needs an @ and a dotted domain, so
 * user@host fails.
 */
package mobi.zendanix.sdk.util;

import java.util.regex.Pattern;

public class StringUtilMain {

	private static final Pattern MAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isMailValid(String mail) {
		return mail != null && MAIL.matcher(mail).matches();
	}
}
