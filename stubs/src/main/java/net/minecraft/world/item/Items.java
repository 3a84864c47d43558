// Stand-in for Minecraft's Items, not the game's code.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42522_ = new Item("minecraft:compass");
}
