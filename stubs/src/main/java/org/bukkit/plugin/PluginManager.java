/*
 * Stand-in for the server's plugin manager: it keeps the registered listeners and hands each event
 * to every @EventHandler method whose parameter takes it.
 */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	public final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		System.out.println("registered " + listener.getClass().getName());
		listeners.add(listener);
	}

	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				Class<?>[] takes = method.getParameterTypes();
				if (method.isAnnotationPresent(EventHandler.class) && takes.length == 1 && takes[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}
}
