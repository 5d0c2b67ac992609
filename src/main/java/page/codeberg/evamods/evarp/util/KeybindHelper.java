/*
 * Registers a random-selection key and a config-menu key, and turns them into the state that
 * isActive reports. tick must run regularly: in toggle mode each press of the random key flips the
 * stored flag, and a press of the menu key opens the Mod Menu config screen. Outside toggle mode,
 * isActive follows whether the random key is held down.
 */
package page.codeberg.evamods.evarp.util;

import com.terraformersmc.modmenu.ModMenu;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import page.codeberg.evamods.evarp.EvaRPClient;
import page.codeberg.evamods.evarp.config.EvaRPConfig;

public class KeybindHelper {
    private static final Minecraft client = Minecraft.getInstance();
    private static final KeyMapping keyRandom = KeyBindingHelper.registerKeyBinding(new KeyMapping(
            "key.evarp.random", 66, EvaRPClient.KEY_CATEGORY
    ));
    private static final KeyMapping keyConfig = KeyBindingHelper.registerKeyBinding(new KeyMapping(
            "key.evarp.menu", -1, EvaRPClient.KEY_CATEGORY
    ));

    /**
     * Empty on purpose: calling it loads the class, which runs the static fields that register
     * both key mappings.
     */
    public static void init() {
    }

    private static boolean toggle = false;

    public static void tick() {
        // consumeClick is only called in toggle mode, so in hold mode presses of the random key
        // are never consumed here.
        if (EvaRPConfig.isToggle() && keyRandom.consumeClick()) {
            toggle = !toggle;
        }

        if (keyConfig.consumeClick()) {
            try {
                client.setScreen(ModMenu.getConfigScreen(EvaRPClient.MOD_ID, client.screen));
            } catch (Exception e) {
                EvaRPClient.LOGGER.info("Update cloth or mod menu!");
            }
        }
    }

    public static boolean isActive() {
        if (EvaRPConfig.isToggle()) return toggle;
        return keyRandom.isDown();
    }
}
