/*
 * Creates a seed-1 world with depth 1000 through the create-world screen, then moves the client
 * player to fixed water columns to check the mod's client effects: cave ambience and its cooldown,
 * deep music replacing vanilla music, fog colour and distance, the block light map, and the
 * leviathan renderers. Every PlaySoundEvent is recorded in a shared list. The render checks read
 * RenderSystem's fog state and the light texture after the tick and frame run by ClientHost.at.
 * The client and Config persist across tests, so the class disconnects and reloads the shared
 * configs when done.
 */
package com.m3615.deepseas.client;

import static com.m3615.deepseas.client.ClientHost.*;
import static com.mojang.blaze3d.systems.RenderSystem.*;
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.*;
import java.util.function.Consumer;

import com.m3615.deepseas.*;
import com.m3615.deepseas.entity.client.LeviathanModel;
import com.m3615.deepseas.event.ClientEvents;
import com.m3615.deepseas.util.Mp3Player;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.sound.PlaySoundEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.*;

// Under water in a world made 1000 deep: sounds, music, fog, light, and the leviathans' renderers.
class AtmosphereTest {
    // Deep water columns (seed 1); floors at y -831, -116, -190, -176, -215, and 50 in the river.
    private static final int[] PLAINS = {-2300, -1280}, SHALLOWS = {-6000, -2912}, REEF = {-6000, -3040},
            ABYSS = {-6000, -3552}, TRENCH = {-5872, -3744}, RIVER = {-5936, -480};
    /**
     * Filled by a lowest-priority listener, so each recorded event carries the sound left after
     * every other listener has run. getOriginalSound still gives the sound that was first
     * requested.
     */
    private static final List<PlaySoundEvent> sounds = new ArrayList<>();
    private static Minecraft mc;

    @BeforeAll
    static void start() {
        mc = createWorld("1000");
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, PlaySoundEvent.class, sounds::add);
    }

    @AfterAll
    static void stop() {
        mc.disconnect();
        ModLoader.loadConfigs(TestHost.GAME_DIR);
    }

    @Test
    void caveAmbiencePlaysBelowScarySoundsMaxYThenWaitsItsCoolDown() throws ReflectiveOperationException {
        // The cooldown is a private static field. It is set to 0 by reflection so that an earlier
        // sound does not hold back the first one here.
        Field cooldown = ClientEvents.class.getDeclaredField("soundCooldown");
        cooldown.setAccessible(true);
        cooldown.setInt(null, 0);
        // Finds the first seed whose first nextFloat is below 0.001 and later seeds the player's
        // random with it, so the first roll against that chance passes.
        long seed = 0;
        while (RandomSource.create(seed).nextFloat() >= 0.001f) seed++;
        sounds.clear();
        mc.player.getRandom().setSeed(seed);
        // At y 40 nothing plays even with the passing roll. The random is reseeded before the y 0
        // loop so that the same roll comes first again.
        at(PLAINS, 40);
        assertEquals(0, caveSounds());
        mc.player.getRandom().setSeed(seed);
        // 300 ticks below the limit yield exactly one cave sound, because after it the cooldown
        // keeps the rest from playing.
        for (int i = 0; i < 300; i++) at(PLAINS, 0);
        assertEquals(1, caveSounds());
    }

    private static long caveSounds() {
        return sounds.stream().filter(e -> e.getOriginalSound().getLocation().getPath().equals("ambient.cave")).count();
    }

    private static PlaySoundEvent lastMusic() {
        return sounds.stream().filter(e -> e.getOriginalSound().getSource() == SoundSource.MUSIC).reduce((a, b) -> b).orElseThrow();
    }

    @Test
    void deepMusicPlaysFiveHundredBelowTheEntryAndKeepsVanillaMusicOut() throws InterruptedException {
        mc.getMusicManager().stopPlaying();
        // Going from y 70 down to 61 marks the entry point, and vanilla music is then playing.
        at(PLAINS, 70);
        at(PLAINS, 61);
        var vanilla = lastMusic().getSound();
        assertTrue(mc.getSoundManager().isActive(vanilla));
        // y -440 is 501 blocks below the entry at 61, just past 500. The sleep gives the MP3
        // player time to start before isPlaying is checked.
        at(PLAINS, -440);
        Thread.sleep(200);
        assertTrue(Mp3Player.isPlaying());
        assertFalse(mc.getSoundManager().isActive(vanilla));
        at(PLAINS, -440);
        // On the next music event the resulting sound is null, so vanilla music is kept out while
        // the deep track plays.
        assertNull(lastMusic().getSound());
        // At -400, only 461 blocks below the entry, the deep track stops.
        at(PLAINS, -400);
        assertFalse(Mp3Player.isPlaying());
    }

    /** The applied fog colour over the biome's water fog colour (blue). */
    private static double fogShade() {
        // Divides the blue channel of the applied fog colour, scaled from 0–1 to 0–255, by the
        // blue of the biome's water fog colour. A result of 1 means no darkening.
        int rgb = mc.level.getBiome(mc.player.blockPosition()).value().getWaterFogColor();
        return getShaderFogColor()[2] * 255 / (rgb & 255);
    }

    private static double depth() {
        // Gives the depth below y 63 as a fraction of darknessDepthThreshold, measured at the
        // camera rather than at the feet.
        return (63 - mc.gameRenderer.getMainCamera().getPosition().y) / Config.darknessDepthThreshold;
    }

    @Test
    void fogColourDarkensWithDepth() {
        for (int y : new int[] {30, -30}) {
            at(PLAINS, y);
            // At both y 30 and y -30 the shade falls linearly with depth: shade = 1 - depth.
            assertEquals(1 - depth(), fogShade(), 1e-3);
        }
    }

    @Test
    void fogColourStaysInShallowsAndReefsAndLightInTheAbyssOrWithNightVision() {
        // Shallows and reefs keep full colour. The abyss at -150 holds at 0.6, and in plains at
        // the same depth night vision gives 0.8.
        at(SHALLOWS, -100);
        assertEquals(1, fogShade(), 1e-3);
        at(REEF, -150);
        assertEquals(1, fogShade(), 1e-3);
        at(ABYSS, -150);
        assertEquals(0.6, fogShade(), 1e-3);
        // A two-tick effect is enough, because at() runs a single tick before the frame that sets
        // the fog.
        mc.player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 2));
        at(PLAINS, -150);
        assertEquals(0.8, fogShade(), 1e-3);
    }

    @Test
    void fogDistanceIsTheBiomesInASphere() {
        at(TRENCH, -100);
        // The trench's fog ends at 25 blocks and the shallows' fog at 80, both with a spherical
        // fog shape.
        assertEquals(25, getShaderFogEnd());
        assertEquals(FogShape.SPHERE, getShaderFogShape());
        at(SHALLOWS, -100);
        assertEquals(80, getShaderFogEnd());
    }

    @Test
    void fogDistanceElsewhereEasesWithDepthAndStopsAtTheRenderDistance() {
        at(RIVER, 53);
        // In the river the fog end grows with depth: 96 plus 96 times the depth fraction, so 144
        // at a fraction of 0.5.
        assertEquals(96 + 96 * depth(), getShaderFogEnd(), 1e-3);
        // Render distance 4 caps the fog end at 4 * 16 = 64 blocks in the abyss. The option is set
        // back to 12 after the frame, which has already fixed the fog state read below.
        mc.options.renderDistance().set(4);
        at(ABYSS, -150);
        mc.options.renderDistance().set(12);
        assertEquals(64, getShaderFogEnd());
        assertEquals(FogShape.SPHERE, getShaderFogShape());
    }

    private static int[] lightMap() throws ReflectiveOperationException {
        // The light texture keeps its pixels in a private field. The 16-by-16 image is flattened
        // with i & 15 as the x column and i >> 4 as the y row, so map[8] is x 8, y 0, and map[sky
        // * 16] is column 0 of each row.
        Field pixels = LightTexture.class.getDeclaredField("lightPixels");
        pixels.setAccessible(true);
        NativeImage image = (NativeImage) pixels.get(mc.gameRenderer.lightTexture());
        int[] map = new int[256];
        for (int i = 0; i < 256; i++) map[i] = image.getPixelRGBA(i & 15, i >> 4);
        return map;
    }

    @Test
    void blockLightBrightensDeepUnderWater() throws ReflectiveOperationException {
        // At y 70 and 61 the map matches vanilla. At -150 the entry at x 8, y 0 has a brighter
        // lowest byte, while column 0 of every row is unchanged.
        at(PLAINS, 70);
        int[] vanilla = lightMap();
        at(PLAINS, 61);
        assertArrayEquals(vanilla, lightMap());
        at(PLAINS, -150);
        int[] deep = lightMap();
        assertTrue((deep[8] & 255) > (vanilla[8] & 255));
        for (int sky = 0; sky < 16; sky++) assertEquals(vanilla[sky * 16], deep[sky * 16]);
    }

    /** The largest |z| of the vertices drawn. */
    private static float extent(Consumer<MultiBufferSource> draw) {
        float[] max = {0};
        // Each requested buffer is a vertex consumer that only records the absolute z of every
        // vertex position.
        draw.accept(type -> (x, y, z) -> {
            max[0] = Math.max(max[0], Math.abs(z));
            return null;
        });
        return max[0];
    }

    /**
     * The renderer's scale is found as the largest |z| drawn through the dispatcher divided by the
     * largest |z| of the bare model drawn with no pose, for example 4 for a base reaper. The
     * wrapping buffer source also records each render type requested: there must be exactly one,
     * the given type, and its texture must exist under assets/deepseas.
     */
    private static void assertRenders(Mob mob, float scale, RenderType type) {
        var model = (LeviathanModel<?>) mc.getEntityRenderDispatcher().getRenderer(mob).getModel();
        List<RenderType> types = new ArrayList<>();
        float drawn = extent(buffers -> mc.getEntityRenderDispatcher().render(mob, 0, 0, 0, 0, 0, new PoseStack(), t -> {
            types.add(t);
            return buffers.getBuffer(t);
        }, 0));
        assertEquals(scale, drawn / extent(buffers -> model.renderToBuffer(new PoseStack(), buffers.getBuffer(type), 0, 0, -1)), 1e-4);
        assertEquals(List.of(type), types);
        assertNotNull(AtmosphereTest.class.getResource("/assets/deepseas/" + type.texture().getPath()));
    }

    @Test
    void leviathansRenderWithTheirModelTexturesAndScales() {
        var reaper = DeepSeas.REAPER_LEVIATHAN.get().create(mc.level);
        var ghost = DeepSeas.GHOST_LEVIATHAN.get().create(mc.level);
        var cutout = RenderType.entityCutoutNoCull(ResourceLocation.fromNamespaceAndPath("deepseas", "textures/entity/reaper_leviathan.png"));
        var glowing = RenderType.entityTranslucentEmissive(ResourceLocation.fromNamespaceAndPath("deepseas", "textures/entity/ghost_leviathan.png"));
        assertRenders(reaper, 4, cutout);
        assertRenders(ghost, 5, glowing);
        // The alpha reaper draws at 6 instead of 4 and the elderly ghost at 7 instead of 5, with
        // the same render types.
        reaper.setAlpha(true);
        ghost.setElderly(true);
        assertRenders(reaper, 6, cutout);
        assertRenders(ghost, 7, glowing);
    }
}
