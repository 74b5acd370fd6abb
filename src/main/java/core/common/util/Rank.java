package core.common.util;

/**
 * The rank a command asks of its caller. ALL lets every player use it.
 */
public enum Rank
{
	ALL
}
