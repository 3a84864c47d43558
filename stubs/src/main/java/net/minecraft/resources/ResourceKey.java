// Stand-in for Minecraft's ResourceKey, not the game's code: each key is made once and compared by identity, as in the game.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation m_135782_) {
    public static <T> ResourceKey<T> create(ResourceLocation location) {
        return new ResourceKey<>(location);
    }
}
