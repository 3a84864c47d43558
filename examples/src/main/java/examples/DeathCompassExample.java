/*
 * Shows what the Death Compass mod gives a respawning player. The mod is constructed once, and no
 * listener is registered by hand here. Each case sets a death location on a new player and posts a
 * respawn event. The first case reads slot 0. The second fills every slot, so the item lands among
 * the level's dropped items. The third has no death location and counts what was given.
 */
package examples;

import dev.welvotra.deathcompass.DeathCompassForge;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * Plays the game's part for Death Compass: Forge constructs the mod, then three players respawn
 * and this prints what each one gets.
 */
public class DeathCompassExample {
    public static void main(String[] args) {
        new DeathCompassForge();
        ServerLevel level = new ServerLevel(Level.f_46428_);

        ServerPlayer player = respawn(level, Optional.of(GlobalPos.m_122643_(Level.f_46429_, new BlockPos(120, 64, -35))));
        System.out.println("1. Died in the Nether at 120 64 -35, respawned. Inventory slot 0:");
        show(player.m_150109_().m_8020_(0));

        ServerPlayer full = new ServerPlayer(level);
        // Every slot is filled, so the mod has no room in the inventory, and the result is read
        // from level.droppedItems.
        full.m_150109_().f_35974_.replaceAll(slot -> new ItemStack(new Item("minecraft:cobblestone")));
        full.m_219749_(Optional.of(GlobalPos.m_122643_(Level.f_46428_, new BlockPos(-8, 12, 301))));
        // false is the end-conquered flag, so this is an ordinary respawn.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(full, false));
        System.out.println("2. Died in the Overworld at -8 12 301 with a full inventory, respawned. Dropped next to the player:");
        level.droppedItems.forEach(DeathCompassExample::show);

        ServerPlayer fresh = respawn(level, Optional.empty());
        System.out.println("3. Respawned with no death location. Items given: "
                + fresh.m_150109_().f_35974_.stream().filter(stack -> !stack.m_41619_()).count());
    }

    private static ServerPlayer respawn(ServerLevel level, Optional<GlobalPos> deathLocation) {
        ServerPlayer player = new ServerPlayer(level);
        player.m_219749_(deathLocation);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
        return player;
    }

    private static void show(ItemStack stack) {
        // show needs a stack that has a tag; it reads the lodestone position, dimension and
        // tracked flag from that tag.
        CompoundTag tag = stack.m_41783_();
        CompoundTag pos = tag.m_128469_("LodestonePos");
        System.out.println("   " + stack.m_41720_() + " named by " + stack.m_41786_().getString()
                + "; LodestonePos X=" + pos.m_128451_("X") + " Y=" + pos.m_128451_("Y") + " Z=" + pos.m_128451_("Z")
                + ", LodestoneDimension=" + tag.m_128461_("LodestoneDimension")
                + ", LodestoneTracked=" + tag.m_128471_("LodestoneTracked"));
    }
}
