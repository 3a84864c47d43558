/*
 * Defines the NBT keys, translated name key and tracked flag the death compass is built with, plus
 * the rule deciding whether a compass is given at all.
 */
package dev.welvotra.deathcompass;

import lombok.experimental.UtilityClass;

@UtilityClass
public class DeathCompassSpec {
    public static final String ITEM_TRANSLATION_KEY = "item.deathcompass.death_compass";
    public static final String LODESTONE_POS_NBT = "LodestonePos";
    public static final String LODESTONE_DIMENSION_NBT = "LodestoneDimension";
    public static final String LODESTONE_TRACKED_NBT = "LodestoneTracked";
    public static final boolean LODESTONE_TRACKED = false;

    public static boolean shouldGiveCompass(boolean hasDeathLocation) {
        return hasDeathLocation;
    }
}
