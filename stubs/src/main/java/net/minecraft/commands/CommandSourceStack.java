// Stand-in for Minecraft's CommandSourceStack, not the game's code: it keeps the feedback it is sent.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public class CommandSourceStack {
    public final List<Component> successes = new ArrayList<>();
    public final List<Component> failures = new ArrayList<>();
    private final ServerLevel level;
    private final int permissionLevel;

    public CommandSourceStack(ServerLevel level, int permissionLevel) {
        this.level = level;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public ServerLevel m_81372_() {
        return level;
    }

    public void m_81352_(Component message) {
        failures.add(message);
    }

    /**
     * The allowLogging flag is ignored here; Minecraft can also broadcast the message to operators
     * and the log.
     */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        successes.add(message.get());
    }
}
