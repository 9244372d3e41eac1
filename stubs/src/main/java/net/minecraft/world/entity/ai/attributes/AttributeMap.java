// Stand-in for Minecraft's AttributeMap.
package net.minecraft.world.entity.ai.attributes;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

public class AttributeMap {
    /**
     * A flat multimap stands in for Minecraft's private per-attribute instances.
     */
    public final Multimap<Attribute, AttributeModifier> active = HashMultimap.create();

    public void m_22161_(Multimap<Attribute, AttributeModifier> modifiers) {
        modifiers.forEach(active::remove);
    }

    public void m_22178_(Multimap<Attribute, AttributeModifier> modifiers) {
        active.putAll(modifiers);
    }
}
