package com.yourname.bloodmoon.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.yourname.bloodmoon.BloodMoonConfig;
import com.yourname.bloodmoon.BloodMoonEventManager;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;

public class MoonHandler {
    
    /**
     * Sets the global shader colour and leaves it set, so the caller must call resetMoonColor
     * after drawing the moon or later geometry stays tinted.
     */
    public static void colorTheMoon(ClientLevel level, PoseStack poseStack, Matrix4f projectionMatrix, float partialTick, Camera camera) {
        if (level.m_46472_() != Level.f_46428_) return;
        if (!BloodMoonConfig.ENABLE_VISUAL_EFFECTS.get()) return;
    if (!BloodMoonEventManager.isBloodMoonActiveClient()) return;
        
    // Get white color (full bright) and blend with custom color for a gentle effect
        float white = 1.0f;
        float customRed = BloodMoonConfig.FOG_RED.get().floatValue();
        float customGreen = BloodMoonConfig.FOG_GREEN.get().floatValue();
        float customBlue = BloodMoonConfig.FOG_BLUE.get().floatValue();
        float blendFactor = BloodMoonConfig.FOG_BLEND_FACTOR.get().floatValue();
        
        // Blend from white to custom color for a gentle transition
        float finalRed = white * (1.0f - blendFactor) + customRed * blendFactor;
        float finalGreen = white * (1.0f - blendFactor) + customGreen * blendFactor;
        float finalBlue = white * (1.0f - blendFactor) + customBlue * blendFactor;
        
        // Set the shader color to tint the moon
        RenderSystem.setShaderColor(finalRed, finalGreen, finalBlue, 1.0f);
    }
    
    // Call this after rendering the moon to reset color
    public static void resetMoonColor() {
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
