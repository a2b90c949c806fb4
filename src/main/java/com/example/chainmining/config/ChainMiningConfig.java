/*
 * Builds a Forge config spec holding three chain-mining settings: one on/off switch and two
 * integers held to fixed ranges. The static block defines every value on the shared builder inside
 * one named section and only then builds SPEC, so any value meant to belong to SPEC must be
 * defined before build().
 */
package com.example.chainmining.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ChainMiningConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue RESPECT_TOOL_DURABILITY;
    public static final ForgeConfigSpec.IntValue MAX_BLOCKS_PER_OPERATION;
    public static final ForgeConfigSpec.IntValue TOOL_DURABILITY_THRESHOLD;

    static {
        // push opens a named section, and every define until pop lands inside it.
        BUILDER.push("Chain Mining Configuration");

        RESPECT_TOOL_DURABILITY = BUILDER
                .comment("If true, mining will stop when tool is about to break")
                .define("respectToolDurability", true);

        // Defaults to 64, and a stored value outside 1 to 512 fails the spec's range check.
        MAX_BLOCKS_PER_OPERATION = BUILDER
                .comment("Maximum number of blocks that can be mined in one operation")
                .defineInRange("maxBlocksPerOperation", 64, 1, 512);

        TOOL_DURABILITY_THRESHOLD = BUILDER
                .comment("Minimum tool durability required to continue mining")
                .defineInRange("toolDurabilityThreshold", 10, 1, 100);

        BUILDER.pop();
        // build() must come after pop so the section is closed before the spec is made.
        SPEC = BUILDER.build();
    }
}
