// Stand-in for Forge's MobSpawnEvent, not Forge's code.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class MobSpawnEvent extends Event {
    private final Mob mob;

    public MobSpawnEvent(Mob mob) {
        this.mob = mob;
    }

    public Mob getEntity() {
        return mob;
    }

    public Level getLevel() {
        return mob.m_9236_();
    }

    public static class PositionCheck extends MobSpawnEvent {
        public PositionCheck(Mob mob) {
            super(mob);
        }
    }

    public static class AllowDespawn extends MobSpawnEvent {
        public AllowDespawn(Mob mob) {
            super(mob);
        }
    }
}
