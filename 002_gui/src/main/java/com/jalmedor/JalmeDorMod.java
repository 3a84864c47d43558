/*
 * Sets up the mod when it is constructed: the three config specs are registered as separate COMMON
 * files, and a config screen factory is exposed for the mod list.
 */
package com.jalmedor;

import com.jalmedor.client.gui.JalmeDorConfigMenu;
import com.jalmedor.config.JalmeDorColorConfig;
import com.jalmedor.config.JalmeDorConfig;
import com.jalmedor.config.JalmeDorExperimentalConfig;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Registers the Light Dust config files and the settings screen that the mod list opens.
 */
@Mod(JalmeDorMod.MOD_ID)
public class JalmeDorMod {
    public static final String MOD_ID = "jalmedor";

    public JalmeDorMod() {
        ModLoadingContext context = ModLoadingContext.get();
        context.registerConfig(ModConfig.Type.COMMON, JalmeDorConfig.SPEC, "jalmedor-common.toml");
        context.registerConfig(ModConfig.Type.COMMON, JalmeDorColorConfig.SPEC, "jalmedor-colors.toml");
        context.registerConfig(ModConfig.Type.COMMON, JalmeDorExperimentalConfig.SPEC, "jalmedor-experimental.toml");
        // Each call of the factory builds a new screen from JalmeDorConfigMenu with the given
        // parent, so edits left on an earlier screen are not carried over; the minecraft argument
        // is not used.
        context.registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> JalmeDorConfigMenu.createScreen(parent)));
    }
}
