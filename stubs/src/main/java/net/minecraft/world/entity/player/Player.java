// Stand-in for Minecraft: a survival player with a hotbar, an empty off hand and the messages it is shown.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class Player {
    private final Inventory inventory = new Inventory();
    public Component actionBar;

    public Inventory getInventory() { return inventory; }
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : ItemStack.EMPTY; }
    public boolean hasInfiniteMaterials() { return false; }

    public void displayClientMessage(Component message, boolean overlay) {
        if (overlay) actionBar = message;
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }
}
