// Stand-in for Minecraft's client, not the game's code: one instance with a level, a screen and a font.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** Sets the screen and inits it at a fixed window size of 427x240. */
    public void m_91152_(Screen screen) {
        this.f_91080_ = screen;
        // Here null only clears the screen and the old one is not closed; the game may open
        // another in its place, such as the title screen.
        if (screen != null) {
            screen.m_6575_(this, 427, 240);
        }
    }
}
