/*
 * Holds one level's persistent blood moon state as SavedData: whether it is active, whether this
 * night has been rolled, when it started, and whether it was forced. It round-trips these fields
 * through a CompoundTag and calls m_77762_ after each change. When the active flag actually flips
 * on a non-client level, it sends a sync through BloodMoonNetworkHandler. Instances come from get,
 * and BloodMoonEventManager and the force methods mutate them. A forced blood moon is exempt from
 * the daytime repair in checkAndFixStuckState and from the tick handler's endings.
 */
package com.yourname.bloodmoon;

import com.yourname.bloodmoon.network.BloodMoonNetworkHandler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class BloodMoonWorldData extends SavedData {
    private static final String DATA_NAME = "bloodmoon_data";
    
    private boolean isBloodMoonActive = false;
    private boolean bloodMoonMessageSent = false;
    /**
     * 0 means no start recorded; natural starts store 13000 and forced starts 12000.
     */
    private long lastCheckTime = 0;
    private boolean wasBloodMoonThisNight = false;
    /**
     * Set true by forceStartBloodMoon; natural starts, forceEndBloodMoon and resetForNewDay clear
     * it.
     */
    private boolean forced = false;
    
    public BloodMoonWorldData() {
        super();
    }
    
    /**
     * Restores each field from the keys that m_7176_ writes; the two must stay in step.
     */
    public BloodMoonWorldData(CompoundTag tag) {
        this.isBloodMoonActive = tag.m_128471_("isBloodMoonActive");
        this.bloodMoonMessageSent = tag.m_128471_("bloodMoonMessageSent");
        this.lastCheckTime = tag.m_128454_("lastCheckTime");
        this.wasBloodMoonThisNight = tag.m_128471_("wasBloodMoonThisNight");
        this.forced = tag.m_128471_("forced");
    }
    
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("isBloodMoonActive", isBloodMoonActive);
        tag.m_128379_("bloodMoonMessageSent", bloodMoonMessageSent);
        tag.m_128356_("lastCheckTime", lastCheckTime);
        tag.m_128379_("wasBloodMoonThisNight", wasBloodMoonThisNight);
        tag.m_128379_("forced", forced);
        return tag;
    }
    
    public boolean isBloodMoonActive() {
        return isBloodMoonActive;
    }
    
    /**
     * Ending a blood moon clears wasBloodMoonThisNight only between dayTime 0 and 1000: an end at
     * 500 clears it, but an end at 5000 keeps it. Clients are synced only when the flag changes,
     * so repeated calls with the same value send nothing.
     */
    public void setBloodMoonActive(boolean active, ServerLevel level) {
        boolean wasActive = this.isBloodMoonActive;
        this.isBloodMoonActive = active;
        
        if (active) {
            this.wasBloodMoonThisNight = true;
        } else {
            long dayTime = level.m_46468_() % 24000L;
            if (dayTime >= 0 && dayTime <= 1000L) {
                this.wasBloodMoonThisNight = false;
            }
        }
        
        m_77762_();
        
        if (wasActive != active && level != null && !level.f_46443_) {
            BloodMoonNetworkHandler.syncBloodMoonState(level, active);
        }
    }

    /**
     * Overload that only sets the flag; it neither updates wasBloodMoonThisNight nor syncs
     * clients.
     */
    public void setBloodMoonActive(boolean active) {
        this.isBloodMoonActive = active;
        m_77762_();
    }
    
    public boolean isBloodMoonMessageSent() {
        return bloodMoonMessageSent;
    }
    
    public void setBloodMoonMessageSent(boolean sent) {
        this.bloodMoonMessageSent = sent;
        m_77762_();
    }
    
    public long getLastCheckTime() {
        return lastCheckTime;
    }
    
    public void setLastCheckTime(long time) {
        this.lastCheckTime = time;
        m_77762_();
    }
    
    public boolean wasBloodMoonThisNight() {
        return wasBloodMoonThisNight;
    }
    
    public void setWasBloodMoonThisNight(boolean wasBloodMoon) {
        this.wasBloodMoonThisNight = wasBloodMoon;
        m_77762_();
    }
    
    public boolean isForced() {
        return forced;
    }
    
    public void setForced(boolean forced) {
        this.forced = forced;
        m_77762_();
    }
    
    /**
     * Does nothing when no blood moon is active; otherwise it resets all start bookkeeping,
     * including forced, so the next dusk window can roll again.
     */
    public void forceEndBloodMoon(ServerLevel level) {
        if (this.isBloodMoonActive) {
            boolean wasActive = this.isBloodMoonActive;
            this.isBloodMoonActive = false;
            this.bloodMoonMessageSent = false;
            this.lastCheckTime = 0;
            this.forced = false;
            m_77762_();
            
            if (wasActive && level != null && !level.f_46443_) {
                BloodMoonNetworkHandler.syncBloodMoonState(level, false);
                BloodMoonMod.LOGGER.info("Blood moon force-ended in world: {}", level.m_46472_().m_135782_());
            }
        }
    }
    
    public void forceStartBloodMoon(ServerLevel level) {
        boolean wasActive = this.isBloodMoonActive;
        this.isBloodMoonActive = true;
        this.bloodMoonMessageSent = true;
        this.wasBloodMoonThisNight = true;
        // 12000 tells a forced start apart from a natural one, which stores 13000.
        this.lastCheckTime = 12000L;
        this.forced = true;
        m_77762_();
        
        // If one was already active, it simply becomes forced without a second sync.
        if (!wasActive && level != null && !level.f_46443_) {
            BloodMoonNetworkHandler.syncBloodMoonState(level, true);
            BloodMoonMod.LOGGER.info("Blood moon force-started in world: {}", level.m_46472_().m_135782_());
        }
    }
    
    public void resetForNewDay(ServerLevel level) {
        long dayTime = level.m_46468_() % 24000L;
        // The ranges together cover dayTime 0 to 11999; at 12500, for example, nothing is reset.
        // Unlike the tick handler, this also clears a forced blood moon.
        if ((dayTime >= 0 && dayTime <= 1000L) || (dayTime >= 1000L && dayTime < 12000L)) {
            boolean wasActive = this.isBloodMoonActive;
            this.isBloodMoonActive = false;
            this.bloodMoonMessageSent = false;
            this.wasBloodMoonThisNight = false;
            this.forced = false;
            m_77762_();
            
            if (wasActive && level != null && !level.f_46443_) {
                BloodMoonNetworkHandler.syncBloodMoonState(level, false);
            }
        }
    }
    
    public void checkAndFixStuckState(ServerLevel level) {
        long dayTime = level.m_46468_() % 24000L;
        // Day here is 0 to 12999, matching NIGHT_START in the event manager.
        boolean isDaytime = (dayTime >= 0 && dayTime < 13000L);
        
        if (isBloodMoonActive && isDaytime && !isForced()) {
            boolean wasActive = this.isBloodMoonActive;
            this.isBloodMoonActive = false;
            this.bloodMoonMessageSent = false;
            m_77762_();
            
            if (wasActive && level != null && !level.f_46443_) {
                BloodMoonNetworkHandler.syncBloodMoonState(level, false);
                BloodMoonMod.LOGGER.warn("Fixed stuck blood moon state during daytime (time: {})", dayTime);
            }
        }
        
        // Drops a leftover night marker before dusk, e.g. at 5000 with no blood moon, so the 13000
        // to 14000 window can roll again.
        if (bloodMoonMessageSent && !isBloodMoonActive && dayTime < 13000L) {
            this.bloodMoonMessageSent = false;
            m_77762_();
        }
    }
    
    public static BloodMoonWorldData get(ServerLevel level) {
        DimensionDataStorage storage = level.m_8895_();
        // Passes both constructors and DATA_NAME to the level's storage: one rebuilds state from a
        // saved tag, the other creates empty state.
        return storage.m_164861_(BloodMoonWorldData::new, BloodMoonWorldData::new, DATA_NAME);
    }
    
    public String getDebugInfo(ServerLevel level) {
        long dayTime = level.m_46468_() % 24000L;
        // The value printed as gameTime is the tick within the day, already reduced modulo 24000.
        return String.format("BloodMoonWorldData{active=%s, messageSent=%s, wasThisNight=%s, lastCheck=%d, forced=%s, gameTime=%d}",
            isBloodMoonActive, bloodMoonMessageSent, wasBloodMoonThisNight, lastCheckTime, forced, dayTime);
    }
}
