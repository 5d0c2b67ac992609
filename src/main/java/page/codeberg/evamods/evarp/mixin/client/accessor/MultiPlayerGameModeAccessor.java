/*
 * Lets other code call the game mode's private ensureHasSentCarriedItem by casting a
 * MultiPlayerGameMode to this interface.
 */
package page.codeberg.evamods.evarp.mixin.client.accessor;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(MultiPlayerGameMode.class)
public interface MultiPlayerGameModeAccessor {
    @Invoker("ensureHasSentCarriedItem")
    void invokeEnsureHasSentCarriedItem();
}
