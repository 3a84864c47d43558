// Stand-in for Minecraft's Mob, not the game's code.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends Entity {
    public Mob(Level level) {
        super(level);
    }
}
