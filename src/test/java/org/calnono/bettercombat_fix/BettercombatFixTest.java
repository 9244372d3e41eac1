/*
 * Checks the mixin's handler against stub players. An off-hand attack must cancel the target and
 * put the off-hand item's modifiers in place of the main-hand ones, and a later main-hand call
 * must put them back. stack and held build item modifiers and expected maps keyed by slot name.
 * attack invokes the handler by reflection and reports whether it cancelled, and each test
 * constructs BettercombatFix before any attack.
 */
package org.calnono.bettercombat_fix;

import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.Multimap;

import java.util.ConcurrentModificationException;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.calnono.bettercombat_fix.mixin.PlayerAttackHelperMixin;
import org.junit.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Plays the host: loads the mod and runs attacks through the mixin. */
public class BettercombatFixTest {
    static ItemStack stack(String item) {
        // The lambda is the stub ItemStack's only method and keys the item name by the slot asked
        // for: stack("dagger") asked for MAINHAND gives {MAINHAND=dagger}.
        return slot -> ImmutableSetMultimap.of(new Attribute(slot.name()), new AttributeModifier(item));
    }

    static Multimap<Attribute, AttributeModifier> held(String main, String off) {
        return ImmutableSetMultimap.of(new Attribute("MAINHAND"), new AttributeModifier(main),
                new Attribute("OFFHAND"), new AttributeModifier(off));
    }

    /** Runs the mixin's handler; true when it cancelled the target. */
    static boolean attack(Player player, boolean useOffHand) throws Exception {
        // This takes the first declared method, so the mixin must declare exactly one, and
        // invoking it on null requires that method to be static.
        var handler = PlayerAttackHelperMixin.class.getDeclaredMethods()[0];
        handler.setAccessible(true);
        // Cancellable must be true, because Mixin's cancel() throws on a CallbackInfo that is not
        // cancellable.
        CallbackInfo ci = new CallbackInfo("setAttributesForOffHandAttack", true);
        handler.invoke(null, player, useOffHand, ci);
        return ci.isCancelled();
    }

    public static void main(String[] args) throws Exception {
        new BettercombatFix();
        // main needs two item names as arguments, and the map starts empty here, unlike the test,
        // which preloads it.
        Player player = new Player(stack(args[0]), stack(args[1]), new AttributeMap());
        attack(player, true);
        System.out.println(player.m_21204_().active);
    }

    @Test
    public void offHandAttackSwapsModifiersAndBack() throws Exception {
        new BettercombatFix();
        Player player = new Player(stack("sword"), stack("dagger"), new AttributeMap());
        player.m_21204_().active.putAll(held("sword", "dagger"));
        assertTrue(attack(player, true));
        assertEquals(held("dagger", "dagger"), player.m_21204_().active);
        attack(player, false);
        assertEquals(held("sword", "dagger"), player.m_21204_().active);
    }

    @Test
    public void failedRemoveStillAddsAndEmptyHandIsSkipped() throws Exception {
        AttributeMap busy = new AttributeMap() {
            @Override
            public void m_22161_(Multimap<Attribute, AttributeModifier> modifiers) {
                throw new ConcurrentModificationException();
            }
        };
        attack(new Player(stack("sword"), stack("dagger"), busy), true);
        // Remove always throws, yet both dagger entries must be present, so the handler has to
        // keep adding after a failed remove.
        assertEquals(held("dagger", "dagger"), busy.active);

        Player player = new Player(null, stack("dagger"), new AttributeMap());
        attack(player, true);
        attack(player, false);
        // The null main hand must contribute nothing, so both calls together leave a single entry.
        assertEquals(1, player.m_21204_().active.size());
    }
}
