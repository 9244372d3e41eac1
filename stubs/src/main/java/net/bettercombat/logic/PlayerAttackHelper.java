// Stand-in for the target mod's PlayerAttackHelper.
package net.bettercombat.logic;

import net.minecraft.world.entity.player.Player;

public class PlayerAttackHelper {
    /**
     * The body is empty here, unlike Better Combat, where this method swaps the hands' attribute
     * modifiers.
     */
    public static void setAttributesForOffHandAttack(Player player, boolean useOffHand) {
    }
}
