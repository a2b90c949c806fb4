// Stand-in for Forge's OnlyIn: marks a member as one side's only.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
