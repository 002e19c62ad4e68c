// Stand-in for Minecraft's ResourceLocation (not the real class).
package net.minecraft.util;

public class ResourceLocation implements Comparable<ResourceLocation> {
    protected final String field_110626_a, field_110625_b;
    public ResourceLocation(String s) { this(s.indexOf(':') < 0 ? "minecraft" : s.substring(0, s.indexOf(':')), s.substring(s.indexOf(':') + 1)); }
    public ResourceLocation(String ns, String path) {
        field_110626_a = (ns.isEmpty() ? "minecraft" : ns).toLowerCase(); field_110625_b = path.toLowerCase();
        if (!field_110626_a.matches("[a-z0-9_.-]+") || !field_110625_b.matches("[a-z0-9_./-]+")) throw new IllegalArgumentException("Non [a-z0-9/._-] character in resource location: " + this);
    }
    public String func_110623_a() { return field_110625_b; }
    public String func_110624_b() { return field_110626_a; }
    public String toString() { return field_110626_a + ":" + field_110625_b; }
    public boolean equals(Object o) { return o instanceof ResourceLocation && toString().equals(o.toString()); }
    public int hashCode() { return toString().hashCode(); }
    /**
     * Compares the joined "namespace:path" text, so "a.b:x" sorts before "a:x" because '.' is
     * below ':'; Minecraft compares the namespaces first, so it puts "a:x" first.
     */
    public int compareTo(ResourceLocation o) { return toString().compareTo(o.toString()); }
}
