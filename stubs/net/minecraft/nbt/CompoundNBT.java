// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundNBT implements INBT {
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, INBT value) {
        values.put(key, value);
    }

    public INBT get(String key) {
        // A key stored by a typed setter holds no INBT, so this cast throws. The game's get
        // returns any stored tag.
        return (INBT) values.get(key);
    }

    public void func_74757_a(String key, boolean value) {
        values.put(key, value);
    }

    public boolean func_74767_n(String key) {
        return (Boolean) values.getOrDefault(key, false);
    }

    public void func_74768_a(String key, int value) {
        values.put(key, value);
    }

    public int func_74762_e(String key) {
        return (Integer) values.getOrDefault(key, 0);
    }

    public void func_74772_a(String key, long value) {
        values.put(key, value);
    }

    public long func_74763_f(String key) {
        return (Long) values.getOrDefault(key, 0L);
    }
}
