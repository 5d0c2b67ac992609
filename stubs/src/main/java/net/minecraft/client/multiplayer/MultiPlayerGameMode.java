// Stand-in for Minecraft: uses items on blocks and tells the server the carried hotbar slot.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.BlockHitResult;

public class MultiPlayerGameMode {
    /** The slot the server was last told of. */
    public int carriedIndex = -1;

    public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult blockHit) {
        ensureHasSentCarriedItem();
        return performUseItemOn(player, hand, blockHit);
    }

    private InteractionResult performUseItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult blockHit) {
        player.hasInfiniteMaterials();  // The point the mod's mixin hooks.
        Item item = player.getItemInHand(hand).getItem();
        if (!(item instanceof BlockItem)) return InteractionResult.PASS;
        System.out.println("[world] placed " + item + " from slot " + player.getInventory().getSelectedSlot());
        return InteractionResult.SUCCESS;
    }

    private void ensureHasSentCarriedItem() {
        int slot = Minecraft.getInstance().player.getInventory().getSelectedSlot();
        if (slot != carriedIndex) System.out.println("[server] told: carried slot " + slot);
        carriedIndex = slot;
    }
}
