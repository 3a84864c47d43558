/*
 * Declares the main settings as entries of one ForgeConfigSpec. Creating COMMON runs the field
 * initializers in order, each adding a named entry with its default, and only then is SPEC built
 * from the filled builder. Numeric entries carry inclusive ranges, booleans are plain on/off
 * entries, and three lists hold strings whose format the defaults show. Callers read values
 * through the Common fields, and the menu tests read edits back from those same objects.
 */
package com.jalmedor.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.ForgeConfigSpec.DoubleValue;
import net.minecraftforge.common.ForgeConfigSpec.EnumValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;

/**
 * Main Light Dust settings: spawning, lighting, visuals, weather and physics. The settings menu
 * holds the description of each value.
 */
public class JalmeDorConfig {
    /**
     * COMMON must be constructed before SPEC is built; otherwise SPEC would be built before any
     * entry was defined.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final Common COMMON = new Common();
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * The settings screen cycles constants in declaration order, so a press moves FAST to FANCY
     * and FANCY back to FAST.
     */
    public enum SpawningMode {
        FAST, FANCY
    }

    public static class Common {
        public final EnumValue<SpawningMode> spawningMode = BUILDER.defineEnum("spawningMode", SpawningMode.FAST);
        /**
         * Each range is checked per entry, and the spec relates no entry to another; nothing here
         * ties fastSpawnChecks to fancySpawnChecks or ambientBlockCap to ambientHardCap.
         */
        public final IntValue fastSpawnChecks = BUILDER.defineInRange("fastSpawnChecks", 200, 1, 5000);
        public final IntValue fancySpawnChecks = BUILDER.defineInRange("fancySpawnChecks", 4000, 100, 50000);
        /**
         * The menu test expects the defaults of 16 for ambientRadius and 32 for ambientHardCap to
         * survive input that does not parse.
         */
        public final IntValue ambientRadius = BUILDER.defineInRange("ambientRadius", 16, 4, 64);
        public final IntValue ambientHardCap = BUILDER.defineInRange("ambientHardCap", 32, 8, 128);
        public final IntValue ambientBlockCap = BUILDER.defineInRange("ambientBlockCap", 3, 1, 16);
        /**
         * Defaults to false, and in the settings screen the maxYLevel row depends on it, so that
         * row starts inactive.
         */
        public final BooleanValue enableMaxYLevel = BUILDER.define("enableMaxYLevel", false);
        public final IntValue maxYLevel = BUILDER.defineInRange("maxYLevel", 256, -64, 320);
        /**
         * minBlockLight and daytimeLightDiff both range from 0 to 15, the span of block light
         * levels.
         */
        public final IntValue minBlockLight = BUILDER.defineInRange("minBlockLight", 1, 0, 15);
        public final IntValue daytimeLightDiff = BUILDER.defineInRange("daytimeLightDiff", 2, 0, 15);
        public final DoubleValue falloffDistance = BUILDER.defineInRange("falloffDistance", 10.0, 0.0, 64.0);
        public final DoubleValue falloffMultiplier = BUILDER.defineInRange("falloffMultiplier", 0.5, 0.0, 1.0);
        public final BooleanValue enableOcclusionCulling = BUILDER.define("enableOcclusionCulling", true);
        public final BooleanValue useHdParticles = BUILDER.define("useHdParticles", false);
        public final DoubleValue ambientDustOpacity = BUILDER.defineInRange("ambientDustOpacity", 0.6, 0.0, 1.0);
        public final DoubleValue particleSize = BUILDER.defineInRange("particleSize", 0.05, 0.01, 1.0);
        public final IntValue particleLifetime = BUILDER.defineInRange("particleLifetime", 200, 20, 2000);
        public final BooleanValue enableDynamicBlockColors = BUILDER.define("enableDynamicBlockColors", true);
        public final BooleanValue enableWind = BUILDER.define("enableWind", true);
        /**
         * The wind speeds default to 0.002, 0.006 and 0.012, and each is allowed 0 to 1 on its
         * own.
         */
        public final DoubleValue windSpeedClear = BUILDER.defineInRange("windSpeedClear", 0.002, 0.0, 1.0);
        public final DoubleValue windSpeedRain = BUILDER.defineInRange("windSpeedRain", 0.006, 0.0, 1.0);
        public final DoubleValue windSpeedThunder = BUILDER.defineInRange("windSpeedThunder", 0.012, 0.0, 1.0);
        public final BooleanValue disableDuringRain = BUILDER.define("disableDuringRain", false);
        public final BooleanValue disableDuringThunder = BUILDER.define("disableDuringThunder", false);
        public final BooleanValue enablePlayerInteraction = BUILDER.define("enablePlayerInteraction", true);
        public final IntValue playerInteractRadius = BUILDER.defineInRange("playerInteractRadius", 4, 1, 64);
        public final DoubleValue sneakMultiplier = BUILDER.defineInRange("sneakMultiplier", 0.3, 0.0, 1.0);
        public final BooleanValue enableBlockBreakingDust = BUILDER.define("enableBlockBreakingDust", true);
        /**
         * A count of 0 is within range here, as it is for heavyLandingMaxParticles and
         * caveTremorParticleCount.
         */
        public final IntValue breakParticleCount = BUILDER.defineInRange("breakParticleCount", 12, 0, 100);
        public final DoubleValue breakParticleSpeed = BUILDER.defineInRange("breakParticleSpeed", 0.08, 0.0, 1.0);
        public final DoubleValue actionDustGravity = BUILDER.defineInRange("actionDustGravity", 0.02, 0.0, 1.0);
        public final DoubleValue actionDustBounce = BUILDER.defineInRange("actionDustBounce", 0.4, 0.0, 1.0);
        public final BooleanValue enableBreakVacuum = BUILDER.define("enableBreakVacuum", true);
        public final IntValue breakVacuumRadius = BUILDER.defineInRange("breakVacuumRadius", 3, 1, 16);
        public final DoubleValue breakVacuumForce = BUILDER.defineInRange("breakVacuumForce", 0.05, 0.0, 1.0);
        public final BooleanValue enableHeavyLandingDust = BUILDER.define("enableHeavyLandingDust", true);
        public final IntValue heavyLandingMaxParticles = BUILDER.defineInRange("heavyLandingMaxParticles", 40, 0, 200);
        public final DoubleValue heavyLandingParticleMultiplier = BUILDER.defineInRange("heavyLandingParticleMultiplier", 2.0, 0.0, 10.0);
        public final DoubleValue heavyLandingUpwardSpeed = BUILDER.defineInRange("heavyLandingUpwardSpeed", 0.05, 0.0, 1.0);
        public final DoubleValue heavyLandingOutwardSpeed = BUILDER.defineInRange("heavyLandingOutwardSpeed", 0.1, 0.0, 1.0);
        public final DoubleValue heavyLandingAmbientPush = BUILDER.defineInRange("heavyLandingAmbientPush", 0.08, 0.0, 1.0);
        public final IntValue heavyLandingAmbientRadius = BUILDER.defineInRange("heavyLandingAmbientRadius", 4, 1, 16);
        public final BooleanValue enableCaveTremors = BUILDER.define("enableCaveTremors", true);
        public final IntValue caveTremorParticleCount = BUILDER.defineInRange("caveTremorParticleCount", 30, 0, 200);
        /**
         * tremorEpicenterMultiplier starts at 1.0 and tremorFalloffExponent starts at 0.1, so
         * neither can be set to 0.
         */
        public final DoubleValue tremorEpicenterMultiplier = BUILDER.defineInRange("tremorEpicenterMultiplier", 2.0, 1.0, 10.0);
        public final DoubleValue tremorFalloffExponent = BUILDER.defineInRange("tremorFalloffExponent", 1.5, 0.1, 5.0);
        public final DoubleValue tremorCeilingBias = BUILDER.defineInRange("tremorCeilingBias", 0.7, 0.0, 1.0);
        public final DoubleValue tremorFloorKickForce = BUILDER.defineInRange("tremorFloorKickForce", 0.05, 0.0, 1.0);
        public final DoubleValue tremorWavefrontThickness = BUILDER.defineInRange("tremorWavefrontThickness", 2.0, 0.5, 10.0);
        /**
         * tremorMaxGravity and tremorMinGravity are separate entries with the same 0 to 1 range
         * and defaults of 0.04 and 0.005.
         */
        public final DoubleValue tremorMaxGravity = BUILDER.defineInRange("tremorMaxGravity", 0.04, 0.0, 1.0);
        public final DoubleValue tremorMinGravity = BUILDER.defineInRange("tremorMinGravity", 0.005, 0.0, 1.0);
        public final DoubleValue tremorRoofMultiplier = BUILDER.defineInRange("tremorRoofMultiplier", 1.0, 0.0, 5.0);
        public final DoubleValue tremorFloorMultiplier = BUILDER.defineInRange("tremorFloorMultiplier", 0.5, 0.0, 5.0);
        public final BooleanValue enableThermalUpdrafts = BUILDER.define("enableThermalUpdrafts", true);
        /**
         * Entries take the form id=a,b,c with three numbers, as the defaults show; the element
         * check only requires a String.
         */
        public final ConfigValue<List<? extends String>> heatBlocks = BUILDER.defineList("heatBlocks",
                List.of("minecraft:lava=0.04,6.0,1.5", "minecraft:fire=0.03,4.0,1.0", "minecraft:campfire=0.03,5.0,1.0"),
                entry -> entry instanceof String);
        public final BooleanValue enableHandheldLights = BUILDER.define("enableHandheldLights", true);
        /**
         * Entries take the form id=number,#hex colour, and as with heatBlocks only the String type
         * is checked.
         */
        public final ConfigValue<List<? extends String>> handheldLightItems = BUILDER.defineList("handheldLightItems",
                List.of("minecraft:torch=8,#FFB347", "minecraft:lantern=10,#FFC66E", "minecraft:soul_torch=6,#6EC6FF"),
                entry -> entry instanceof String);
        public final BooleanValue angelDustMode = BUILDER.define("angelDustMode", false);
    }
}
