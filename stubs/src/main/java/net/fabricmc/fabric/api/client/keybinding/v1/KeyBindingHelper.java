// Stand-in for Fabric API: the key bindings, by name, that the game's controls can press.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.*;

import net.minecraft.client.KeyMapping;

public class KeyBindingHelper {
    public static final Map<String, KeyMapping> KEYS = new HashMap<>();

    public static KeyMapping registerKeyBinding(KeyMapping key) {
        KEYS.put(key.getName(), key);
        return key;
    }
}
