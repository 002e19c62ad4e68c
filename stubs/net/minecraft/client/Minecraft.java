// Stand-in for Minecraft's Minecraft (not the real class).
package net.minecraft.client;

import java.awt.image.BufferedImage;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.*;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.RenderManager;


public class Minecraft {
    private static Minecraft instance;
    public final BufferedImage screen = new BufferedImage(854, 480, BufferedImage.TYPE_INT_ARGB); // GUI pixels, scale 1; the host saves it as PNG
    public WorldClient field_71441_e;
    public EntityPlayerSP field_71439_g;
    public GuiScreen field_71462_r;
    public final EntityRenderer field_71460_t = new EntityRenderer();
    public final RenderGlobal field_71438_f = new RenderGlobal();
    public FontRenderer field_71466_p = new FontRenderer(screen);
    private final RenderManager renderManager = new RenderManager();
    public Minecraft() { instance = this; } // the host makes the one client
    public static Minecraft func_71410_x() { return instance; }
    public RenderManager func_175598_ae() { return renderManager; }
    // displayGuiScreen: sizes and initialises the new screen (null closes)
    public void func_147108_a(GuiScreen gui) { field_71462_r = gui; if (gui != null) gui.func_146280_a(this, 854, 480); }
}
