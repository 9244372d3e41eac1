/*
 * Mod entry class registered under MODID; its constructor only logs a load message, and the shared
 * LOGGER is also used for the mixin's warnings.
 */
package org.calnono.bettercombat_fix;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(BettercombatFix.MODID)
public class BettercombatFix {
    public static final String MODID = "bettercombat_fix";
    public static final Logger LOGGER = LogUtils.getLogger();

    public BettercombatFix() {
        LOGGER.info("更好的战斗修复加载中完成");
    }
}
