// Stand-in for Forge's PacketDistributor: SERVER, the one target the mod sends to.
package net.minecraftforge.network;

public class PacketDistributor {
    public static final PacketDistributor SERVER = new PacketDistributor();

    public PacketDistributor noArg() {
        return this;
    }
}
