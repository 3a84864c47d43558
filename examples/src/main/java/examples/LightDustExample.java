/*
 * Opens the Light Dust config screen the way the mod list would, then acts as a player clicking
 * through it. The mod is constructed and the registered configs are listed. The screen comes from
 * the ConfigScreenFactory the mod put on the extension point, with a dummy Mods screen as its
 * parent. Widgets are found by their text (widgetAt) or by the row where a label is drawn
 * (control). click presses just inside a widget, and show prints each rendered frame row by row.
 * After Save the example prints the values held in JalmeDorConfig.COMMON.
 */
package examples;

import com.jalmedor.JalmeDorMod;
import com.jalmedor.config.JalmeDorConfig;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

/**
 * Plays the game's part for the Light Dust settings menu: Forge constructs the mod, the mod list
 * opens its config screen, and a player looks at each tab, edits a few entries and saves.
 */
public class LightDustExample {
    /**
     * This is the colour the widget stub uses for text when f_93623_ is false; show marks rows
     * drawn only in it.
     */
    private static final int INACTIVE_TEXT = 0xA0A0A0;

    public static void main(String[] args) {
        new JalmeDorMod();
        System.out.println("Registered configs: " + ModLoadingContext.get().configs.stream()
                .map(config -> config.type() + " " + config.fileName()).collect(Collectors.joining(", ")));

        Minecraft minecraft = Minecraft.m_91087_();
        // The anonymous subclass is a parent screen to hand to the factory; after Save the client
        // returns to it.
        Screen modList = new Screen(Component.m_237113_("Mods")) {
        };
        ConfigScreenHandler.ConfigScreenFactory factory = ModLoadingContext.get()
                .getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).orElseThrow();
        // m_91152_ inits the screen at 427x240 before the taller re-init below.
        minecraft.m_91152_(factory.screenFunction().apply(minecraft, modList));
        Screen screen = minecraft.f_91080_;
        // The player makes the window tall enough for every row of the longest tab.
        screen.m_6575_(minecraft, 427, 1080);

        for (String tab : List.of("General", "Physics", "Colors", "Experimental")) {
            click(screen, widgetAt(screen, tab));
            System.out.println("\n=== Tab " + tab + " ===");
            show(screen);
        }
        // control looks at the current frame, so General must be shown again before its tooltip is
        // read.
        click(screen, widgetAt(screen, "General"));
        System.out.println("\nTooltip of Max Y Level: " + control(screen, "Max Y Level").getTooltip().message().getString().replace("\n", " / "));

        System.out.println("\nThe player turns Enable Max Y Level on, cycles Spawning Mode, types 200 into Max Y Level and \"lots\" into Ambient Radius:");
        click(screen, control(screen, "Enable Max Y Level"));
        click(screen, control(screen, "Spawning Mode"));
        ((EditBox) control(screen, "Max Y Level")).m_94144_("200");
        ((EditBox) control(screen, "Ambient Radius")).m_94144_("lots");
        show(screen);

        click(screen, widgetAt(screen, "Save"));
        JalmeDorConfig.Common common = JalmeDorConfig.COMMON;
        System.out.println("\nAfter Save, back on the " + minecraft.f_91080_.m_96636_().getString() + " screen, the spec holds:"
                + "\n  spawningMode = " + common.spawningMode.get()
                + "\n  enableMaxYLevel = " + common.enableMaxYLevel.get()
                + "\n  maxYLevel = " + common.maxYLevel.get()
                + "\n  ambientRadius = " + common.ambientRadius.get() + " (\"lots\" is not a number, so it was not saved)");
    }

    /** Prints what the screen draws, one line per row; rows drawn all in the inactive grey are marked. */
    private static void show(Screen screen) {
        // The TreeMap keyed by y prints rows top to bottom, and strings on one row keep their draw
        // order.
        Map<Integer, List<GuiGraphics.DrawnString>> lines = render(screen).stream()
                .collect(Collectors.groupingBy(GuiGraphics.DrawnString::y, TreeMap::new, Collectors.toList()));
        lines.values().forEach(line -> System.out.println("  "
                + line.stream().map(GuiGraphics.DrawnString::text).collect(Collectors.joining("  |  "))
                + (line.stream().allMatch(drawn -> drawn.color() == INACTIVE_TEXT) ? "   (inactive)" : "")));
    }

    private static List<GuiGraphics.DrawnString> render(Screen screen) {
        // A new GuiGraphics for each call keeps only this frame's strings.
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0.0f);
        return graphics.drawn;
    }

    private static AbstractWidget widgetAt(Screen screen, String text) {
        // Takes the first widget whose message matches exactly; with no match, orElseThrow throws.
        return screen.m_6702_().stream().filter(widget -> widget.m_6035_().getString().equals(text)).findFirst().orElseThrow();
    }

    /** The control on the same row as the label the screen draws. */
    private static AbstractWidget control(Screen screen, String label) {
        // Takes the y of the first string drawn with that exact text; if the label is absent,
        // orElseThrow throws.
        int y = render(screen).stream().filter(drawn -> drawn.text().equals(label)).findFirst().orElseThrow().y();
        // Assumes 20-pixel rows: a label drawn at y=50 matches a widget at y=44, because 44 ≤ 50 <
        // 64.
        return screen.m_6702_().stream().filter(widget -> widget.m_252907_() <= y && y < widget.m_252907_() + 20).findFirst().orElseThrow();
    }

    private static void click(Screen screen, AbstractWidget widget) {
        // Pressing 5 pixels in from the widget's corner lands inside its bounds; button 0 is
        // passed.
        screen.m_6375_(widget.m_252754_() + 5, widget.m_252907_() + 5, 0);
    }
}
