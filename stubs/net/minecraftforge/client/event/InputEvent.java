// Stand-in for Forge's InputEvent: Key is posted when a key is pressed or released.
package net.minecraftforge.client.event;

public class InputEvent {
    public static class Key extends InputEvent {
    }
}
