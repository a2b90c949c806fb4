// Stand-in for Minecraft's CompoundTag: named values, false and "" where absent.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean getBoolean(String key) {
        // A key holding the other type throws ClassCastException here, where Minecraft gives false
        // or "".
        return (Boolean) values.getOrDefault(key, false);
    }

    public String getString(String key) {
        return (String) values.getOrDefault(key, "");
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }
}
