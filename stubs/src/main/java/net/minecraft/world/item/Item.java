// Stand-in for Minecraft's Item, not the game's code.
package net.minecraft.world.item;

public record Item(String id) {
    @Override
    public String toString() {
        return id;
    }
}
