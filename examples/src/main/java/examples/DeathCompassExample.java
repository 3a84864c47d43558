package examples;

import dev.welvotra.deathcompass.DeathCompassForge;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    public static void main(String[] args) throws IOException {
        new DeathCompassForge();
        ServerLevel overworld = new ServerLevel(Level.f_46428_);

        ServerPlayer player = new ServerPlayer(overworld);
        player.m_219749_(Optional.of(GlobalPos.m_122643_(Level.f_46429_, new BlockPos(120, 64, -35))));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        System.out.println("1. Died in the Nether at 120 64 -35, respawned. Inventory slot 0:");
        show(player.m_150109_().m_8020_(0));

        ServerLevel fullLevel = new ServerLevel(Level.f_46428_);
        ServerPlayer full = new ServerPlayer(fullLevel);
        for (int slot = 0; slot < full.m_150109_().m_6643_(); slot++) {
            full.m_150109_().f_35974_.set(slot, new ItemStack(new Item("minecraft:cobblestone")));
        }
        full.m_219749_(Optional.of(GlobalPos.m_122643_(Level.f_46428_, new BlockPos(-8, 12, 301))));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(full));
        System.out.println("2. Died in the Overworld at -8 12 301 with a full inventory, respawned. Items dropped next to the player: "
                + fullLevel.droppedItems.size());
        show(fullLevel.droppedItems.get(0));

        ServerPlayer fresh = new ServerPlayer(overworld);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh));
        long items = fresh.m_150109_().f_35974_.stream().filter(stack -> !stack.m_41619_()).count();
        System.out.println("3. Respawned with no death location. Items given: " + items);
    }

    private static void show(ItemStack stack) throws IOException {
        CompoundTag tag = stack.m_41783_();
        CompoundTag pos = tag.m_128469_("LodestonePos");
        String key = stack.m_41786_().getString();
        System.out.println("   item " + stack.m_41720_() + ", name key " + key + " (\"" + translate(key) + "\")");
        System.out.println("   LodestonePos X=" + pos.m_128451_("X") + " Y=" + pos.m_128451_("Y") + " Z=" + pos.m_128451_("Z")
                + ", LodestoneDimension=" + tag.m_128461_("LodestoneDimension")
                + ", LodestoneTracked=" + tag.m_128471_("LodestoneTracked"));
    }

    /** Looks the key up in the mod's en_us lang file, as the game's language does. */
    private static String translate(String key) throws IOException {
        try (InputStream in = DeathCompassExample.class.getResourceAsStream("/assets/deathcompass/lang/en_us.json")) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Matcher matcher = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
            return matcher.find() ? matcher.group(1) : key;
        }
    }
}
