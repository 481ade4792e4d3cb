/*
 * Gameplay and atmosphere handlers for diving. On the logical server, onPlayerTick measures each
 * player's dive depth from where their eyes entered water and stores it in persistent NBT. It
 * shows that depth on the action bar when the player holds a depth gauge and refreshes effects for
 * each diving armour piece worn. onLootTableLoad adds a diving-gear pool to four vanilla chest
 * tables. On the client, onClientTick keeps its own water-entry Y in a static field, rolls random
 * cave sounds, and starts or stops Mp3Player at 500 blocks of depth. onPlaySound mutes vanilla
 * music while that runs, and logout resets this state. The two fog handlers work instead from
 * depth below Y 63 and the biome path, darkening the fog colour and setting the fog distance.
 */
package com.m3615.deepseas.event;

import com.m3615.deepseas.Config;
import com.m3615.deepseas.DeepSeas;
import com.m3615.deepseas.util.ClientHelper;
import com.m3615.deepseas.util.Mp3Player;
import com.mojang.blaze3d.shaders.FogShape;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.client.event.sound.PlaySoundEvent;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Static methods annotated with SubscribeEvent are registered as listeners for the "deepseas" mod
 * id.
 */
@EventBusSubscriber(modid = "deepseas")
public class ClientEvents {
    /**
     * Ticks left before a new ambient-sound roll is allowed; it only counts down while the player
     * is underwater below the sound height.
     */
    private static int soundCooldown = 0;
    /**
     * NaN means no entry point is recorded (out of water or just logged in). It is tested with
     * Double.isNaN because NaN never equals itself.
     */
    private static double clientEntryY = Double.NaN;
    /**
     * Tracks whether this class started Mp3Player, so start and stop each run once per threshold
     * crossing.
     */
    private static boolean musicActive = false;
    // Глубина, с которой включается MP3-музыка
    private static final double MUSIC_DEPTH_THRESHOLD = 500.0;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Skips the client copy of the player so depth data and effects are handled only on the
        // server.
        if (player.level().isClientSide()) return;

        // Обработка воды
        boolean inWater = player.isEyeInFluid(FluidTags.WATER);

        CompoundTag data = player.getPersistentData();

        // Clearing both keys on leaving water makes the next dive measure from its own entry
        // height.
        if (!inWater) {
            data.remove("DeepSeasEntryY");
            data.remove("DeepSeasDepth");
        } else {
            // The entry height is written only on the first underwater tick of a dive and then
            // kept.
            if (!data.contains("DeepSeasEntryY")) data.putDouble("DeepSeasEntryY", player.getY());

            double entryY = data.getDouble("DeepSeasEntryY");
            double currentY = player.getY();
            // Example: entry Y 62, current Y 30, depth 32.0. Swimming above the entry point gives
            // 0, not a negative value.
            double depth = Math.max(0, entryY - currentY);
            data.putDouble("DeepSeasDepth", depth);

            // Вывод игроку (ActionBar)
            if (player.getMainHandItem().is(DeepSeas.DEPTH_GAUGE.get()) ||
                    player.getOffhandItem().is(DeepSeas.DEPTH_GAUGE.get())) {

                // True sends the text to the action bar overlay instead of chat. The depth is
                // formatted to one decimal.
                player.displayClientMessage(Component.literal(
                        "§bГлубина погружения: §f" + String.format("%.1f", depth) + " м"), true);
            }

            // --- ЛОГИКА БОНУСОВ ---
            boolean hasHelmet = player.getItemBySlot(EquipmentSlot.HEAD).is(DeepSeas.DIVING_HELMET.get());
            // Each armour piece is checked on its own, so a partial set still grants its pieces'
            // effects.
            boolean hasChest = player.getItemBySlot(EquipmentSlot.CHEST).is(DeepSeas.DIVING_CHESTPLATE.get());
            boolean hasLegs = player.getItemBySlot(EquipmentSlot.LEGS).is(DeepSeas.DIVING_LEGGINGS.get());
            boolean hasBoots = player.getItemBySlot(EquipmentSlot.FEET).is(DeepSeas.DIVING_BOOTS.get());

            // Each effect lasts 40 ticks and is reapplied every underwater tick. It stays while
            // the piece is worn in water and runs out about two seconds after leaving water or
            // taking the piece off. The false, false, true arguments mean not ambient, no
            // particles, icon shown.
            if (hasHelmet) player.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 40, 0, false, false, true));
            if (hasChest) player.addEffect(new MobEffectInstance(MobEffects.CONDUIT_POWER, 40, 0, false, false, true));
            if (hasLegs) player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 40, 0, false, false, true));
            // Boots give speed only while the player stands on the ground underwater.
            if (hasBoots && player.onGround()) player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 40, 0, false, false, true));
        }
    }

    /**
     * Adds one pool to the shipwreck and underwater ruin chests, rolling 0 to 1 times. Weights
     * total 80: gauge and boots 20 each (25% of drops), helmet and leggings 15 each (18.75%),
     * chestplate 10 (12.5%).
     */
    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        // The table id becomes "namespace:path" and is compared exactly against the four vanilla
        // names.
        String name = event.getName().toString();

        // Если это стандартный лут корабля или руин
        if (name.equals("minecraft:chests/shipwreck_treasure") ||
                name.equals("minecraft:chests/shipwreck_supply") ||
                name.equals("minecraft:chests/underwater_ruin_small") ||
                name.equals("minecraft:chests/underwater_ruin_big")) {

            // Создаем Пул с нашими предметами
            LootPool pool = LootPool.lootPool()
                    .name("deepseas_diving_gear")
                    .setRolls(UniformGenerator.between(0, 1)) // 0-1 предмет
                    // Глубиномер: очень часто
                    .add(LootItem.lootTableItem(DeepSeas.DEPTH_GAUGE.get()).setWeight(20))
                    // Шлем: средне
                    .add(LootItem.lootTableItem(DeepSeas.DIVING_HELMET.get()).setWeight(15))
                    // Нагрудник: редко
                    .add(LootItem.lootTableItem(DeepSeas.DIVING_CHESTPLATE.get()).setWeight(10))
                    // Штаны: средне
                    .add(LootItem.lootTableItem(DeepSeas.DIVING_LEGGINGS.get()).setWeight(15))
                    // Ботинки: часто
                    .add(LootItem.lootTableItem(DeepSeas.DIVING_BOOTS.get()).setWeight(20))
                    .build();

            // Добавляем наш пул в существующую таблицу Майнкрафта
            event.getTable().addPool(pool);
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        // No player or level means no world is joined yet, so nothing runs.
        if (player == null || player.level() == null) return;

        // 1. Определяем тип сервера (Config)
        Config.isRemoteClient = !mc.isLocalServer();

        // 2. Логика ЗВУКОВ (в воде и ниже Config.scarySoundsMaxY)
        boolean inWater = player.isEyeInFluid(FluidTags.WATER);

        // scarySoundsMaxY is an absolute world height, unlike the entry-relative depth used for
        // music.
        if (inWater && player.getY() < Config.scarySoundsMaxY) {
            // The cooldown pauses when the player is above that height or out of water, and
            // resumes on return.
            if (soundCooldown > 0) {
                soundCooldown--;
            } else {
                // At 0.1% per tick, the wait after the cooldown averages 1000 ticks, about 50
                // seconds at 20 ticks per second.
                if (player.getRandom().nextFloat() < 0.001f) { // шанс 0.1% за тик
                    // playLocalSound plays only for this client, at volume 1.3 and a pitch from
                    // 0.7 up to 1.1, with no distance delay (false).
                    player.level().playLocalSound(
                            player.getX(), player.getY(), player.getZ(),
                            SoundEvents.AMBIENT_CAVE.value(),
                            SoundSource.AMBIENT,
                            1.3f, 0.7f + player.getRandom().nextFloat() * 0.4f, false
                    );
                    // nextInt(900) gives 0 to 899, so the next gap is 300 to 1199 ticks, roughly
                    // 15 to 60 seconds.
                    soundCooldown = 300 + player.getRandom().nextInt(900);
                }
            }
        }

        // 3. Логика MP3
        if (!inWater) {
            // Leaving water drops the entry point so the next dive starts measuring again.
            clientEntryY = Double.NaN;
            if (musicActive) {
                Mp3Player.stopPlaying();
                musicActive = false;
            }
        } else {
            // Фиксируем точку входа в воду
            if (Double.isNaN(clientEntryY)) {
                // The first in-water tick fixes the reference height for this dive.
                clientEntryY = player.getY();
            }

            // Example: entering at Y 100 and reaching Y -400 gives depth 500, which meets the
            // threshold and starts the MP3.
            double depth = Math.max(0, clientEntryY - player.getY());

            // The musicActive checks make start and stop fire only when the threshold is crossed,
            // not on every tick. Vanilla music is stopped at the same moment so the two do not
            // overlap.
            if (depth >= MUSIC_DEPTH_THRESHOLD && !musicActive) {
                Mp3Player.startPlaying();
                musicActive = true;
                mc.getMusicManager().stopPlaying(); // стоп ванильной музыке
            } else if (depth < MUSIC_DEPTH_THRESHOLD && musicActive) {
                Mp3Player.stopPlaying();
                musicActive = false;
            }
        }
    }

    /**
     * При входе в мир — помечаем, локальный мир или нет.
     * isLocalServer() == true, если сервер встроенный (одиночная игра).
     */
    @SubscribeEvent
    public static void onClientLogin(ClientPlayerNetworkEvent.LoggingIn event) {
        // Sets the remote flag at login as well as every tick, so it is correct before the first
        // tick runs.
        Minecraft mc = Minecraft.getInstance();
        if (mc != null) Config.isRemoteClient = !mc.isLocalServer();
    }
    /**
     * При выходе с сервера — сбрасываем всё.
     */
    @SubscribeEvent
    public static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Reset so the flag does not carry over into the next world or server.
        Config.isRemoteClient = false;
        if (musicActive) {
            Mp3Player.stopPlaying();
            musicActive = false;
        }
        // Forces a fresh entry point after rejoining, even if the player logs in underwater.
        clientEntryY = Double.NaN;
    }

    @SubscribeEvent
    @SuppressWarnings("removal")
    public static void onPlaySound(PlaySoundEvent event) {
        // While the MP3 plays, every sound in the MUSIC category is replaced with null, which
        // drops it. The warning suppression covers this API being marked for removal.
        if (musicActive &&
                event.getSound() != null &&
                event.getSound().getSource() == SoundSource.MUSIC) {
            // setSound(null) — просто удаляем звук, без cancel()
            event.setSound(null);
        }
    }

    // Коэффициент затемнения цвета тумана в зависимости от глубины
    private static float getDarkFactor(double depth) {
        // Fog brightness multiplier. Night vision fixes it at 0.8. Otherwise it falls linearly
        // with depth and bottoms out at 0.08: depth at half of darknessDepthThreshold gives 0.5,
        // and depth at 0.92 of it or more gives 0.08. Outside a client distribution it returns 1,
        // meaning no darkening.
        if (FMLEnvironment.dist.isClient()) {
            return ClientHelper.hasNightVision() ? 0.8f :
                    (float) Math.max(0.08, 1.0 - (depth / Config.darknessDepthThreshold));
        }
        return 1.0f;
    }

    @SubscribeEvent
    public static void onComputeFogColor(ViewportEvent.ComputeFogColor event) {
        if (event.getCamera().getFluidInCamera() == FogType.WATER) {
            double cameraY = event.getCamera().getPosition().y;
            // Depth here counts from a fixed Y of 63, not from the dive entry point, so camera
            // positions at or above 63 change nothing.
            double depth = 63.0 - cameraY;

            if (depth > 0) {
                float darkFactor = getDarkFactor(depth);
                Minecraft mc = Minecraft.getInstance();

                if (mc.level != null && mc.player != null) {
                    BlockPos playerPos = mc.player.blockPosition(); // Биом берём по позиции игрока
                    Holder<Biome> biomeHolder = mc.level.getBiome(playerPos);
                    Optional<ResourceKey<Biome>> key = biomeHolder.unwrapKey();

                    if (key.isPresent()) {
                        String path = key.get().location().getPath().toLowerCase();
                        // Substring matches on the biome path. Shallows and glowing reefs cancel
                        // darkening entirely, and the glowing abyss never goes darker than 0.6.
                        if (path.contains("shallows") || path.contains("glowing_reef")) {
                            darkFactor = 1.0f; // На мелководье и рифах ничего не темнеет
                        } else if (path.contains("glowing_abyss")) {
                            darkFactor = (float) Math.max(0.6, darkFactor);
                        }
                    }
                }
                // Затемняем цвет тумана
                event.setRed(event.getRed() * darkFactor);
                // Scaling each channel by the same factor darkens the colour without changing its
                // hue.
                event.setGreen(event.getGreen() * darkFactor);
                event.setBlue(event.getBlue() * darkFactor);
            }
        }
    }

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        if (event.getCamera().getFluidInCamera() == FogType.WATER) {
            double cameraY = event.getCamera().getPosition().y;
            double depth = 63.0 - cameraY;

            if (depth > 0) {
                float originalFar = event.getFarPlaneDistance();
                // 192 is used only when not running in a client distribution. On a client, the
                // player's render distance in blocks replaces it.
                float maxRenderDistance = 192.0f;
                if (FMLEnvironment.dist.isClient()) {
                    maxRenderDistance = ClientHelper.getRenderDistanceBlocks();
                }

                // Without a level, player or biome key, the vanilla far distance is kept and then
                // capped.
                float targetFar = originalFar;

                Minecraft mc = Minecraft.getInstance();
                if (mc.level != null && mc.player != null) {
                    BlockPos playerPos = mc.player.blockPosition();
                    Holder<Biome> biomeHolder = mc.level.getBiome(playerPos);
                    Optional<ResourceKey<Biome>> key = biomeHolder.unwrapKey();

                    if (key.isPresent()) {
                        // The first matching substring wins, so the order matters when a path
                        // contains more than one of these words. Each named biome gets a fixed fog
                        // distance that does not depend on depth.
                        String path = key.get().location().getPath().toLowerCase();
                        // Устанавливаем строгие фиксированные дистанции для видимости
                        if (path.contains("trench")) targetFar = 25.0f;
                        else if (path.contains("uncharted_depths")) targetFar = 40.0f;
                        else if (path.contains("lost_reef")) targetFar = 45.0f;
                        else if (path.contains("dunes_and_mountains")) targetFar = 60.0f;
                        else if (path.contains("deep_plains")) targetFar = 80.0f;
                        else if (path.contains("glowing_abyss")) targetFar = 100.0f;
                        else if (path.contains("glowing_reef")) targetFar = 60.0f;
                        else if (path.contains("shallows")) targetFar = 80.0f;
                        else {
                            // Для остальных биомов применяем плавную интерполяцию по глубине
                            float clarityFactor = (float) Math.min(1.0, Math.max(0.0, depth / Config.darknessDepthThreshold));
                            // Unnamed biomes see farther the deeper they go. Example: original 96,
                            // maximum 192, depth at half the threshold gives 96 + 96 × 0.5 = 144.
                            targetFar = originalFar + (maxRenderDistance - originalFar) * clarityFactor;
                        }
                    }
                }

                // Ограничиваем максимальную дальность видимости дальностью прорисовки
                if (targetFar > maxRenderDistance) {
                    // No fixed or interpolated distance may exceed what the client renders.
                    targetFar = maxRenderDistance;
                }

                event.setFarPlaneDistance(targetFar);
                // Keeps the near plane at least one block short of the far plane, so a short far
                // distance such as 25 does not invert the fog range.
                event.setNearPlaneDistance(Math.min(event.getNearPlaneDistance(), targetFar - 1.0f));
                event.setFogShape(FogShape.SPHERE);
                // Cancelling the event is what makes NeoForge use the distances and spherical
                // shape set here instead of its defaults.
                event.setCanceled(true);
            }
        }
    }
}
