/*
 * Replaces vanilla ocean biomes with this mod's eight deep-sea biomes, chosen from several
 * coherent-noise fields sampled at the block position, and estimates seafloor depth and trench
 * strength from the same fields. Two lazily created generators with fixed seeds back every method,
 * so all results are deterministic for a given position. reroute and getDepthMultiplier read the
 * same continent, depth and large noise scales, so biome bands and depth bands line up in related
 * zones. getTrenchFactor feeds both estimateDepth and reroute's trench choice.
 */
package com.m3615.deepseas.world;

import com.m3615.deepseas.Config;
import com.m3615.deepseas.util.OpenSimplex2S;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;

public class BiomeInjector {

    private static OpenSimplex2S largeBiomeNoise = null;
    private static OpenSimplex2S localNoise = null;


    /**
     * Created on first use, so every caller shares one generator and one fixed seed.
     */
    private static OpenSimplex2S getLargeNoise() {
        if (largeBiomeNoise == null) {
            largeBiomeNoise = new OpenSimplex2S(3739967138L);
        }
        return largeBiomeNoise;
    }

    private static OpenSimplex2S getLocalNoise() {
        if (localNoise == null) {
            localNoise = new OpenSimplex2S(179393898L);
        }
        return localNoise;
    }

    // 定义我们的 8 个核心生物群系的 ResourceKey
    public static final ResourceKey<Biome> SHALLOWS = biomeKey("shallows");
    public static final ResourceKey<Biome> DUNES_AND_MOUNTAINS = biomeKey("dunes_and_mountains");
    public static final ResourceKey<Biome> TRENCH = biomeKey("trench");
    public static final ResourceKey<Biome> LOST_REEF = biomeKey("lost_reef");
    public static final ResourceKey<Biome> GLOWING_REEF = biomeKey("glowing_reef");
    public static final ResourceKey<Biome> UNCHARTED_DEPTHS = biomeKey("uncharted_depths");
    public static final ResourceKey<Biome> DEEP_PLAINS = biomeKey("deep_plains");
    public static final ResourceKey<Biome> GLOWING_ABYSS = biomeKey("glowing_abyss");

    private static ResourceKey<Biome> biomeKey(String name) {
        return ResourceKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("deepseas", name));
    }

    /**
     * Mod biomes count as deep unless their path mentions shallow or glowing_reef; vanilla biomes
     * need both ocean and deep in the path; biomes from any other namespace also need the IS_OCEAN
     * tag. A holder with no key yields false.
     */
    public static boolean isDeepOceanBiome(Holder<Biome> biomeHolder) {
        return biomeHolder.unwrapKey().map(key -> {
            String ns = key.location().getNamespace();
            String path = key.location().getPath().toLowerCase();

            if ("deepseas".equals(ns)) {
                // 深海群系：排除浅水和浅滩辉光珊瑚礁
                return !path.contains("shallow") && !path.contains("glowing_reef");
            }

            if ("minecraft".equals(ns)) {
                // 原版海洋：只包含深海群系
                return path.contains("ocean") && path.contains("deep");
            }

            // 模组群系：通过原版生物群系标签判断，排除浅水和浅滩辉光珊瑚礁
            return biomeHolder.is(BiomeTags.IS_OCEAN) &&
                !path.contains("shallow") && !path.contains("glowing_reef");

        }).orElse(false);
    }


    /**
     * With worldDepth 0 the scale is 1 and baseMultiplier is 4; a noise value of 0 gives fraction
     * 0.5, multiplier 4.0 and a base depth of 56. With minY -64, the depth still needed is
     * 63+64-10-56 = 61, so a full trench factor adds 57.95, for a total of about 114.
     */
    public static double estimateDepth(int blockX, int blockZ) {
        // 基础深度倍数
        double baseMultiplier = 4.0;
        // 根据世界深度动态调整基础深度范围
        double scale = 1.0 + Config.worldDepth / 704.0 * 4.0; // 例如，worldDepth=400时 scale ≈ 3.27
        baseMultiplier *= scale;


        double noiseVal = getLargeNoise().noise2(blockX / 512.0, blockZ / 512.0);
        // Clamping to [-1, 1] keeps fraction in [0, 1], so multiplier stays between 0.7 and 1.3
        // times baseMultiplier.
        double fraction = (Math.max(-1.0, Math.min(1.0, noiseVal)) + 1.0) / 2.0;
        double multiplier = baseMultiplier * 0.7 + (baseMultiplier * 0.6) * fraction; // 0.7 ~ 1.3 * baseMultiplier
        double estimatedBaseDepth = 14.0 * multiplier;
        double trenchDepth = 0.0;
        double factor = getTrenchFactor(blockX, blockZ);
        if (factor > 0.0) {
            double depthNeededToReachBottom = 63.0 - Config.minY - 10 - estimatedBaseDepth;
            // If the base depth already reaches within 10 blocks of minY, the trench adds nothing;
            // the 0.95 factor keeps a full trench just short of that floor.
            if (depthNeededToReachBottom > 0.0) {
                trenchDepth = depthNeededToReachBottom * 0.95 * factor;
            }
        }
        return estimatedBaseDepth + trenchDepth;
    }

    /**
     * 计算深度倍数，使得深度渐变而非突变。
     */
    public static double getDepthMultiplier(int blockX, int blockZ) {
        // Uses the same three noise scales as reroute, so depth zones follow the biome zones.
        double continentNoise = getLargeNoise().noise2(blockX / 2000.0, blockZ / 2000.0);
        double depthNoise = getLargeNoise().noise2(blockX / 800.0, blockZ / 800.0);
        double largeNoise = getLargeNoise().noise2(blockX / 1200.0, blockZ / 1200.0);

        double normalizedDepth = (depthNoise + 1.0) / 2.0;

        // 根据大陆噪声和深度噪声逐步变化深度倍数
        double baseMult;


        if (continentNoise < -0.35) {
            // 海岸线附近：从浅水(1.0)渐变到中等深度(3.5)
            double shoreFactor = (continentNoise + 0.45) / 0.1; // 0~1 之间
            shoreFactor = Math.max(0, Math.min(1, shoreFactor)); // 限制在 0~1 范围内
            baseMult = 1.0 + shoreFactor * 2.5; // 1.0 -> 3.5
        } else {
            // 海岸线以外
            double midMult;
            if (normalizedDepth < 0.45) {
                midMult = 3.5;
            } else if (normalizedDepth < 0.7) {
                midMult = 6.0;
            } else {
                midMult = 8.5;
            }

            // continentNoise 在 -0.35 到 -0.25 之间从 3.5 渐变到 midMult
            if (continentNoise < -0.25) {
                // Linear blend from 3.5 at -0.35 to midMult at -0.25, so there is no step at
                // either edge.
                double t = (continentNoise - -0.35) / 0.1; // 0~1
                baseMult = (1.0 - t) * 3.5 + t * midMult;
            } else {
                // 已经在更深区域（-0.25以上）
                // 在 0.1~0.3 之间渐变到 deepMult
                double deepMult;
                if (normalizedDepth < 0.4) {
                    deepMult = largeNoise > -0.2 ? 5.0 : 8.0;
                } else if (normalizedDepth < 0.7) {
                    deepMult = largeNoise > 0.3 ? 9.0 : (largeNoise > -0.3 ? 7.0 : 5.0);
                } else if (normalizedDepth < 0.85) {
                    deepMult = largeNoise > 0.1 ? 10.0 : 7.0;
                } else {
                    deepMult = 10.0;
                }

                // 如果 continentNoise < 0.1，使用 midMult 作为基础（渐变过渡）
                if (continentNoise < 0.1) {
                    baseMult = midMult;
                } else if (continentNoise < 0.3) {
                    // Blends from midMult at 0.1 to deepMult at 0.3. For example, continentNoise
                    // 0.2 gives t 0.5, the midpoint of the two.
                    double t = (continentNoise - 0.1) / 0.2;
                    baseMult = (1.0 - t) * midMult + t * deepMult;
                } else {
                    baseMult = deepMult;
                }
            }
        }

        // 根据世界深度动态调整基础深度范围
        double scale = 1.0 + Config.worldDepth / 704.0 * 4.0; // 例如，worldDepth=400时 scale ≈ 3.27
        double scaledScale;
        // The world-depth scale ramps in over the same -0.45 to -0.35 band as the shore factor, so
        // near-shore water keeps an unscaled depth.
        if (continentNoise < -0.45) {
            scaledScale = 1.0;
        } else if (continentNoise < -0.35) {
            double t = (continentNoise - -0.45) / 0.1; // 0~1
            scaledScale = 1.0 + t * (scale - 1.0);
        } else {
            scaledScale = scale;
        }
        return baseMult * scaledScale;
    }

    /**
     * 根据噪声生成自然的基岩上限，减少海底平坦感。
     */
    public static int getBedrockCap(int worldX, int worldZ, int minY) {
        // The offset is noise times 3, truncated toward zero, so 0.9 gives +2 and -0.9 gives -2.
        double noise = getLocalNoise().noise2(worldX / 8.0, worldZ / 8.0);
        return minY + 10 + (int)(noise * 3);
    }

    /**
     * 返回海沟效果因子 [0, 1]。
     */
    public static double getTrenchFactor(int worldX, int worldZ) {
        // Trenches appear only where continentNoise is at least 0.15, and only where the finer
        // local noise drops below -0.5.
        double continentNoise = getLargeNoise().noise2(worldX / 2000.0, worldZ / 2000.0);
        if (continentNoise < 0.15) {
            return 0.0;
        }

        double localNoiseVal = getLocalNoise().noise2(worldX / 400.0, worldZ / 400.0);
        double threshold = -0.5;

        if (localNoiseVal < threshold) {
            // Normalizes the distance below the threshold to 0..1 and applies smoothstep. For
            // example, local noise -0.75 gives 0.5, which becomes 0.25 × 2 = 0.5; -1.0 gives 1.
            double factor = (threshold - localNoiseVal) / (1.0 + threshold);
            return factor * factor * (3.0 - 2.0 * factor);
        }

        return 0.0;
    }


    public static Holder<Biome> reroute(int blockX, int blockZ, Holder<Biome> original, RegistryAccess registryAccess) {
        // A biome counts as ocean through the IS_OCEAN tag, or through a vanilla key whose path
        // contains ocean.
        boolean isOcean = original.is(BiomeTags.IS_OCEAN);
        if (!isOcean) {
            isOcean = original.unwrapKey().map(key -> {
                String ns = key.location().getNamespace();
                String path = key.location().getPath().toLowerCase();
                return "minecraft".equals(ns) && path.contains("ocean");
            }).orElse(false);
        }
        if (!isOcean) {
            return original;
        }

        // 过滤其他模组
        Optional<ResourceKey<Biome>> keyOpt = original.unwrapKey();
        if (keyOpt.isEmpty()) {
            return original;
        }
        String namespace = keyOpt.get().location().getNamespace();
        // Only vanilla biomes are replaced; keyless or other-namespace ocean biomes pass through
        // unchanged.
        if (!"minecraft".equals(namespace)) {
            return original;
        }

        double continentNoise = getLargeNoise().noise2(blockX / 2000.0, blockZ / 2000.0);
        double depthNoise = getLargeNoise().noise2(blockX / 800.0, blockZ / 800.0);
        double largeNoise = getLargeNoise().noise2(blockX / 1200.0, blockZ / 1200.0);
        double localNoiseVal = getLocalNoise().noise2(blockX / 300.0, blockZ / 300.0);

        double normalizedDepth = (depthNoise + 1.0) / 2.0;
        String customBiomeId;

        // Three continent bands: below -0.3 shallow, below 0.2 transitional, otherwise deep.
        // Within each band, normalizedDepth and largeNoise pick the biome, with thresholds
        // matching getDepthMultiplier's deep table.
        if (continentNoise < -0.3) {
            // 低大陆噪声：浅层海域
            if (normalizedDepth < 0.55) {
                customBiomeId = "shallows";
            } else {
                customBiomeId = "glowing_reef";
            }
        } else if (continentNoise < 0.2) {
            // 中缓冲区：过渡生物群系
            if (normalizedDepth < 0.45) {
                customBiomeId = "glowing_reef";
            } else if (normalizedDepth < 0.7) {
                customBiomeId = "deep_plains";
            } else {
                customBiomeId = "glowing_abyss";
            }
        } else {
            // 高大陆噪声：最深海沟区域
            double trenchFactor = getTrenchFactor(blockX, blockZ);
            // A trench factor above 0.1 overrides the depth-noise table. This is the same factor
            // that deepens the terrain in estimateDepth.
            if (trenchFactor > 0.1) {
                customBiomeId = "trench";
            } else if (normalizedDepth < 0.4) {
                customBiomeId = (largeNoise > -0.2) ? "deep_plains" : "lost_reef";
            } else if (normalizedDepth < 0.7) {
                customBiomeId = (largeNoise > 0.3) ? "dunes_and_mountains" : (largeNoise > -0.3 ? "glowing_abyss" : "deep_plains");
            } else if (normalizedDepth < 0.85) {
                customBiomeId = (largeNoise > 0.1) ? "uncharted_depths" : "glowing_abyss";
            } else {
                customBiomeId = "trench";
            }
        }

        // 通过注册表获取对应 Holder
        Optional<Holder.Reference<Biome>> customHolder = registryAccess.registryOrThrow(Registries.BIOME).getHolder(biomeKey(customBiomeId));

        // 如果找到了对应的生物群系 Holder，返回它；否则返回原生物群系
        return customHolder.isPresent() ? customHolder.get() : original;
    }


}
