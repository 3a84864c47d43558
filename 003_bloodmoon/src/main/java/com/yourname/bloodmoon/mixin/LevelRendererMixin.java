package com.yourname.bloodmoon.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.yourname.bloodmoon.client.MoonHandler;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Tints the moon during a blood moon. renderSky binds the sun texture first and the moon texture
 * second, so the tint is set right after the second bind and cleared when renderSky returns.
 */
@Mixin(value = LevelRenderer.class, remap = false)
public abstract class LevelRendererMixin {
    /**
     * The level passed to MoonHandler each time the sky is drawn.
     */
    @Shadow
    private ClientLevel f_109465_;

    /**
     * remap = false, so these names must match the runtime class as written. ordinal = 1 picks the
     * second matching call; a new call of that method earlier in the method would shift the tint
     * onto the wrong texture.
     */
    @Inject(method = "m_202423_", at = @At(value = "INVOKE",
            target = "Lcom/mojang/blaze3d/systems/RenderSystem;m_157456_(ILnet/minecraft/resources/ResourceLocation;)V",
            ordinal = 1, shift = At.Shift.AFTER))
    private void bloodmoon$colorTheMoon(PoseStack poseStack, Matrix4f projectionMatrix, float partialTick, Camera camera,
            boolean isFoggy, Runnable skyFogSetup, CallbackInfo ci) {
        MoonHandler.colorTheMoon(f_109465_, poseStack, projectionMatrix, partialTick, camera);
    }

    /**
     * RETURN hooks every return point, so the tint never carries into later rendering.
     */
    @Inject(method = "m_202423_", at = @At("RETURN"))
    private void bloodmoon$resetMoonColor(PoseStack poseStack, Matrix4f projectionMatrix, float partialTick, Camera camera,
            boolean isFoggy, Runnable skyFogSetup, CallbackInfo ci) {
        MoonHandler.resetMoonColor();
    }
}
