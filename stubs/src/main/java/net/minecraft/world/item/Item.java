// Stand-in for Minecraft: an item, by name.
package net.minecraft.world.item;

public class Item {
    private final String name;

    public Item(String name) { this.name = name; }
    public String toString() { return name; }
}
