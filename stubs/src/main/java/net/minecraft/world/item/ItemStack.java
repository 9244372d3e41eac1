// Stand-in for Minecraft's ItemStack: its modifiers count in the main hand.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public record ItemStack(Multimap<Attribute, AttributeModifier> modifiers) {
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? modifiers : ImmutableSetMultimap.of();
    }
}
