package dev.welvotra.deathcompass;

import lombok.experimental.UtilityClass;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

@UtilityClass
public class ForgeRespawnHook {
    public static void register() {
        MinecraftForge.EVENT_BUS.addListener(ForgeRespawnHook::onPlayerRespawn);
    }

    private static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Client-side entities and returns from the End are skipped; only a server player who died gets the compass.
        if (event.getEntity() instanceof ServerPlayer player && !event.isEndConquered()) {
            DeathCompassLogic.giveDeathCompass(player);
        }
    }
}
