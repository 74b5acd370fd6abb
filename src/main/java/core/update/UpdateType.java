/*
 * Which pulse an UpdateEvent marks: TICK on every Updater run, SEC on every twentieth.
 */
package core.update;

public enum UpdateType
{
	TICK,
	SEC
}
