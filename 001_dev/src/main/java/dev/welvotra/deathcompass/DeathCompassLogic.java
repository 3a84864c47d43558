/*
 * Gives a player a compass aimed at their death location, written under the lodestone NBT keys,
 * and drops it beside them when the inventory does not take it. Nothing happens when no death
 * location is present.
 */
package dev.welvotra.deathcompass;

import java.util.Optional;

import lombok.experimental.UtilityClass;

import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

@UtilityClass
public class DeathCompassLogic {
    public static void giveDeathCompass(ServerPlayer player) {
        Optional<GlobalPos> lastDeathLocation = player.m_219759_();

        if (!DeathCompassSpec.shouldGiveCompass(lastDeathLocation.isPresent())) {
            return;
        }

        GlobalPos deathLocation = lastDeathLocation.get();
        ItemStack compass = new ItemStack(Items.f_42522_);
        CompoundTag tag = compass.m_41784_();
        // Tracked is written as false, so the compass keeps this target even with no lodestone
        // block at that spot.
        tag.m_128365_(DeathCompassSpec.LODESTONE_POS_NBT, NbtUtils.m_129224_(deathLocation.m_122646_()));
        tag.m_128359_(DeathCompassSpec.LODESTONE_DIMENSION_NBT, deathLocation.m_122640_().m_135782_().toString());
        tag.m_128379_(DeathCompassSpec.LODESTONE_TRACKED_NBT, DeathCompassSpec.LODESTONE_TRACKED);
        compass.m_41714_(Component.m_237115_(DeathCompassSpec.ITEM_TRANSLATION_KEY));

        // A false return means the stack was not stored.
        if (!player.m_150109_().m_36054_(compass)) {
            McCompat.dropNextToPlayer(player, compass);
        }
    }
}
