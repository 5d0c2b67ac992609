// Stand-in for Minecraft: a key binding; the host presses and releases it, and a press is a click.
package net.minecraft.client;

import net.minecraft.resources.ResourceLocation;

public class KeyMapping {
    private final String name;
    private boolean down;
    private int clicks;

    public KeyMapping(String name, int key, Category category) { this.name = name; }
    public String getName() { return name; }
    public boolean isDown() { return down; }
    public boolean consumeClick() { return clicks > 0 && clicks-- > 0; }

    public void setDown(boolean down) {
        if (down && !this.down) clicks++;
        this.down = down;
    }

    public record Category(ResourceLocation id) {
        public static Category register(ResourceLocation id) { return new Category(id); }
    }
}
