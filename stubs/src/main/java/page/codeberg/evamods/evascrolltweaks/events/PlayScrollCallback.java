// Stand-in for evascrolltweaks: the scroll event while playing; a callback returns true if it used the scroll.
package page.codeberg.evamods.evascrolltweaks.events;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.MouseHandler;

import page.codeberg.evamods.evascrolltweaks.util.ScrollDirection;

public interface PlayScrollCallback {
    Event<PlayScrollCallback> SCROLL_EVENT_V2 = new Event<>(callbacks -> (handler, x, y) -> callbacks.stream().anyMatch(callback -> callback.onScroll(handler, x, y)));

    boolean onScroll(MouseHandler handler, ScrollDirection xScroll, ScrollDirection yScroll);
}
