package examples;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.yourname.bloodmoon.BloodMoonConfig;
import com.yourname.bloodmoon.BloodMoonEventManager;
import com.yourname.bloodmoon.BloodMoonMobSpawning;
import com.yourname.bloodmoon.BloodMoonMod;
import com.yourname.bloodmoon.client.BloodMoonSkyRenderer;
import com.yourname.bloodmoon.client.MoonHandler;

import java.util.Arrays;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.LevelEvent;

import org.joml.Matrix4f;

/**
 * Plays the game's part for Blood Moon in single player: a server with an Overworld and a Nether,
 * an operator, a player, and the player's client. It prints what the operator and the player see.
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
        joinClient(Level.f_46428_, 18000L);

        System.out.println("1. Operator at midnight:");
        run(operator, "bloodmoon force");
        System.out.println("   client flag: " + BloodMoonEventManager.isBloodMoonActiveClient());
        System.out.println("2. Operator:");
        run(operator, "bloodmoon force");

        joinClient(Level.f_46429_, 18000L);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(new ServerPlayer(nether)));
        System.out.println("   The player goes to the Nether; client flag: " + BloodMoonEventManager.isBloodMoonActiveClient());
        joinClient(Level.f_46428_, 18000L);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        System.out.println("   The player logs in to the Overworld; client flag: " + BloodMoonEventManager.isBloodMoonActiveClient());

        PlayerSleepInBedEvent sleep = new PlayerSleepInBedEvent(player);
        MinecraftForge.EVENT_BUS.post(sleep);
        Player.Message lastMessage = player.messages.get(player.messages.size() - 1);
        System.out.println("3. The player tries to sleep: " + sleep.getResultStatus() + ", "
                + (lastMessage.actionBar() ? "action bar: " : "chat: ") + lastMessage.text().getString());

        MobSpawnEvent.PositionCheck positionCheck = new MobSpawnEvent.PositionCheck(new Mob(overworld));
        MinecraftForge.EVENT_BUS.post(positionCheck);
        System.out.print("4. Mob spawn position check: " + positionCheck.getResult() + "; despawn checks of five mobs:");
        for (int mob = 0; mob < 5; mob++) {
            MobSpawnEvent.AllowDespawn despawn = new MobSpawnEvent.AllowDespawn(new Mob(overworld));
            MinecraftForge.EVENT_BUS.post(despawn);
            System.out.print(" " + despawn.getResult());
        }
        System.out.println();

        System.out.println("   The player's client at midnight:");
        showSky(50);
        CLIENT.f_91073_.m_8615_(6000L);
        System.out.println("   The player's client at noon:");
        showSky(0);
        CLIENT.f_91073_.m_8615_(18000L);

        System.out.println("5. Operator:");
        run(operator, "bloodmoon forceEnd");
        System.out.println("   client flag: " + BloodMoonEventManager.isBloodMoonActiveClient());
        System.out.println("6. Operator:");
        run(operator, "bloodmoon forceEnd");
        System.out.println("7. Operator in the Nether:");
        run(new CommandSourceStack(nether, 2), "bloodmoon force");

        System.out.println("8. A natural night with bloodMoonChance = 1.0, from 12990:");
        BloodMoonConfig.BLOODMOON_CHANCE.set(1.0);
        tickUntil(overworld, 12990L, 13000L);
        player.messages.stream().skip(1).forEach(message -> System.out.println("   chat: " + message.text().getString()));
        System.out.println("   active: " + BloodMoonEventManager.isBloodMoonActive(overworld)
                + ", client flag: " + BloodMoonEventManager.isBloodMoonActiveClient());
        tickUntil(overworld, 23990L, 24010L);
        System.out.println("   Day comes (24010); active: " + BloodMoonEventManager.isBloodMoonActive(overworld)
                + ", client flag: " + BloodMoonEventManager.isBloodMoonActiveClient());
    }

    private static void run(CommandSourceStack source, String command) {
        try {
            DISPATCHER.execute(command, source);
        } catch (CommandSyntaxException e) {
            System.out.println("   /" + command + " -> " + e.getMessage());
            return;
        }
        boolean refused = source.successes.isEmpty() || !source.failures.isEmpty();
        System.out.println("   /" + command + " -> " + (refused ? source.failures.remove(0) : source.successes.remove(0)));
    }

    /** The client's world is now in this dimension, at this time of day. */
    private static void joinClient(net.minecraft.resources.ResourceKey<Level> dimension, long dayTime) {
        CLIENT.f_91073_ = new ClientLevel(dimension);
        CLIENT.f_91073_.m_8615_(dayTime);
    }

    private static void showSky(int clientTicks) {
        for (int tick = 0; tick < clientTicks; tick++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
        ViewportEvent.ComputeFogColor fog = new ViewportEvent.ComputeFogColor(0.04f, 0.05f, 0.09f);
        MinecraftForge.EVENT_BUS.post(fog);
        System.out.printf("   fog after %d client ticks (intensity %.2f): 0.04 0.05 0.09 -> %.2f %.2f %.2f%n", clientTicks,
                BloodMoonSkyRenderer.getBloodMoonIntensity(), fog.getRed(), fog.getGreen(), fog.getBlue());
        // What the mixin does inside renderSky: tint when the moon texture is bound, reset after the moon.
        MoonHandler.colorTheMoon(CLIENT.f_91073_, new PoseStack(), new Matrix4f(), 0.0f, new Camera());
        System.out.println("   moon shader colour: " + Arrays.toString(RenderSystem.getShaderColor()));
        MoonHandler.resetMoonColor();
        System.out.println("   after the moon: " + Arrays.toString(RenderSystem.getShaderColor()));
    }

    private static void tickUntil(ServerLevel level, long from, long to) {
        for (long time = from; time <= to; time++) {
            level.m_8615_(time);
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
    }
}
