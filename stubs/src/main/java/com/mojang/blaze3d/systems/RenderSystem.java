// Stand-in for blaze3d's RenderSystem, not the game's code: it draws nothing and keeps the shader colour.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static final float[] shaderColor = {1.0f, 1.0f, 1.0f, 1.0f};

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static float[] getShaderColor() {
        return shaderColor.clone();
    }

    /**
     * Binds nothing here, unlike the game, which sets the shader texture for that unit.
     */
    public static void m_157456_(int unit, ResourceLocation texture) {
    }
}
