// Stand-in for Minecraft's AttributeModifier.
package net.minecraft.world.entity.ai.attributes;

/**
 * This has only a name, while Minecraft's modifiers also carry an amount and an operation.
 */
public record AttributeModifier(String name) {
}
