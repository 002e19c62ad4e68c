// Stand-in for Minecraft's EntityRenderer (not the real class).
package net.minecraft.client.renderer;

import java.io.*;
import java.util.Scanner;
import net.minecraft.util.ResourceLocation;

public class EntityRenderer {
    private ResourceLocation shader;

    public boolean func_147702_a() { return shader != null; }

    public void func_175069_a(ResourceLocation location) {
        String path = "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        try (InputStream in = EntityRenderer.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing shader " + path);
            Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
            if (!s.hasNext() || !s.next().trim().startsWith("{")) throw new IllegalStateException("Shader " + path + " is not a JSON object");
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read shader " + path, e);
        }
        shader = location;
    }

    public void func_181022_b() { shader = null; }

    public ResourceLocation getShader() { return shader; }
}
