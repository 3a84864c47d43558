/*
 * Holds the mod id passed to @Mod and the name logged at startup.
 */
package dev.welvotra.deathcompass;

import lombok.experimental.UtilityClass;

@UtilityClass
public class DeathCompassCommon {
    public static final String MOD_ID = "deathcompass";
    public static final String MOD_NAME = "Death Compass";
}
