/*
 * Drives the Blood Moon mod through Forge's event bus and a stubbed command dispatcher, with one
 * JUnit test per behaviour. loadMod builds the mod once, registers its listener classes and
 * collects its commands into the static DISPATCHER. Config values, the client flag and the client
 * level are static and outlive a test, so newWorld resets them before each test. The level, player
 * and operator are instance fields, and JUnit creates a new instance for each test. Tests move
 * server time with tick and read client effects by posting client tick and fog events.
 */
package com.yourname.bloodmoon;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.yourname.bloodmoon.client.BloodMoonSkyRenderer;
import com.yourname.bloodmoon.client.MoonHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.Event;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BloodMoonTest {
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    private static final Minecraft CLIENT = Minecraft.m_91087_();
    /**
     * JUnit makes one instance per test, so every test gets its own level, a player with no
     * messages and an operator with empty feedback lists.
     */
    private final ServerLevel overworld = new ServerLevel(Level.f_46428_);
    private final ServerPlayer player = new ServerPlayer(overworld);
    /**
     * Permission level 2 meets the command's requirement; operatorForcesAndEndsBloodMoon shows
     * that level 0 does not.
     */
    private final CommandSourceStack operator = new CommandSourceStack(overworld, 2);

    @BeforeAll
    static void loadMod() {
        // The listener classes are registered by hand, as Forge's annotation scan would do.
        // Commands exist only after the RegisterCommandsEvent reaches DISPATCHER.
        new BloodMoonMod();
        MinecraftForge.EVENT_BUS.register(BloodMoonMobSpawning.class);
        MinecraftForge.EVENT_BUS.register(BloodMoonSkyRenderer.class);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
    }

    @BeforeEach
    void newWorld() {
        // Several tests change these static values, so each test starts with chance 1.0, message
        // "Red!", effects on and the client flag off.
        BloodMoonConfig.BLOODMOON_CHANCE.set(1.0);
        BloodMoonConfig.CHAT_MESSAGE.set("Red!");
        BloodMoonConfig.ENABLE_VISUAL_EFFECTS.set(true);
        BloodMoonEventManager.setClientSideBloodMoon(false);
        // A new client level at 18000 also undoes a test that moved the client to f_46429_.
        CLIENT.f_91073_ = new ClientLevel(Level.f_46428_);
        CLIENT.f_91073_.m_8615_(18000L);
        overworld.m_8615_(18000L);
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(overworld));
    }

    private void tick(long from, long to) {
        // Both ends are inclusive: tick(12990L, 13000L) posts 11 events, each one after the time
        // has been set.
        for (long time = from; time <= to; time++) {
            overworld.m_8615_(time);
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, overworld));
        }
    }

    private boolean active() {
        return BloodMoonEventManager.isBloodMoonActive(overworld);
    }

    /**
     * The dispatcher throws CommandSyntaxException for an unknown word or a failed requirement,
     * instead of returning 0.
     */
    private static int run(CommandSourceStack source, String command) throws CommandSyntaxException {
        return DISPATCHER.execute(command, source);
    }

    @Test
    void operatorForcesAndEndsBloodMoon() throws CommandSyntaxException {
        assertEquals(1, run(operator, "bloodmoon force"));
        assertTrue(active());
        assertEquals(0, run(operator, "bloodmoon force"));
        assertEquals(1, run(operator, "bloodmoon forceEnd"));
        assertFalse(active());
        assertEquals(0, run(operator, "bloodmoon forceEnd"));
        // The empty string makes + concatenate two list strings: the successes come first, then
        // the failures, each in call order.
        assertEquals("[Blood moon force-started, Blood moon ended][Blood moon already active, No blood moon active]",
                operator.successes.stream().map(text -> text.getString()).toList() + ""
                        + operator.failures.stream().map(text -> text.getString()).toList());

        // A permission-2 source in the f_46429_ level is refused with result 0 and a failure
        // message. The permission-0 source below is rejected by a throw instead.
        CommandSourceStack inNether = new CommandSourceStack(new ServerLevel(Level.f_46429_), 2);
        assertEquals(0, run(inNether, "bloodmoon force"));
        assertEquals("Must be in the Overworld", inNether.failures.get(0).getString());
        assertThrows(CommandSyntaxException.class, () -> run(new CommandSourceStack(overworld, 0), "bloodmoon force"));
        assertFalse(active());
    }

    @Test
    void naturalBloodMoonStartsAtDuskAndEndsAtDay() {
        // With chance 1.0, crossing 13000 must start one, and the player's first message is the
        // configured CHAT_MESSAGE.
        tick(12990L, 13000L);
        assertTrue(active());
        assertEquals("Red!", player.messages.get(0).text().getString());
        tick(23990L, 24010L);
        assertFalse(active());
    }

    @Test
    void nightRules() throws CommandSyntaxException {
        // The roll at 13000 fails at chance 0.0. Raising the chance later that night must not
        // start one, so the roll is expected once per night, not on every tick.
        BloodMoonConfig.BLOODMOON_CHANCE.set(0.0);
        tick(12999L, 13000L);
        BloodMoonConfig.BLOODMOON_CHANCE.set(1.0);
        tick(13001L, 13002L);
        assertFalse(active());

        // 24000 starts the next day and 37000 (24000 + 13000) is its dusk. An empty CHAT_MESSAGE
        // is expected to fall back to the built-in text checked below.
        tick(24000L, 24001L);
        BloodMoonConfig.CHAT_MESSAGE.set("");
        tick(36999L, 37000L);
        assertEquals("§cThe Bloodmoon is rising...", player.messages.get(0).text().getString());
        // 47500 is 23500 into the cycle, still night. 49500 is 1500 into the next day, so the
        // blood moon ends even though 48000 was never ticked.
        tick(47500L, 47500L);
        assertTrue(active());
        tick(49500L, 49500L);
        assertFalse(active());

        // It is forced during the day at 49500, and must stay active through 59990–60010, which is
        // 11990–12010 into that day.
        run(operator, "bloodmoon force");
        tick(59990L, 60010L);
        assertTrue(active());
    }

    @Test
    void sleepRefusedDuringBloodMoonUnlessAllowed() throws CommandSyntaxException {
        run(operator, "bloodmoon force");
        PlayerSleepInBedEvent sleep = new PlayerSleepInBedEvent(player);
        MinecraftForge.EVENT_BUS.post(sleep);
        assertEquals(Player.BedSleepingProblem.OTHER_PROBLEM, sleep.getResultStatus());
        assertEquals("action bar: §cYou don't feel tired enough to sleep...", player.messages.get(0).toString());

        BloodMoonConfig.PREVENT_SLEEPING.set(false);
        PlayerSleepInBedEvent allowed = new PlayerSleepInBedEvent(player);
        MinecraftForge.EVENT_BUS.post(allowed);
        // newWorld does not reset PREVENT_SLEEPING, so it is restored before the assert. Otherwise
        // a failed assert would leave it false for later tests.
        BloodMoonConfig.PREVENT_SLEEPING.set(true);
        // A null status means the listener left the event untouched.
        assertNull(allowed.getResultStatus());
    }

    @Test
    void moreMobsSpawnAndFewerDespawnDuringBloodMoon() throws CommandSyntaxException {
        MobSpawnEvent.AllowDespawn quiet = new MobSpawnEvent.AllowDespawn(new Mob(overworld));
        MinecraftForge.EVENT_BUS.post(quiet);
        assertEquals(Event.Result.DEFAULT, quiet.getResult());

        run(operator, "bloodmoon force");
        // The expected despawn results are replayed from a source seeded with 0. For each mob the
        // first float is skipped and the second decides: below 0.6 gives DENY. So the handlers are
        // expected to draw two floats per mob from a source seeded the same way.
        RandomSource rolls = RandomSource.m_216335_(0L);
        for (int mob = 0; mob < 10; mob++) {
            MobSpawnEvent.PositionCheck check = new MobSpawnEvent.PositionCheck(new Mob(overworld));
            MobSpawnEvent.AllowDespawn despawn = new MobSpawnEvent.AllowDespawn(new Mob(overworld));
            MinecraftForge.EVENT_BUS.post(check);
            MinecraftForge.EVENT_BUS.post(despawn);
            assertEquals(Event.Result.ALLOW, check.getResult());
            rolls.m_188501_();
            assertEquals(rolls.m_188501_() < 0.6f ? Event.Result.DENY : Event.Result.DEFAULT, despawn.getResult());
        }
    }

    @Test
    void worldDataSavesToNbtAndIsSharedPerLevel() {
        BloodMoonWorldData data = BloodMoonWorldData.get(overworld);
        assertSame(data, BloodMoonWorldData.get(overworld));
        data.forceStartBloodMoon(overworld);
        // m_7176_ writes the state into the empty tag and the constructor reads it back. The
        // expected string checks every field; gameTime comes from the level's 18000.
        BloodMoonWorldData loaded = new BloodMoonWorldData(data.m_7176_(new CompoundTag()));
        assertEquals("BloodMoonWorldData{active=true, messageSent=true, wasThisNight=true, lastCheck=12000, forced=true, gameTime=18000}",
                loaded.getDebugInfo(overworld));
    }

    @Test
    void stateReachesClientOnlyInThatDimension() throws CommandSyntaxException {
        run(operator, "bloodmoon force");
        assertTrue(BloodMoonEventManager.isBloodMoonActiveClient());
        CLIENT.f_91073_ = new ClientLevel(Level.f_46429_);
        run(operator, "bloodmoon forceEnd");
        // The end command came after the client moved to f_46429_, so it must not reach the client
        // and the flag stays true.
        assertTrue(BloodMoonEventManager.isBloodMoonActiveClient());
    }

    private static float[] fog(long dayTime) {
        CLIENT.f_91073_.m_8615_(dayTime);
        ViewportEvent.ComputeFogColor event = new ViewportEvent.ComputeFogColor(0.1f, 0.2f, 0.3f);
        MinecraftForge.EVENT_BUS.post(event);
        return new float[] {event.getRed(), event.getGreen(), event.getBlue()};
    }

    /**
     * Each end-of-tick event moves the static intensity toward the client flag; the value after
     * the last tick is returned.
     */
    private static float clientTicks(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
        return BloodMoonSkyRenderer.getBloodMoonIntensity();
    }

    @Test
    void fogTurnsTowardConfiguredColourAtNight() {
        BloodMoonEventManager.setClientSideBloodMoon(true);
        // Intensity is not reset by newWorld. At the 0.02 per tick seen at the end, 60 ticks reach
        // 1.0 from 0, and the exact 1.0 shows the rise stops there.
        assertEquals(1.0f, clientTicks(60));
        assertArrayEquals(new float[] {0.5f, 0.1f, 0.1f}, fog(18000L), 1e-6f);
        // This is the half-way blend: 0.1 + 0.5 × (0.5 − 0.1) = 0.3, 0.2 + 0.5 × (0.1 − 0.2) =
        // 0.15, 0.3 + 0.5 × (0.1 − 0.3) = 0.2.
        assertArrayEquals(new float[] {0.3f, 0.15f, 0.2f}, fog(15500L), 1e-6f);
        assertArrayEquals(new float[] {0.1f, 0.2f, 0.3f}, fog(6000L));
        BloodMoonConfig.ENABLE_VISUAL_EFFECTS.set(false);
        assertArrayEquals(new float[] {0.1f, 0.2f, 0.3f}, fog(18000L));

        BloodMoonEventManager.setClientSideBloodMoon(false);
        assertEquals(0.95f, clientTicks(1), 1e-6f);
        BloodMoonConfig.ENABLE_VISUAL_EFFECTS.set(true);
        // At intensity 0.95: 0.1 + 0.95 × 0.4 = 0.48, 0.2 − 0.95 × 0.1 = 0.105, and 0.3 − 0.95 ×
        // 0.2 = 0.11.
        assertArrayEquals(new float[] {0.48f, 0.105f, 0.11f}, fog(18000L), 1e-6f);
        // Falling at 0.05 per tick, 0.95 reaches 0 in 19 ticks; the six extra ticks show it stops
        // at 0.
        assertEquals(0.0f, clientTicks(25));
        BloodMoonEventManager.setClientSideBloodMoon(true);
        assertEquals(0.02f, clientTicks(1), 1e-6f);
    }

    @Test
    void moonTintedOnlyInOverworldDuringBloodMoon() {
        BloodMoonEventManager.setClientSideBloodMoon(true);
        MoonHandler.colorTheMoon(CLIENT.f_91073_, null, null, 0.0f, null);
        assertArrayEquals(new float[] {0.5f, 0.1f, 0.1f, 1.0f}, RenderSystem.getShaderColor(), 1e-6f);
        // Resetting first means the white read below proves the f_46429_ level was not tinted,
        // rather than showing a tint left from above.
        MoonHandler.resetMoonColor();
        MoonHandler.colorTheMoon(new ClientLevel(Level.f_46429_), null, null, 0.0f, null);
        assertArrayEquals(new float[] {1.0f, 1.0f, 1.0f, 1.0f}, RenderSystem.getShaderColor());
    }
}
