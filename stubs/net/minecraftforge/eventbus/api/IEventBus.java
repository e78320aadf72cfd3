// Stand-in for Forge 36, not the real loader.
package net.minecraftforge.eventbus.api;

import java.io.Serializable;
import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, any other object its instance ones. */
    void register(Object target);

    <T extends Event> void addListener(Listener<T> listener);

    /** Calls each listener whose event type fits; true when the event ends cancelled. */
    boolean post(Event event);

    /** Serializable so that the bus can read the event type of a method reference. */
    interface Listener<T> extends Consumer<T>, Serializable {
    }
}
