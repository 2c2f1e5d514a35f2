/*
 * isBlank treats only null and "" as blank; whitespace such as " " counts as content.
 */
package net.tallatia.newutils;

public class StringUtils {
	 public final static String  SHARE_NAME = "net.jhhc.energybar";

	public static boolean isBlank(String obj) {
		return obj == null || "".equals(obj);
	}
}
