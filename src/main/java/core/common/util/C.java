/*
 * Colour and format codes as chat-ready strings; each is put before text to style what follows.
 */
package core.common.util;

/**
 * Chat colour and format codes: the section sign and the code's character.
 */
public class C
{
	public static String cAqua = "\u00A7b";
	public static String cBlue = "\u00A79";
	public static String cDGray = "\u00A78";
	public static String cDRed = "\u00A74";
	public static String cGold = "\u00A76";
	public static String cGray = "\u00A77";
	public static String cGreen = "\u00A7a";
	public static String cRed = "\u00A7c";
	public static String cWhite = "\u00A7f";
	public static String cYellow = "\u00A7e";

	public static String Bold = "\u00A7l";
	public static String Strike = "\u00A7m";
	public static String Italics = "\u00A7o";
	/**
	 * Bold and Strike must stay above this line, since static fields are set in order.
	 */
	public static String BoldStrike = Bold + Strike;
}
