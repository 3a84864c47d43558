/*
 * Forge mod entry point whose constructor registers the respawn listener on the event bus, then
 * logs the mod name as initialized.
 */
package dev.welvotra.deathcompass;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(DeathCompassCommon.MOD_ID)
public final class DeathCompassForge {
    public static final Logger LOGGER = LogUtils.getLogger();

    public DeathCompassForge() {
        ForgeRespawnHook.register();
        LOGGER.info("{} initialized", DeathCompassCommon.MOD_NAME);
    }
}
