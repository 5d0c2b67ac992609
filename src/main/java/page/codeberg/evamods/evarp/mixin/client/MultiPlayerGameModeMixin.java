/*
 * Injects into block use just before the game checks hasInfiniteMaterials. When the player is
 * holding a block item and the mod's key is active, ItemSelector may change the selected block,
 * and the carried item is then sent to the server before placement goes on.
 */
package page.codeberg.evamods.evarp.mixin.client;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import page.codeberg.evamods.evarp.util.ItemSelector;
import page.codeberg.evamods.evarp.util.KeybindHelper;

@Mixin(MultiPlayerGameMode.class)
public abstract class MultiPlayerGameModeMixin {
    @Shadow protected abstract void ensureHasSentCarriedItem();

    @Inject(
            method = "performUseItemOn",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/player/LocalPlayer;hasInfiniteMaterials()Z"
            )
    )
    private void switchUpBlocks(LocalPlayer player, InteractionHand hand, BlockHitResult blockHit, CallbackInfoReturnable<InteractionResult> cir) {
        // Items that are not blocks are left untouched.
        if (!(player.getItemInHand(hand).getItem() instanceof BlockItem)) return;
        if (!KeybindHelper.isActive()) return;
        // The carried item is resent only when selectBlock returns true.
        if (ItemSelector.selectBlock(player, hand)) this.ensureHasSentCarriedItem();
    }
}
