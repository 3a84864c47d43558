/*
 * Raises monster pressure in the level matching Level.f_46428_ while a blood moon is active. It
 * forces some spawn position checks to pass and denies some despawns, with both odds scaled by the
 * configured multiplier.
 */
package com.yourname.bloodmoon;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = BloodMoonMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BloodMoonMobSpawning {
    
    @SubscribeEvent
    public static void onCheckSpawn(MobSpawnEvent.PositionCheck event) {
        if (event.getLevel() instanceof ServerLevel level) {
            if (BloodMoonEventManager.isBloodMoonActive(level) && level.m_46472_() == Level.f_46428_) {
                
                int multiplier = BloodMoonConfig.MOB_SPAWN_MULTIPLIER.get();
                // Multiplier 2 gives 0.5; from 4 upward the value reaches the 1.0 cap, so every
                // checked position is allowed.
                float chance = multiplier * 0.25f;
                
                if (level.f_46441_.m_188501_() < Math.min(chance, 1.0f)) {
                    event.setResult(Event.Result.ALLOW);
                }
            }
        }
    }
    
    @SubscribeEvent
    public static void onAllowDespawn(MobSpawnEvent.AllowDespawn event) {
        if (event.getEntity().m_9236_() instanceof ServerLevel level) {
            if (BloodMoonEventManager.isBloodMoonActive(level) && level.m_46472_() == Level.f_46428_) {
                
                int multiplier = BloodMoonConfig.MOB_SPAWN_MULTIPLIER.get();
                // Multiplier 4 gives 0.3 + 3 * 0.1 = 0.6; at 7 it reaches the 0.9 cap, so some
                // mobs can still despawn.
                float despawnChance = 0.3f + (multiplier - 1) * 0.1f;
                
                if (level.f_46441_.m_188501_() < Math.min(despawnChance, 0.9f)) {
                    event.setResult(Event.Result.DENY);
                }
            }
        }
    }
}
