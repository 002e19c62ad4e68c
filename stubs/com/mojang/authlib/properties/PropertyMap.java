// Stand-in for authlib's PropertyMap (not the real class).
package com.mojang.authlib.properties;

import java.util.*;

public class PropertyMap {
    private final Map<String, List<Property>> map = new LinkedHashMap<String, List<Property>>();

    /**
     * Adding the same Property twice keeps both here, unlike authlib's set-backed map.
     */
    public boolean put(String name, Property property) {
        List<Property> list = map.get(name);
        if (list == null) map.put(name, list = new ArrayList<Property>());
        return list.add(property);
    }
    public Collection<Property> get(String name) { List<Property> l = map.get(name); return l == null ? Collections.<Property>emptyList() : l; }
}
