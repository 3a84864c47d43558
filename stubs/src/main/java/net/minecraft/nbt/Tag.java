// Stand-in for Minecraft's NBT Tag, not the game's code.
package net.minecraft.nbt;

public interface Tag {
}
