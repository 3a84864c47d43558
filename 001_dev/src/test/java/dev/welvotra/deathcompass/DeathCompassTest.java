/*
 * Checks the respawn compass. Each test makes a player in the test's level, records a death
 * location on it, can fill every inventory slot, posts a respawn event, and then looks for the
 * compass in the inventory or among the level's dropped items. The tests rely on DeathCompassForge
 * being constructed once before all of them to hook that handling onto the event bus.
 */
package dev.welvotra.deathcompass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DeathCompassTest {
    /**
     * JUnit makes a new test instance for each test method by default, so every test gets its own
     * level and droppedItems starts empty.
     */
    private final ServerLevel level = new ServerLevel(Level.f_46428_);

    @BeforeAll
    static void loadMod() {
        new DeathCompassForge();
    }

    private ServerPlayer respawn(Optional<GlobalPos> deathLocation, boolean fullInventory) {
        ServerPlayer player = new ServerPlayer(level);
        player.m_219749_(deathLocation);
        if (fullInventory) {
            // Puts an Items.f_42522_ stack in every slot of f_35974_, leaving no empty slot, so
            // the compass has to go to droppedItems.
            player.m_150109_().f_35974_.replaceAll(slot -> new ItemStack(Items.f_42522_));
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
        return player;
    }

    /**
     * Besides the item and the name key, checks the LodestonePos and LodestoneDimension tag
     * entries and that LodestoneTracked reads false.
     */
    private static void assertPointsAt(ItemStack compass, int x, int y, int z, String dimension) {
        CompoundTag tag = compass.m_41783_();
        CompoundTag pos = tag.m_128469_("LodestonePos");
        assertEquals(Items.f_42522_, compass.m_41720_());
        assertEquals("item.deathcompass.death_compass", compass.m_41786_().getString());
        assertEquals(x, pos.m_128451_("X"));
        assertEquals(y, pos.m_128451_("Y"));
        assertEquals(z, pos.m_128451_("Z"));
        assertEquals(dimension, tag.m_128461_("LodestoneDimension"));
        assertFalse(tag.m_128471_("LodestoneTracked"));
    }

    @Test
    void respawnGivesCompassToDeathSpot() {
        ServerPlayer player = respawn(Optional.of(GlobalPos.m_122643_(Level.f_46429_, new BlockPos(7, -20, 300))), false);
        assertPointsAt(player.m_150109_().m_8020_(0), 7, -20, 300, "minecraft:the_nether");
        // Slot 1 staying empty shows that the respawn adds a single stack.
        assertTrue(player.m_150109_().m_8020_(1).m_41619_());
        assertTrue(level.droppedItems.isEmpty());
    }

    @Test
    void fullInventoryDropsCompass() {
        respawn(Optional.of(GlobalPos.m_122643_(Level.f_46428_, new BlockPos(1, 2, 3))), true);
        assertEquals(1, level.droppedItems.size());
        assertPointsAt(level.droppedItems.get(0), 1, 2, 3, "minecraft:overworld");
    }

    @Test
    void noDeathLocationGivesNothing() {
        ServerPlayer player = respawn(Optional.empty(), false);
        assertTrue(player.m_150109_().f_35974_.stream().allMatch(ItemStack::m_41619_));
        assertTrue(level.droppedItems.isEmpty());
    }
}
