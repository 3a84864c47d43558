/*
 * Declares the experimental settings on a builder of their own. Constructing EXPERIMENTAL adds the
 * eight entries, and SPEC is built from the builder afterwards.
 */
package com.jalmedor.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.DoubleValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;

/**
 * Experimental dust mechanics, all off by default.
 */
public class JalmeDorExperimentalConfig {
    /**
     * EXPERIMENTAL must stay above SPEC so that its entries exist when the spec is built.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final Experimental EXPERIMENTAL = new Experimental();
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    public static class Experimental {
        public final BooleanValue enableAdvancedWindMath = BUILDER.define("enableAdvancedWindMath", false);
        public final BooleanValue enableWindDeflection = BUILDER.define("enableWindDeflection", false);
        public final BooleanValue enableCaveDrafts = BUILDER.define("enableCaveDrafts", false);
        /**
         * The numeric entries have non-zero defaults; only the booleans default to false.
         */
        public final DoubleValue caveDraftStrength = BUILDER.defineInRange("caveDraftStrength", 1.0, 0.0, 5.0);
        public final BooleanValue enableDustSettling = BUILDER.define("enableDustSettling", false);
        public final BooleanValue enableEntityDisturbance = BUILDER.define("enableEntityDisturbance", false);
        public final DoubleValue entityPushStrength = BUILDER.defineInRange("entityPushStrength", 0.05, 0.0, 1.0);
        /**
         * The range starts at 1, so entityScanRate can never be 0.
         */
        public final IntValue entityScanRate = BUILDER.defineInRange("entityScanRate", 10, 1, 100);
    }
}
