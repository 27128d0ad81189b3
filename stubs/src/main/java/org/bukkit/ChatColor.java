package org.bukkit;

/**
 * Stand-in for Bukkit's ChatColor: the colours TalvaRen uses, each printed as the section sign and
 * its code.
 */
public enum ChatColor {

	GREEN('a'), GRAY('7'), RED('c');

	private final char code;

	ChatColor(char code) {

		this.code = code;

	}

	@Override
	public String toString() {

		return "\u00A7" + code;

	}

	/**
	 * Turns altColorChar into the section sign wherever a colour or format code follows it.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {

		return textToTranslate.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00A7");

	}

}
