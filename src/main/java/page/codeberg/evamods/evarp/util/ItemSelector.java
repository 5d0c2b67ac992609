/*
 * Moves the main-hand hotbar selection to a slot drawn from EvaRPConfig.next while the random key
 * is active and the player holds a block item. selectBlock keeps drawing until it lands on a block
 * item and reports whether it switched. selectSlot applies the first draw and then has the game
 * mode send the new carried item to the server.
 */
package page.codeberg.evamods.evarp.util;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;

import page.codeberg.evamods.evarp.config.EvaRPConfig;
import page.codeberg.evamods.evarp.mixin.client.accessor.MultiPlayerGameModeAccessor;

public class ItemSelector {
    public static boolean selectBlock(Player player, InteractionHand hand) {
        if (hand == InteractionHand.MAIN_HAND && KeybindHelper.isActive()) {
            Inventory inventory = player.getInventory();

            if (!ItemSelector.isCurrentItemBlock(inventory)) {
                return false;
            }

            // The weight is read for the slot held before the switch, so a held slot with weight 0
            // keeps the current selection and returns false.
            if (EvaRPConfig.getWeight(getCurrentSlot(inventory)) < 1) {
                return false;
            }

            // Keep picking until the chosen slot holds a block item
            int slot;
            // Each pass makes a fresh draw and checks the item in the drawn slot, so slots holding
            // non-block items are skipped.
            do {
                slot = ItemSelector.pickSlot();
            } while (!(player.getInventory().getItem(slot).getItem() instanceof BlockItem));

            ItemSelector.setNewSlot(inventory, slot);
            return true;
        }

        return false;
    }

    /**
     * Unlike selectBlock, this returns nothing and accepts whatever slot is drawn, even one
     * holding no block item.
     */
    public static void selectSlot(Player player, MultiPlayerGameMode gameMode, InteractionHand hand) {
        if (hand == InteractionHand.MAIN_HAND && KeybindHelper.isActive()) {
            Inventory inventory = player.getInventory();

            if (!ItemSelector.isCurrentItemBlock(inventory)) {
                return;
            }

            if (EvaRPConfig.getWeight(getCurrentSlot(inventory)) < 1) {
                return;
            }

            // The slot changes only on the client here, so the server-side carried item is synced
            // right after.
            ItemSelector.setNewSlot(inventory, ItemSelector.pickSlot());
            // Tell the server about the newly selected slot
            ((MultiPlayerGameModeAccessor) gameMode).invokeEnsureHasSentCarriedItem();
        }
    }

    private static int getCurrentSlot(Inventory inventory) {
        return inventory.getSelectedSlot();
    }

    private static boolean isCurrentItemBlock(Inventory inventory) {
        return inventory.getSelectedItem().getItem() instanceof BlockItem;
    }

    private static void setNewSlot(Inventory inventory, int i) {
        inventory.setSelectedSlot(i);
    }

    /**
     * Both selection paths draw their slot through this method, so the config decides which slots
     * come up.
     */
    public static int pickSlot() {
        return EvaRPConfig.next();
    }
}
