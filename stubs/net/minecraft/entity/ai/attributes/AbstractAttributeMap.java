// Stand-in for Minecraft's AbstractAttributeMap (not the real class).
package net.minecraft.entity.ai.attributes;

import java.util.*;

public class AbstractAttributeMap {
    protected final Map<String, IAttributeInstance> field_111154_a = new LinkedHashMap<String, IAttributeInstance>();
    public IAttributeInstance func_111151_a(IAttribute a) { return field_111154_a.get(a.func_111108_a()); }
    /**
     * Registering an attribute twice replaces its instance here, where Minecraft throws.
     */
    public IAttributeInstance func_111150_b(IAttribute a) { IAttributeInstance i = new ModifiableAttributeInstance(this, a); field_111154_a.put(a.func_111108_a(), i); return i; }
    public Collection<IAttributeInstance> func_111146_a() { return field_111154_a.values(); }
}
