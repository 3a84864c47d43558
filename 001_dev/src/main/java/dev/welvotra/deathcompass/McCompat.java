/*
 * Wraps the single player call that DeathCompassLogic uses to drop a compass the inventory could
 * not store.
 */
package dev.welvotra.deathcompass;

import lombok.experimental.UtilityClass;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

@UtilityClass
public class McCompat {
    public static void dropNextToPlayer(Player player, ItemStack stack) {
        player.m_36176_(stack, false);
    }
}
