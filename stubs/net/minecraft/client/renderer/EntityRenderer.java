// Stand-in for Minecraft's EntityRenderer: only the post-shader, which must exist on the classpath (not the real class).
package net.minecraft.client.renderer;

import net.minecraft.util.ResourceLocation;

public class EntityRenderer {
    private ResourceLocation shader;
    public boolean func_147702_a() { return shader != null; }
    public void func_175069_a(ResourceLocation l) {
        String path = "assets/" + l.func_110624_b() + "/" + l.func_110623_a();
        if (EntityRenderer.class.getClassLoader().getResource(path) == null) throw new IllegalStateException("Missing shader " + path);
        shader = l;
    }
    public void func_181022_b() { shader = null; }
    public ResourceLocation getShader() { return shader; }
}
