// Stand-in for Minecraft's GuiGraphics, not the game's code: it draws nothing and records each string with its place.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record DrawnString(String text, int x, int y, int color) {
    }

    public final List<DrawnString> drawn = new ArrayList<>();

    public int m_280488_(Font font, String text, int x, int y, int color) {
        // Nothing is drawn; each string is only recorded with its place and colour, unlike the
        // game.
        drawn.add(new DrawnString(text, x, y, color));
        return x + font.m_92895_(text);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280488_(font, text.getString(), x - font.m_92895_(text.getString()) / 2, y, color);
    }
}
