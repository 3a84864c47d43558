// Stand-in for Minecraft's ChatFormatting, not the game's code.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only three colours here, without the game's other values or formatting codes.
     */
    RED, GREEN, YELLOW
}
