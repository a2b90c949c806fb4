/*
 * Lists the selectable mining patterns, each pairing a translation key for its display name with a
 * radius. next() cycles through them in declaration order, so reordering the constants changes the
 * cycle.
 */
package com.example.chainmining.mining;

import net.minecraft.network.chat.Component;

public enum MiningMode {
    /**
     * Radius 1 reaches one block either side of the centre, giving a width of 1+1+1 = 3, while
     * both staircase modes use 0.
     */
    MODE_3X3("mode.chainmining.3x3", 1),
    MODE_STAIRCASE_DOWN("mode.chainmining.staircase_down", 0),
    MODE_STAIRCASE_UP("mode.chainmining.staircase_up", 0);

    private final String translationKey;
    private final int radius;

    MiningMode(String translationKey, int radius) {
        this.translationKey = translationKey;
        this.radius = radius;
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public Component getDisplayName() {
        return Component.translatable(translationKey);
    }

    public int getRadius() {
        return radius;
    }

    public MiningMode next() {
        MiningMode[] modes = MiningMode.values();
        // Wraps around, for example from MODE_STAIRCASE_UP at ordinal 2: (2+1) % 3 = 0, which
        // gives MODE_3X3.
        return modes[(this.ordinal() + 1) % modes.length];
    }
}
