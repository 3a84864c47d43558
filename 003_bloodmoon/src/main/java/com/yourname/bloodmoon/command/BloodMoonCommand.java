/*
 * Registers an operator-only /bloodmoon command whose force and forceEnd subcommands start or stop
 * the blood moon in the Overworld through BloodMoonWorldData. Each handler first checks the
 * source's level and then the saved active state. When a check fails it sends a red or yellow
 * error and returns 0. Otherwise it calls the matching data method, sends a green confirmation and
 * returns 1.
 */
package com.yourname.bloodmoon.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.yourname.bloodmoon.BloodMoonWorldData;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class BloodMoonCommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires filter sits on the root literal, so both subcommands need permission level
        // 2; sources below that level cannot run either of them.
        dispatcher.register(Commands.m_82127_("bloodmoon")
            .requires(source -> source.m_6761_(2)) // Operator permission
            .then(Commands.m_82127_("force")
                .executes(BloodMoonCommand::forceStart))
            .then(Commands.m_82127_("forceEnd")
                .executes(BloodMoonCommand::forceEnd))
        );
    }
    
    private static int forceStart(CommandContext<CommandSourceStack> context) {
    ServerLevel level = context.getSource().m_81372_();
        
        // Only the source's own level is checked, so running the command from another dimension
        // fails here instead of acting on the Overworld.
        if (level.m_46472_() != Level.f_46428_) {
            context.getSource().m_81352_(Component.m_237113_("Must be in the Overworld").m_130940_(ChatFormatting.RED));
            return 0;
        }
        
    BloodMoonWorldData data = BloodMoonWorldData.get(level);
        
        // Refusing a second start stops an active blood moon from being started again, and the
        // return of 0 reports to Brigadier that the command did nothing.
        if (data.isBloodMoonActive()) {
            context.getSource().m_81352_(Component.m_237113_("Blood moon already active").m_130940_(ChatFormatting.RED));
            return 0;
        }
        
    data.forceStartBloodMoon(level);
        // The true flag also relays the confirmation to other operators, not only to the player
        // who ran the command.
        context.getSource().m_288197_(() -> Component.m_237113_("Blood moon force-started").m_130940_(ChatFormatting.GREEN), true);
        
        return 1;
    }
    
    private static int forceEnd(CommandContext<CommandSourceStack> context) {
    ServerLevel level = context.getSource().m_81372_();
        
        if (level.m_46472_() != Level.f_46428_) {
            context.getSource().m_81352_(Component.m_237113_("Must be in the Overworld").m_130940_(ChatFormatting.RED));
            return 0;
        }
        
    BloodMoonWorldData data = BloodMoonWorldData.get(level);
        
        if (!data.isBloodMoonActive()) {
            context.getSource().m_81352_(Component.m_237113_("No blood moon active").m_130940_(ChatFormatting.YELLOW));
            return 0;
        }
        
    data.forceEndBloodMoon(level);
        context.getSource().m_288197_(() -> Component.m_237113_("Blood moon ended").m_130940_(ChatFormatting.GREEN), true);
        
        return 1;
    }
}
