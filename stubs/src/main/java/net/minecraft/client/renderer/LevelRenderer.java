// Stand-in for Minecraft's LevelRenderer, not the game's code: renderSky draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

import org.joml.Matrix4f;

public class LevelRenderer {
    private ClientLevel f_109465_;

    public void m_202423_(PoseStack poseStack, Matrix4f projectionMatrix, float partialTick, Camera camera, boolean isFoggy, Runnable skyFogSetup) {
    }
}
