/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps every @EventHandler method of the registered listeners and calls those that take the
 * event's type, in priority order (registration order within one priority).
 */
public class PluginManager
{
    private final List<Object[]> handlers = new ArrayList<Object[]>();

    /**
     * The plugin argument is ignored and only public methods are scanned; Bukkit also registers
     * non-public handler methods and refuses a plugin that is not enabled.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin)
    {
        for (Method method : listener.getClass().getMethods())
        {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null && method.getParameterTypes().length == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                handlers.add(new Object[] {listener, method, handler.priority()});
        }
    }

    public void callEvent(Event event)
    {
        for (EventPriority priority : EventPriority.values())
        {
            for (Object[] handler : new ArrayList<Object[]>(handlers))
            {
                Method method = (Method) handler[1];
                if (handler[2] != priority || !method.getParameterTypes()[0].isInstance(event))
                    continue;
                try
                {
                    method.invoke(handler[0], event);
                }
                catch (InvocationTargetException e)
                {
                    System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + method.getName());
                    e.getCause().printStackTrace();
                }
                catch (IllegalAccessException e)
                {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
