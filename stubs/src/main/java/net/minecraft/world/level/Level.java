// Stand-in for Minecraft's Level, not the game's code: a dimension with its day time, random and players.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(new ResourceLocation("minecraft", "overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.create(new ResourceLocation("minecraft", "the_nether"));

    /**
     * Every level here draws the same sequence from seed 0, unlike Minecraft, whose level random
     * is not seeded this way.
     */
    public final RandomSource f_46441_ = RandomSource.m_216335_(0L);
    public final boolean f_46443_;
    /** Items lying dropped in the level. */
    public final List<ItemStack> droppedItems = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final List<Player> players = new ArrayList<>();
    private long dayTime;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public long m_46468_() {
        return dayTime;
    }

    public void m_8615_(long time) {
        this.dayTime = time;
    }

    public List<Player> m_6907_() {
        return players;
    }
}
