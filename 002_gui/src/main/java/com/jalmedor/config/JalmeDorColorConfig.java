/*
 * Defines the colour settings on a builder of their own and builds SPEC from it. COLOR must be
 * created before SPEC is built, because creating it is what adds the entries.
 */
package com.jalmedor.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.ForgeConfigSpec.DoubleValue;

/**
 * Dust colour settings: tint strength and the block and biome colour lists.
 */
public class JalmeDorColorConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final Color COLOR = new Color();
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    public static class Color {
        public final DoubleValue tintStrength = BUILDER.defineInRange("tintStrength", 0.5, 0.0, 1.0);
        /**
         * Each entry is an id, then =, then a # hex colour. The element check only requires a
         * String, so the spec does not enforce this format.
         */
        public final ConfigValue<List<? extends String>> customTints = BUILDER.defineList("customTints",
                List.of("minecraft:soul_fire=#6EC6FF", "minecraft:redstone_torch=#FF3B2F"), entry -> entry instanceof String);
        public final ConfigValue<List<? extends String>> customBiomeTints = BUILDER.defineList("customBiomeTints",
                List.of("minecraft:desert=#E8D8A8", "minecraft:nether_wastes=#B04A3A"), entry -> entry instanceof String);
        public final ConfigValue<List<? extends String>> caveBiomeTriggers = BUILDER.defineList("caveBiomeTriggers",
                List.of("minecraft:sculk=#1E4A5A", "minecraft:moss_block=#7A9A4A"), entry -> entry instanceof String);
    }
}
