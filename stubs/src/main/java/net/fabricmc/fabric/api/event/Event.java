// Stand-in for Fabric API: an event that callbacks register with; its invoker calls them.
package net.fabricmc.fabric.api.event;

import java.util.*;
import java.util.function.Function;

public record Event<T>(List<T> callbacks, Function<List<T>, T> invokers) {
    public Event(Function<List<T>, T> invokers) { this(new ArrayList<>(), invokers); }
    public void register(T callback) { callbacks.add(callback); }
    public T invoker() { return invokers.apply(callbacks); }
}
