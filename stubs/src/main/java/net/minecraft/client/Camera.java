// Stand-in for Minecraft's Camera, not the game's code.
package net.minecraft.client;

/**
 * Empty here, with no position or rotation as the game's camera has.
 */
public class Camera {
}
