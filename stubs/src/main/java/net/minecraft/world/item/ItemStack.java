// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * This is an interface here, so tests can supply a lambda, while Minecraft's ItemStack is a class.
 */
public interface ItemStack {
    Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot);
}
