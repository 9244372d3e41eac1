/*
 * Replaces the body of PlayerAttackHelper.setAttributesForOffHandAttack by picking one held stack
 * whose modifier maps go to m_22161_ and another whose maps go to m_22178_, both through
 * player.m_21204_(). It then cancels the target. The remove block runs before the add block, and
 * each catches its own ConcurrentModificationException, so a failure in the first still lets the
 * second run.
 */
package org.calnono.bettercombat_fix.mixin;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.ConcurrentModificationException;

import net.bettercombat.logic.PlayerAttackHelper;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.calnono.bettercombat_fix.BettercombatFix;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerAttackHelper.class)
public class PlayerAttackHelperMixin {

    /**
     * cancellable = true is what permits ci.cancel() below, and remap = false keeps the target
     * method name exactly as written.
     */
    @Inject(method = "setAttributesForOffHandAttack", at = @At("HEAD"), remap = false, cancellable = true)
    private static void setAttributesForOffHandAttack(Player player, boolean useOffHand, CallbackInfo ci) {
        ItemStack mainHandStack = player.m_21205_();
        ItemStack offHandStack = player.m_21206_();
        ItemStack remove;
        ItemStack add;

        // With useOffHand true, mainHandStack is removed and offHandStack added. With false the
        // roles swap, so offHandStack is removed and mainHandStack added.
        if (useOffHand) {
            remove = mainHandStack;
            add = offHandStack;
        } else {
            remove = offHandStack;
            add = mainHandStack;
        }

        // Take off the modifiers of the stack in the hand that is not attacking
        if (remove != null) {
            // A ConcurrentModificationException is logged and skipped here, leaving whatever was
            // already passed to m_22161_ in effect.
            try {
                // Modifiers for both slots are copied into a new multimap; the off-hand slot's
                // are passed on only for an off-hand attack.
                Multimap<Attribute, AttributeModifier> modifiersMain = HashMultimap.create(remove.m_41638_(EquipmentSlot.MAINHAND));
                player.m_21204_().m_22161_(modifiersMain);
                Multimap<Attribute, AttributeModifier> modifiersOff = HashMultimap.create(remove.m_41638_(EquipmentSlot.OFFHAND));
                if (useOffHand) {
                    player.m_21204_().m_22161_(modifiersOff);
                }
            } catch (ConcurrentModificationException e) {
                BettercombatFix.LOGGER.warn("[BetterCombat Mixin] 错误删除主手物品属性修饰器时失败 (remove),{}", e.getMessage());
            }
        }
        // Apply the modifiers of the stack in the attacking hand
        if (add != null) {
            try {
                // This follows the same copy-then-pass order as the remove block, with
                // HashMultimap.create copying the returned map. The OFFHAND map is built even when
                // useOffHand is false but is passed on only when it is true.
                Multimap<Attribute, AttributeModifier> modifiersMain = HashMultimap.create(add.m_41638_(EquipmentSlot.MAINHAND));
                player.m_21204_().m_22178_(modifiersMain);
                Multimap<Attribute, AttributeModifier> modifiersOff = HashMultimap.create(add.m_41638_(EquipmentSlot.OFFHAND));
                if (useOffHand) {
                    player.m_21204_().m_22178_(modifiersOff);
                }
            } catch (ConcurrentModificationException e) {
                BettercombatFix.LOGGER.warn("[BetterCombat Mixin] 错误添加主手物品属性修饰器失败 (add),{}", e.getMessage());
            }
        }
        // Reached only if neither block throws anything other than a
        // ConcurrentModificationException. It keeps the target method's own body from running
        // afterwards.
        ci.cancel();
    }
}
