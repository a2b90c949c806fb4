// Stand-in for Minecraft's InputConstants: the GLFW key codes the mod binds.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_M = 77;
    public static final int KEY_V = 86;
}
