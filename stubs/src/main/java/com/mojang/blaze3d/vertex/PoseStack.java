// Stand-in for blaze3d's PoseStack, not the game's code.
package com.mojang.blaze3d.vertex;

/**
 * Empty here, with none of the game's matrix stack methods.
 */
public class PoseStack {
}
