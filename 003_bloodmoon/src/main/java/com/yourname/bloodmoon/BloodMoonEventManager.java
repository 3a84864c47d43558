/*
 * Drives the blood moon lifecycle on the server from Forge events. Each end-of-tick pass for the
 * level matching Level.f_46428_ starts by reading that level's saved BloodMoonWorldData and
 * repairing stale flags. It then reacts to large time jumps, rolls for a new blood moon in a short
 * window after dusk, and ends an unforced one once the day clock is back before nightfall. The
 * bloodMoonMessageSent flag doubles as a once-per-night marker, so each night gets one roll. Sleep
 * attempts are refused while a blood moon is active at night, and login, respawn and dimension
 * changes push the current state to clients.
 */
package com.yourname.bloodmoon;

import com.yourname.bloodmoon.network.BloodMoonNetworkHandler;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = BloodMoonMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BloodMoonEventManager {
    /**
     * Client-side copy of the state, changed only through setClientSideBloodMoon and independent
     * of the saved server data.
     */
    private static boolean clientSideBloodMoon = false;
    /**
     * Previous tick's absolute time, with -1 meaning none yet; it is static, so it is shared by
     * every level that reaches the tick handler.
     */
    private static long lastWorldTime = -1;
    
    private static final long NIGHT_START = 13000L;
    private static final long NIGHT_END = 23000L;
    private static final long DUSK_CHECK_WINDOW = 1000L;
    
    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        
        if (event.level instanceof ServerLevel level && level.m_46472_() == Level.f_46428_) {
            BloodMoonWorldData data = BloodMoonWorldData.get(level);
            long currentTime = level.m_46468_();
            long dayTime = currentTime % 24000L;
            
            data.checkAndFixStuckState(level);
            
            if (lastWorldTime != -1) {
                // Normal progress is one tick, so a difference beyond 1000 either way means the
                // clock was moved, e.g. 13500 to 1000 gives -12500.
                long timeDiff = currentTime - lastWorldTime;
                
                if (Math.abs(timeDiff) > 1000) {
                    handleTimeJump(level, data, currentTime, timeDiff);
                }
            }
            
            lastWorldTime = currentTime;
            
            // Inside the dusk window, from 13000 to 14000 inclusive, a roll happens only if this
            // night has not been rolled yet; checkBloodMoonStart sets the flag whether or not the
            // roll succeeds.
            if (dayTime >= NIGHT_START && dayTime <= NIGHT_START + DUSK_CHECK_WINDOW) {
                if (!data.isBloodMoonMessageSent()) {
                    checkBloodMoonStart(level, data);
                }
            } else if (dayTime < NIGHT_START || dayTime > NIGHT_END) {
                if (data.isBloodMoonMessageSent() && !data.isBloodMoonActive()) {
                    // Outside the night, an inactive world drops the marker so the next dusk can
                    // roll again.
                    data.setBloodMoonMessageSent(false);
                }
            }
            
            // The two ranges together cover dayTime 0 to 12999, and inside them dayTime <
            // NIGHT_START always holds. An unforced blood moon therefore ends on the first tick of
            // that range, whatever nightDuration is; for example (24000 + 500 - 13000) % 24000 =
            // 11500.
            if ((dayTime >= 0 && dayTime <= 1000L) || (dayTime >= 1000L && dayTime < NIGHT_START)) {
                if (data.isBloodMoonActive() && !data.isForced()) {
                    long lastCheckTime = data.getLastCheckTime();
                    long nightDuration = (24000L + dayTime - lastCheckTime) % 24000L;
                    
                    if (nightDuration >= 6000L || dayTime < NIGHT_START) {
                        data.setBloodMoonActive(false, level);
                        data.setBloodMoonMessageSent(false);
                        BloodMoonMod.LOGGER.info("Blood Moon ended (time: {})", dayTime);
                    }
                }
            }
            
            // Keeps lastCheckTime at 13000 while a blood moon runs with no start recorded, and at
            // 0 while none runs.
            if (data.isBloodMoonActive() && data.getLastCheckTime() == 0L) {
                data.setLastCheckTime(NIGHT_START);
            } else if (!data.isBloodMoonActive()) {
                data.setLastCheckTime(0L);
            }
        }
    }
    
    // Reacts to large time changes, e.g. from time commands
    private static void handleTimeJump(ServerLevel level, BloodMoonWorldData data, 
                                      long currentTime, long timeDiff) {
        // Runs before lastWorldTime is updated and before the regular dusk check, so a jump into
        // the dusk window can roll here and the marker it sets keeps the same tick from rolling
        // twice.
        long dayTime = currentTime % 24000L;
        
        BloodMoonMod.LOGGER.debug("Time jump detected: {} ticks (current time: {})", 
                                    timeDiff, dayTime);
        
        // A jump landing anywhere from 0 to 12999 ends an unforced blood moon at once.
        if (data.isBloodMoonActive() && dayTime >= 0L && dayTime < NIGHT_START && !data.isForced()) {
            data.setBloodMoonActive(false, level);
            data.setBloodMoonMessageSent(false);
            BloodMoonMod.LOGGER.info("Blood Moon ended due to time command (jump to daytime)");
        }    
        else if (!data.isBloodMoonActive() && dayTime >= NIGHT_START && dayTime <= NIGHT_START + DUSK_CHECK_WINDOW) {
            if (!data.isBloodMoonMessageSent()) {
                checkBloodMoonStart(level, data);
            }
        }   
        else if (data.isBloodMoonActive() && timeDiff > 0) {
            // Recovers the tick of day before the jump; e.g. an old time of 23500 jumping to 200
            // counts as crossing dawn.
            long oldTime = (currentTime - timeDiff) % 24000L;
            long newTime = dayTime;
            if (oldTime >= NIGHT_END && newTime < NIGHT_START && !data.isForced()) {
                data.setBloodMoonActive(false, level);
                data.setBloodMoonMessageSent(false);
                BloodMoonMod.LOGGER.info("Blood Moon ended due to time jump across dawn");
            }
        }
    }
    
    private static void checkBloodMoonStart(ServerLevel level, BloodMoonWorldData data) {
        // Compares a value from the level's f_46441_ with the configured chance; the night's roll
        // counts as spent either way, because the else branch also sets the marker.
        if (level.f_46441_.m_188500_() < BloodMoonConfig.BLOODMOON_CHANCE.get()) {
            data.setBloodMoonActive(true, level);
            data.setBloodMoonMessageSent(true);
            // Recording 13000 and clearing forced mark this as a natural blood moon, which the
            // tick logic may end at daybreak.
            data.setLastCheckTime(NIGHT_START);
            data.setForced(false);
            
            if (BloodMoonConfig.SHOW_CHAT_MESSAGE.get()) {
                String rawMessage = BloodMoonConfig.CHAT_MESSAGE.get();
                // An empty configured message falls back to the default text rather than sending a
                // blank line.
                if (rawMessage == null || rawMessage.isEmpty()) {
                    rawMessage = "§cThe Bloodmoon is rising...";
                }
                final Component message = Component.m_237113_(rawMessage);
                level.m_6907_().forEach(player -> 
                    player.m_5661_(message, false)
                );
            }
            
            BloodMoonMod.LOGGER.info("Blood Moon started in world: {}", level.m_46472_().m_135782_());
        } else {
            data.setBloodMoonMessageSent(true);
        }
    }
    
    @SubscribeEvent
    public static void onPlayerSleep(PlayerSleepInBedEvent event) {
        if (event.getEntity().m_9236_() instanceof ServerLevel level) {
            BloodMoonWorldData data = BloodMoonWorldData.get(level);
            long dayTime = level.m_46468_() % 24000L;
            
            // Night for sleeping covers 13000 to 23999 and 0 to 1000, so the early morning ticks
            // still count.
            boolean isNight = dayTime >= NIGHT_START || dayTime <= 1000L;
            
            if (BloodMoonConfig.PREVENT_SLEEPING.get() && data.isBloodMoonActive() && isNight) {
                Player player = event.getEntity();
                String rawMessage = BloodMoonConfig.SLEEP_MESSAGE.get();
                if (rawMessage == null || rawMessage.isEmpty()) {
                    rawMessage = "§cYou don't feel tired enough to sleep...";
                }
                player.m_5661_(Component.m_237113_(rawMessage), true);
                // Setting a problem result refuses the bed; the message here passes true as the
                // second argument, unlike the chat broadcast.
                event.setResult(Player.BedSleepingProblem.OTHER_PROBLEM);
                
                BloodMoonMod.LOGGER.debug("Blocked sleep during blood moon at time: {}", dayTime);
            }
            else if (data.isBloodMoonActive() && !isNight && !data.isForced()) {
                // A blood moon still active outside that night range is treated as stuck and
                // cleared unless forced; the message flag is left as it is.
                data.setBloodMoonActive(false, level);
                BloodMoonMod.LOGGER.warn("Fixed stuck blood moon state during daytime sleep attempt at time: {}", dayTime);
            }
        }
    }
    
    @SubscribeEvent
    public static void onWorldLoad(LevelEvent.Load event) {
        if (event.getLevel() instanceof ServerLevel level) {
            if (level.m_46472_() == Level.f_46428_) {
                // Forgets the previous time so the first tick after loading is not mistaken for a
                // time jump.
                lastWorldTime = -1;
                
                BloodMoonWorldData data = BloodMoonWorldData.get(level);
                data.checkAndFixStuckState(level);
            }
        }
    }
    
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity().m_9236_() instanceof ServerLevel level) {
            BloodMoonWorldData data = BloodMoonWorldData.get(level);
            // Uses the data of the level the player is in when the event fires; respawn and
            // dimension change repeat the same lookup and sync.
            BloodMoonNetworkHandler.syncBloodMoonState(level, data.isBloodMoonActive());
        }
    }
    
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity().m_9236_() instanceof ServerLevel level) {
            BloodMoonWorldData data = BloodMoonWorldData.get(level);
            BloodMoonNetworkHandler.syncBloodMoonState(level, data.isBloodMoonActive());
        }
    }
    
    @SubscribeEvent
    public static void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity().m_9236_() instanceof ServerLevel level) {
            BloodMoonWorldData data = BloodMoonWorldData.get(level);
            BloodMoonNetworkHandler.syncBloodMoonState(level, data.isBloodMoonActive());
        }
    }
    
    public static boolean isBloodMoonActive(ServerLevel level) {
        if (level == null) {
            return false;
        } 
        BloodMoonWorldData data = BloodMoonWorldData.get(level); 
        return data.isBloodMoonActive();
    }
    
    public static void setClientSideBloodMoon(boolean active) {
        clientSideBloodMoon = active;
    }
    
    public static boolean isBloodMoonActiveClient() {
        return clientSideBloodMoon;
    }
}
