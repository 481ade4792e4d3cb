/*
 * Thins mob spawns on the server by cancelling FinalizeSpawnEvent. Mobs tagged DeepSeasExtraSpawn
 * pass untouched. The two leviathan types need a depth of at least 120 below y 63 and then must
 * also pass a 20% roll. Other water mobs below y 63 survive with a chance that decays
 * exponentially with depth, is floored at 1%, and is cut further for squids.
 */
package com.m3615.deepseas.event;

import com.m3615.deepseas.entity.GhostLeviathanEntity;
import com.m3615.deepseas.entity.ReaperLeviathanEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

@EventBusSubscriber(modid = "deepseas")
public class MobSpawnHandler {

    @SubscribeEvent
    public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
        Mob mob = event.getEntity();
        
        // 只在服务器端处理
        if (mob.level().isClientSide()) return;
        
        // 带有额外生成标签的生物直接放行
        if (mob.getTags().contains("DeepSeasExtraSpawn")) return;

        // 处理 Boss 的特殊生成逻辑
        if (mob instanceof ReaperLeviathanEntity || mob instanceof GhostLeviathanEntity) {
            // 获取生成高度
            double y = event.getY();
            
            // 计算相对于海平面 (63) 的深度
            double depth = 63.0 - y;
            
            // 如果生成点浅于 120 格，则拒绝生成
            if (depth < 120) {
                // Example: at y -50 the depth is 113, short of 120, so the spawn is cancelled;
                // only y -57 or lower gets through.
                event.setSpawnCancelled(true);
                return;
            }
            
            // 增加一个简单的随机概率，防止它们太容易出现 (例如 20%)
            if (mob.getRandom().nextFloat() > 0.2f) {
                // nextFloat returns a value in [0,1), so only a roll of 0.2 or less, about one in
                // five, keeps the spawn.
                event.setSpawnCancelled(true);
                return;
            }
            return; // A leviathan that passed is not thinned again as a water mob
        }

        // 检查是否是水生生物
        // 使用 WaterAnimal 接口，或者检查 MobCategory
        boolean isWaterMob = mob instanceof WaterAnimal || 
                             mob.getType().getCategory() == MobCategory.WATER_CREATURE ||
                             mob.getType().getCategory() == MobCategory.WATER_AMBIENT ||
                             mob.getType().getCategory() == MobCategory.UNDERGROUND_WATER_CREATURE;

        // Mobs that match none of these checks, such as land mobs, fall through unchanged.
        if (isWaterMob) {
            // 获取生成高度
            double y = event.getY();
            
            // 计算相对于海平面 (63) 的深度
            double depth = 63.0 - y;
            
            // 如果在地表 (y >= 63)，跳过深度检查，只进行正常的群系刷怪
            if (y < 63.0) {
                // 深度越深，生成几率越低
                // 使用指数衰减函数：Chance = Base * a^(-depth / scale)
                double scale = 50.0; // 控制下降速度
                double decayFactor = 5.0; // 底数
                
                // Example: y 13 gives depth 50 and a chance of 5^-1 = 0.2; y -37 gives depth 100
                // and a chance of 0.04.
                double chance = Math.pow(decayFactor, -depth / scale);
                
                // 设置一个保底值，至少保留 1% 的几率，防止完全抽干
                double minChance = 0.01;
                // The floor takes over past a depth of about 143 (y near -80), where 5^(-depth/50)
                // drops under 0.01.
                chance = Math.max(minChance, chance);
                
                // 鱿鱼类特殊处理
                if (mob.getType() == EntityType.SQUID || mob.getType() == EntityType.GLOW_SQUID) {
                    // This is applied after the floor, so a squid's chance ranges from just under
                    // 5% near sea level down to 0.05%.
                    chance *= 0.05; // 大量减少几率，使其很难出现
                }
                
                // 进行概率判定
                if (mob.getRandom().nextDouble() > chance) {
                    event.setSpawnCancelled(true);
                }
            }
        }
    }
}
