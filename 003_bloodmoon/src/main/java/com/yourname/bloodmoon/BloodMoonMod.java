/*
 * Entry point that wires the mod together at construction. It registers event handlers on the
 * Forge bus, the common config spec and the network handler, then adds the command tree whenever
 * commands are registered.
 */
package com.yourname.bloodmoon;

import com.yourname.bloodmoon.command.BloodMoonCommand;
import com.yourname.bloodmoon.network.BloodMoonNetworkHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(BloodMoonMod.MODID)
public class BloodMoonMod {
    public static final String MODID = "bloodmoon";
    public static final Logger LOGGER = LogManager.getLogger();

    public BloodMoonMod() {
        IEventBus forgeEventBus = MinecraftForge.EVENT_BUS;
        
        // Registering the instance lets onRegisterCommands receive events; the class registration
        // on the next line covers BloodMoonEventManager's static handlers.
        forgeEventBus.register(this);
        forgeEventBus.register(BloodMoonEventManager.class);
        
        // The COMMON type loads BloodMoonConfig.SPEC on both client and server.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BloodMoonConfig.SPEC);
        
        BloodMoonNetworkHandler.register();
        
        LOGGER.info("Blood Moon Mod initialized!");
    }
    
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        BloodMoonCommand.register(event.getDispatcher());
        LOGGER.info("Blood Moon commands registered");
    }
}
