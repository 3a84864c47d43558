// Stand-in for Minecraft's Font, not the game's code: every character is 6 pixels wide.
package net.minecraft.client.gui;

public class Font {
    public int m_92895_(String text) {
        // Glyph widths vary in the game; here every width is a multiple of 6.
        return text.length() * 6;
    }
}
