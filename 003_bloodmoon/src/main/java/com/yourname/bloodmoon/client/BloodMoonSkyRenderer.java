package com.yourname.bloodmoon.client;

import com.yourname.bloodmoon.BloodMoonConfig;
import com.yourname.bloodmoon.BloodMoonEventManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only sky effects: tints fog toward the configured colour while a blood moon is active,
 * with a fade-in and fade-out so the change is not instant.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "bloodmoon", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class BloodMoonSkyRenderer {
    
    /**
     * Eased toward 1 or 0 once per client tick and multiplied into the fog blend, so fog changes
     * gradually instead of snapping. Static, so it carries over when the level changes.
     */
    private static float bloodMoonIntensity = 0.0f;
    
    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        var minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        
        if (level == null) return;
        // The effect applies only in the Overworld; the tick handler below uses the same check, so
        // intensity fades out elsewhere.
        if (level.m_46472_() != Level.f_46428_) return;
        if (!BloodMoonConfig.ENABLE_VISUAL_EFFECTS.get()) return;
        if (!BloodMoonEventManager.isBloodMoonActiveClient() && bloodMoonIntensity <= 0.0f) return;
        
        // Get the current time of day (0-24000)
        long timeOfDay = level.m_46468_() % 24000;
        
        // Calculate how much darkness to apply (0.0 = day, 1.0 = night)
        float nightFactor = getNightFactor(timeOfDay);
        
        // Skips daytime so the fog keeps its normal colour outside the night window.
        if (nightFactor <= 0.0f) return;
        
        // Get custom fog color from config
        float customFogRed = BloodMoonConfig.FOG_RED.get().floatValue();
        float customFogGreen = BloodMoonConfig.FOG_GREEN.get().floatValue();
        float customFogBlue = BloodMoonConfig.FOG_BLUE.get().floatValue();
        float fogBlend = BloodMoonConfig.FOG_BLEND_FACTOR.get().floatValue();
        
        // Get original fog color
        float originalRed = event.getRed();
        float originalGreen = event.getGreen();
        float originalBlue = event.getBlue();
        
        // Blend original fog with our custom blood moon color based on time of day
        float finalRed = Mth.m_14179_(nightFactor * bloodMoonIntensity * fogBlend, originalRed, customFogRed);
        float finalGreen = Mth.m_14179_(nightFactor * bloodMoonIntensity * fogBlend, originalGreen, customFogGreen);
        float finalBlue = Mth.m_14179_(nightFactor * bloodMoonIntensity * fogBlend, originalBlue, customFogBlue);
        
        // Apply the final fog color
        event.setRed(finalRed);
        event.setGreen(finalGreen);
        event.setBlue(finalBlue);
    }
    
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs once per tick, at the END phase only, so intensity steps once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        
        var minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        
        if (level == null) return;
        
        // Update blood moon intensity for smooth transitions
        if (BloodMoonEventManager.isBloodMoonActiveClient() && level.m_46472_() == Level.f_46428_) {
            // Fades in over 50 ticks (0.02 per tick) and out over 20 ticks (0.05 per tick),
            // clamped to the range 0..1.
            bloodMoonIntensity = Math.min(1.0f, bloodMoonIntensity + 0.02f);
        } else {
            bloodMoonIntensity = Math.max(0.0f, bloodMoonIntensity - 0.05f);
        }
    }
    
    /**
     * Returns 0 before 13000, rises linearly to 1 at 18000, falls back to 0 at 23000, and stays 0
     * until the day wraps. For example, 15500 gives 0.5.
     */
    private static float getNightFactor(long timeOfDay) {
        // Minecraft time: 0 = sunrise, 6000 = noon, 12000 = sunset, 18000 = midnight
        
        if (timeOfDay < 13000) return 0.0f; // Day time
        if (timeOfDay <= 18000) {
            // Sunset to midnight: gradually darken
            return (timeOfDay - 13000) / 5000.0f;
        }
        if (timeOfDay <= 23000) {
            // Midnight to sunrise: peak darkness, then gradually lighten
            return 1.0f - (timeOfDay - 18000) / 5000.0f;
        }
        
        return 0.0f; // Early morning
    }
    
    // Current blood moon intensity (0.0 to 1.0)
    public static float getBloodMoonIntensity() {
        return bloodMoonIntensity;
    }
}
