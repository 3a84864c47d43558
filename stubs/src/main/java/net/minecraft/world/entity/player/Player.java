// Stand-in for Minecraft's Player, not the game's code: it joins its level's players on creation.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    public enum BedSleepingProblem {
        OTHER_PROBLEM
    }

    public record Message(Component text, boolean actionBar) {
        @Override
        public String toString() {
            return (actionBar ? "action bar: " : "chat: ") + text.getString();
        }
    }

    /** Each message shown to this player, in order. */
    public final List<Message> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory();
    private Optional<GlobalPos> lastDeathLocation = Optional.empty();

    public Player(Level level) {
        super(level);
        level.m_6907_().add(this);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Optional<GlobalPos> m_219759_() {
        return lastDeathLocation;
    }

    public void m_219749_(Optional<GlobalPos> location) {
        this.lastDeathLocation = location;
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(new Message(message, actionBar));
    }

    /**
     * Even an empty stack is recorded here; Minecraft drops nothing for an empty stack.
     */
    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        m_9236_().droppedItems.add(stack);
    }
}
