// Stand-in for Minecraft's ServerLevel, not the game's code.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension, false);
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }
}
