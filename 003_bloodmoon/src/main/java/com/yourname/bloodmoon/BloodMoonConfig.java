/*
 * Declares the mod's settings as one Forge config spec, built once in a static initializer and
 * exposed as public static value handles that other classes read with get(). Settings fall into
 * two sections. The first holds general blood moon behaviour: nightly chance, spawn multiplier,
 * and the chat and sleep messages. The second holds the fog colour used for visual effects. Every
 * define call must run before SPEC is built, which the initializer's order guarantees.
 */
package com.yourname.bloodmoon;

import net.minecraftforge.common.ForgeConfigSpec;

public class BloodMoonConfig {
    /**
     * Shared builder; push and pop on it decide which section each following key is filed under.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.DoubleValue BLOODMOON_CHANCE;
    public static final ForgeConfigSpec.IntValue MOB_SPAWN_MULTIPLIER;
    public static final ForgeConfigSpec.BooleanValue SHOW_CHAT_MESSAGE;
    public static final ForgeConfigSpec.BooleanValue PREVENT_SLEEPING;
    public static final ForgeConfigSpec.ConfigValue<String> CHAT_MESSAGE;
    public static final ForgeConfigSpec.ConfigValue<String> SLEEP_MESSAGE;
    
    // Visual effects
    public static final ForgeConfigSpec.BooleanValue ENABLE_VISUAL_EFFECTS;
    public static final ForgeConfigSpec.DoubleValue FOG_RED;
    public static final ForgeConfigSpec.DoubleValue FOG_GREEN;
    public static final ForgeConfigSpec.DoubleValue FOG_BLUE;
    public static final ForgeConfigSpec.DoubleValue FOG_BLEND_FACTOR;

    static {
        BUILDER.push("Blood Moon Configuration");

        // Rolled once per night at dusk, so the default 0.05 gives on average about one blood moon
        // in twenty nights.
        BLOODMOON_CHANCE = BUILDER.comment("Chance for blood moon to occur each night (0.0 - 1.0)")
                .defineInRange("bloodMoonChance", 0.05, 0.0, 1.0);

        // Bounded to 1 to 10; spawning turns it into a chance of multiplier times 0.25, so the
        // default 4 already reaches the 1.0 cap.
        MOB_SPAWN_MULTIPLIER = BUILDER.comment("Multiplier for mob spawns during blood moon")
                .defineInRange("mobSpawnMultiplier", 4, 1, 10);

        SHOW_CHAT_MESSAGE = BUILDER.comment("Show chat message when blood moon starts")
                .define("showChatMessage", true);
        
        CHAT_MESSAGE = BUILDER.comment("Custom chat message shown when a blood moon starts (supports § color codes)")
                .define("chatMessage", "§cThe Bloodmoon is rising...");
        
        PREVENT_SLEEPING = BUILDER.comment("Prevent sleeping during blood moon")
                .define("preventSleeping", true);
        
        SLEEP_MESSAGE = BUILDER.comment("Custom message shown when attempting to sleep during a blood moon (supports § color codes)")
                .define("sleepMessage", "§cYou don't feel tired enough to sleep...");

        BUILDER.pop();
        
        BUILDER.push("Visual Effects");
        
        ENABLE_VISUAL_EFFECTS = BUILDER.comment("Enable the red fog and moon tint during blood moon")
                .define("enableVisualEffects", true);
        
        FOG_RED = BUILDER.comment("Red component of the fog/moon color (0.0 - 1.0)")
                .defineInRange("fogRed", 0.5, 0.0, 1.0);
        
        FOG_GREEN = BUILDER.comment("Green component of the fog/moon color (0.0 - 1.0)")
                .defineInRange("fogGreen", 0.1, 0.0, 1.0);
        
        FOG_BLUE = BUILDER.comment("Blue component of the fog/moon color (0.0 - 1.0)")
                .defineInRange("fogBlue", 0.1, 0.0, 1.0);
        
        FOG_BLEND_FACTOR = BUILDER.comment("Blend factor (0.0 = no custom color, 1.0 = fully custom color)")
                .defineInRange("fogBlendFactor", 1.0, 0.0, 1.0);
        
        BUILDER.pop();

        // Built after the last pop so the spec includes both sections; a value defined after this
        // line would not be part of SPEC.
        SPEC = BUILDER.build();
    }
}
