/*
 * Carries one Updater pulse to listeners, with getType telling TICK and SEC apart.
 */
package core.update.event;

import core.update.UpdateType;

import org.bukkit.event.Event;

public class UpdateEvent extends Event
{
	private UpdateType _type;

	public UpdateEvent(UpdateType type)
	{
		_type = type;
	}

	public UpdateType getType()
	{
		return _type;
	}
}
