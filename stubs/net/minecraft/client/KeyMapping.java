// Stand-in for Minecraft's KeyMapping: a bound key's down state and its clicks, as the keyboard sets them.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private final int key;
    private final String category;
    private boolean down;
    private int clicks;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
        ALL.add(this);
    }

    // The keyboard: a press of the key is a click and holds it down, a release lets go.
    public static void set(int key, boolean down) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key == key) {
                // In Minecraft, clicks come from a separate KeyMapping.click call; here, each
                // press counts one.
                if (down) mapping.clicks++;
                mapping.down = down;
            }
        }
    }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    public boolean isDown() {
        return down;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }
}
