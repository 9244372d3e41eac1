// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.item.ItemStack;

/**
 * The items are fixed at construction, unlike a Minecraft player's held items.
 */
public record Player(ItemStack m_21205_, ItemStack m_21206_, AttributeMap m_21204_) {
}
