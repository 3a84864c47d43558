/*
 * Runs the Blood Moon mod in one process and prints each step as it would be seen in single
 * player. It builds the mod, registers its listener classes and commands, then drives the level
 * named overworld with commands, player events and time ticks. The client is the shared Minecraft
 * instance, and clientIn moves its level between dimensions. Each printed step reports the static
 * client flag next to the result. Steps depend on their order: later ones read what earlier ones
 * left, such as the active blood moon, the player's message list and the fog intensity built up by
 * client ticks.
 */
package examples;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.yourname.bloodmoon.BloodMoonConfig;
import com.yourname.bloodmoon.BloodMoonEventManager;
import com.yourname.bloodmoon.BloodMoonMobSpawning;
import com.yourname.bloodmoon.BloodMoonMod;
import com.yourname.bloodmoon.client.BloodMoonSkyRenderer;
import com.yourname.bloodmoon.client.MoonHandler;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.LevelEvent;

/**
 * Plays the game's part for Blood Moon in single player: a server with an Overworld and a Nether,
 * an operator, a player and the player's client. It prints what the operator and the player see.
 */
public class BloodMoonExample {
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    private static final Minecraft CLIENT = Minecraft.m_91087_();

    public static void main(String[] args) {
        new BloodMoonMod();
        // Forge's scan of the @Mod.EventBusSubscriber classes; the sky renderer is client-only.
        MinecraftForge.EVENT_BUS.register(BloodMoonEventManager.class);
        MinecraftForge.EVENT_BUS.register(BloodMoonMobSpawning.class);
        MinecraftForge.EVENT_BUS.register(BloodMoonSkyRenderer.class);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));

        ServerLevel overworld = new ServerLevel(Level.f_46428_);
        ServerLevel nether = new ServerLevel(Level.f_46429_);
        overworld.m_8615_(18000L);
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(overworld));
        ServerPlayer player = new ServerPlayer(overworld);
        CommandSourceStack operator = new CommandSourceStack(overworld, 2);
        // The client starts in the same dimension as the overworld level, at 18000.
        clientIn(Level.f_46428_);

        run("1.", operator, "bloodmoon force");
        // The repeat shows the refusal while one is already active.
        run("2.", operator, "bloodmoon force");
        clientIn(Level.f_46429_);
        // The client moves first, so the dimension-change event finds it in f_46429_. The printout
        // shows what the flag then holds.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(new ServerPlayer(nether)));
        System.out.println("   The player goes to the Nether; client flag: " + BloodMoonEventManager.isBloodMoonActiveClient());
        clientIn(Level.f_46428_);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        System.out.println("   The player logs in to the Overworld; client flag: " + BloodMoonEventManager.isBloodMoonActiveClient());

        PlayerSleepInBedEvent sleep = new PlayerSleepInBedEvent(player);
        MinecraftForge.EVENT_BUS.post(sleep);
        // The player is fresh apart from the forced blood moon, so index 0 holds the refusal the
        // mod sends.
        System.out.println("3. The player tries to sleep: " + sleep.getResultStatus() + ", " + player.messages.get(0));

        MobSpawnEvent.PositionCheck positionCheck = new MobSpawnEvent.PositionCheck(new Mob(overworld));
        MinecraftForge.EVENT_BUS.post(positionCheck);
        // There is one position check, then five separate despawn events, because each despawn
        // result comes from its own random roll.
        System.out.print("4. Mob spawn position check: " + positionCheck.getResult() + "; despawn checks of five mobs:");
        for (int mob = 0; mob < 5; mob++) {
            MobSpawnEvent.AllowDespawn despawn = new MobSpawnEvent.AllowDespawn(new Mob(overworld));
            MinecraftForge.EVENT_BUS.post(despawn);
            System.out.print(" " + despawn.getResult());
        }
        System.out.println();

        // In a fresh process the intensity starts at 0. The test shows a rise of 0.02 per tick, so
        // 50 ticks reach 1.0.
        for (int tick = 0; tick < 50; tick++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
        // fog() with no argument keeps the client's current time, 18000 from clientIn; the second
        // call moves it to 6000.
        System.out.printf("   Client after 50 ticks, fog intensity %.2f; fog 0.04 0.05 0.09 at midnight -> %s, at noon -> %s%n",
                BloodMoonSkyRenderer.getBloodMoonIntensity(), fog(), fog(6000L));
        // What the mixin does in renderSky: tint when the moon texture is bound, reset once the moon is drawn.
        MoonHandler.colorTheMoon(CLIENT.f_91073_, null, null, 0.0f, null);
        System.out.print("   Moon shader colour " + Arrays.toString(RenderSystem.getShaderColor()));
        MoonHandler.resetMoonColor();
        System.out.println(", after the moon " + Arrays.toString(RenderSystem.getShaderColor()));

        run("5.", operator, "bloodmoon forceEnd");
        // The second end shows the failure when no blood moon is active.
        run("6.", operator, "bloodmoon forceEnd");
        // This source is in the nether level, so the refusal comes from the dimension check, not
        // from permissions.
        run("7. In the Nether:", new CommandSourceStack(nether, 2), "bloodmoon force");

        // The blood moon was ended at step 5, so this night starts from an inactive state.
        System.out.println("8. A natural night with bloodMoonChance = 1.0, ticking from 12990 to 13000:");
        BloodMoonConfig.BLOODMOON_CHANCE.set(1.0);
        tick(overworld, 12990L, 13000L);
        // Step 3 read index 0, and this night's message is expected next, at index 1.
        System.out.println("   " + player.messages.get(1) + "; active: " + BloodMoonEventManager.isBloodMoonActive(overworld)
                + ", client flag: " + BloodMoonEventManager.isBloodMoonActiveClient());
        tick(overworld, 23990L, 24010L);
        System.out.println("   Day comes (24010); active: " + BloodMoonEventManager.isBloodMoonActive(overworld)
                + ", client flag: " + BloodMoonEventManager.isBloodMoonActiveClient());
    }

    /**
     * Each command must leave exactly one new message. Failures take precedence, and remove(0)
     * consumes the message so the next step prints only its own. A command that left neither list
     * filled would make remove(0) throw.
     */
    private static void run(String step, CommandSourceStack source, String command) {
        try {
            DISPATCHER.execute(command, source);
            Object feedback = source.failures.isEmpty() ? source.successes.remove(0) : source.failures.remove(0);
            System.out.println(step + " /" + command + " -> " + feedback + "; client flag: " + BloodMoonEventManager.isBloodMoonActiveClient());
        } catch (CommandSyntaxException e) {
            System.out.println(step + " /" + command + " -> " + e.getMessage());
        }
    }

    /** The client's world is now in this dimension, at midnight. */
    private static void clientIn(ResourceKey<Level> dimension) {
        CLIENT.f_91073_ = new ClientLevel(dimension);
        CLIENT.f_91073_.m_8615_(18000L);
    }

    /**
     * The varargs make the time optional: with no argument the fog uses the client level's current
     * time.
     */
    private static String fog(long... dayTime) {
        if (dayTime.length > 0) {
            CLIENT.f_91073_.m_8615_(dayTime[0]);
        }
        ViewportEvent.ComputeFogColor fog = new ViewportEvent.ComputeFogColor(0.04f, 0.05f, 0.09f);
        MinecraftForge.EVENT_BUS.post(fog);
        return String.format("%.2f %.2f %.2f", fog.getRed(), fog.getGreen(), fog.getBlue());
    }

    private static void tick(ServerLevel level, long from, long to) {
        // Inclusive at both ends, with one end-of-tick event per time value, set before posting.
        for (long time = from; time <= to; time++) {
            level.m_8615_(time);
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
    }
}
