// Stand-in for Minecraft's player Inventory, not the game's code: 36 slots, and add fails when none is empty.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));

    public boolean m_36054_(ItemStack stack) {
        // Unlike Minecraft, never merges matching stacks.
        int slot = f_35974_.indexOf(ItemStack.f_41583_);
        if (slot < 0) {
            return false;
        }
        f_35974_.set(slot, stack);
        return true;
    }

    public ItemStack m_8020_(int slot) {
        return f_35974_.get(slot);
    }
}
