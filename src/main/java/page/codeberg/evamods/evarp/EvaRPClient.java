/*
 * Sets up the client side of the mod: it loads key bindings and the JSON config, polls the key
 * helper at the end of each client tick and, when the scroll tweaks mod is present, hooks vertical
 * scrolling. While the key is active, scrolling up or down moves the config's cursor to the next
 * or previous active weight bar and shows that bar's name above the hotbar.
 */
package page.codeberg.evamods.evarp;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import page.codeberg.evamods.evarp.config.EvaRPConfig;
import page.codeberg.evamods.evarp.config.JsonConfigHelper;
import page.codeberg.evamods.evarp.util.KeybindHelper;
import page.codeberg.evamods.evascrolltweaks.events.PlayScrollCallback;
import page.codeberg.evamods.evascrolltweaks.util.ScrollDirection;

public class EvaRPClient implements ClientModInitializer {
    public static final String MOD_ID = "evarp";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID + "-client");
    public static final KeyMapping.Category KEY_CATEGORY = KeyMapping.Category.register(ResourceLocation.tryBuild(MOD_ID,"category"));

    @Override
    public void onInitializeClient() {
        KeybindHelper.init();
        JsonConfigHelper.init();
        ClientTickEvents.END_CLIENT_TICK.register(client -> KeybindHelper.tick());

        // The scroll hook is registered only when the other mod is loaded, since the callback and
        // direction types come from its package.
        if (FabricLoader.getInstance().isModLoaded("evascrolltweaks")) {
            PlayScrollCallback.SCROLL_EVENT_V2.register((handler, xScroll, yScroll) -> {
                if (KeybindHelper.isActive()) {
                    // With no vertical direction the scroll is left unhandled.
                    if (yScroll == null) return false;
                    if (yScroll.equals(ScrollDirection.Up)) {
                        EvaRPConfig.cycleUp();
                    } else if (yScroll.equals(ScrollDirection.Down)) {
                        EvaRPConfig.cycleDown();
                    } else throw new IllegalArgumentException();
                    assert Minecraft.getInstance().player != null;
                    // The true flag shows the message in the action bar above the hotbar instead
                    // of in chat.
                    Minecraft.getInstance().player.displayClientMessage(Component.translatable("client.evarp.cycle", EvaRPConfig.name()), true);
                    // True reports the scroll as handled; false is returned whenever the key is
                    // not active.
                    return true;
                }
                return false;
            });
        }
    }
}
