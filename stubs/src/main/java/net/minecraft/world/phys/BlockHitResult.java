// Stand-in for Minecraft: the block a use aims at.
package net.minecraft.world.phys;

public class BlockHitResult {
}
