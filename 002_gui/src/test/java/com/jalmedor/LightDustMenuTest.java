/*
 * Exercises the settings screen as a player would. Each test opens a fresh screen through the
 * factory JalmeDorMod registered, finds widgets by label or tooltip text, clicks or types into
 * them, and checks the static config values after Save, Cancel or a key press. The values live in
 * static specs shared by all tests, and each test asserts only on entries that no other test
 * changes and saves.
 */
package com.jalmedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmedor.config.JalmeDorColorConfig;
import com.jalmedor.config.JalmeDorConfig;
import com.jalmedor.config.JalmeDorExperimentalConfig;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LightDustMenuTest {
    private final Minecraft minecraft = Minecraft.m_91087_();
    private final Screen parent = new Screen(Component.m_237113_("Mods")) {
    };
    private Screen screen;

    @BeforeAll
    static void loadMod() {
        new JalmeDorMod();
    }

    /** Opens the screen through the factory the mod registered, as the mod list does. */
    @BeforeEach
    void open() {
        // Passes parent so the tests can check that leaving returns to it; the new screen is then
        // read back from f_91080_.
        minecraft.m_91152_(ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class)
                .orElseThrow().screenFunction().apply(minecraft, parent));
        screen = minecraft.f_91080_;
    }

    /** The widget whose tooltip starts with the entry's description, or whose text is the given one. */
    private AbstractWidget widget(String text) {
        // Only rows that fit on the current tab have widgets, so looking up a row on another tab
        // or one scrolled out of view fails through orElseThrow.
        return screen.m_6702_().stream()
                .filter(widget -> widget.m_6035_().getString().equals(text)
                        || widget.getTooltip() != null && widget.getTooltip().message().getString().startsWith(text))
                .findFirst().orElseThrow();
    }

    private void click(String text) {
        AbstractWidget widget = widget(text);
        // Clicks one pixel inside the widget's top-left corner with button 0.
        screen.m_6375_(widget.m_252754_() + 1, widget.m_252907_() + 1, 0);
    }

    @Test
    void editsAreSavedToTheSpecs() {
        // This click steps the spawning mode from FAST to FANCY, and the padded " 321 " checks
        // that save trims number text.
        click("FAST: High FPS.");
        ((EditBox) widget("Math budget for FAST mode.")).m_94144_(" 321 ");
        // Switching tabs rebuilds the widgets but keeps the earlier edits, which are saved along
        // with the Colors ones.
        click("Colors");
        ((EditBox) widget("How strongly colored lights tint")).m_94144_("0.25");
        ((EditBox) widget("Blocks and their hex colors")).m_94144_("a:b=#000000; c:d=#FFFFFF;");
        click("Save");

        assertSame(parent, minecraft.f_91080_);
        assertEquals(JalmeDorConfig.SpawningMode.FANCY, JalmeDorConfig.COMMON.spawningMode.get());
        assertEquals(321, JalmeDorConfig.COMMON.fastSpawnChecks.get());
        assertEquals(0.25, JalmeDorColorConfig.COLOR.tintStrength.get());
        assertEquals(List.of("a:b=#000000", "c:d=#FFFFFF"), JalmeDorColorConfig.COLOR.customTints.get());
    }

    @Test
    void dependentEntriesFollowTheirParentsEditedValue() {
        // A delta of -3 scrolls 72 pixels, so the Maximum Y-level row is laid out.
        screen.m_6050_(0, 0, -3);
        AbstractWidget maxY = widget("Maximum Y-level");
        assertFalse(maxY.f_93623_);
        assertTrue(maxY.getTooltip().message().getString().endsWith("Requires: Enable Max Y Level"));
        // Toggles the parent without saving, and the child follows the edited value.
        click("If true, ambient dust will stop spawning above the maxYLevel.");
        assertTrue(widget("Maximum Y-level").f_93623_);
        click("Physics");
        assertTrue(widget("Radius squared for player").f_93623_);
        // This parent starts out true, so the same kind of click turns its child off.
        click("Player movement, swinging, and shielding disturbs ambient dust.");
        assertFalse(widget("Radius squared for player").f_93623_);
    }

    @Test
    void cancelAndEscapeChangeNothing() {
        click("Math budget for FANCY mode.");
        ((EditBox) widget("Math budget for FANCY mode.")).m_94144_("999");
        click("Cancel");
        assertSame(parent, minecraft.f_91080_);
        // Reopening gives a new screen, so the typed 999 is gone.
        open();
        click("Experimental");
        click("Makes the wind look realistic and natural.");
        // Leaving by this key press must also set nothing, including the experimental toggle just
        // clicked.
        screen.m_7933_(256, 0, 0);
        assertSame(parent, minecraft.f_91080_);
        assertEquals(4000, JalmeDorConfig.COMMON.fancySpawnChecks.get());
        assertFalse(JalmeDorExperimentalConfig.EXPERIMENTAL.enableAdvancedWindMath.get());
    }

    @Test
    void numberThatDoesNotParseIsNotSaved() {
        ((EditBox) widget("How far away from the player dust")).m_94144_("far");
        ((EditBox) widget("The absolute max distance")).m_94144_("2.5");
        // Neither text parses to an int: "far" is not a number and "2.5" fails Integer.parseInt,
        // so both entries keep their defaults.
        click("Save");
        assertEquals(16, JalmeDorConfig.COMMON.ambientRadius.get());
        assertEquals(32, JalmeDorConfig.COMMON.ambientHardCap.get());
    }
}
