/*
 * A hostile swimming mob that stays in water, hunts players and hits them in melee. It carries one
 * synced flag, "elderly", which setElderly turns into higher base health and damage and a
 * different base speed, and then refills health. finalizeSpawn sets the flag when the biome at the
 * spawn position has the key path "uncharted_depths". The flag is saved under "Elderly". On load,
 * readAdditionalSaveData writes it straight to entity data instead of calling setElderly, so
 * loading does not rerun the stat changes or reset health.
 */
package com.m3615.deepseas.entity;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;

import org.jetbrains.annotations.Nullable;

public class GhostLeviathanEntity extends WaterAnimal {

    /**
     * Synced flag, registered with a default of false in defineSynchedData, so clients can read
     * isElderly too.
     */
    private static final EntityDataAccessor<Boolean> IS_ELDERLY = SynchedEntityData.defineId(GhostLeviathanEntity.class, EntityDataSerializers.BOOLEAN);

    public GhostLeviathanEntity(EntityType<? extends WaterAnimal> entityType, Level level) {
        super(entityType, level);
        // The arguments are maximum pitch turn 85, maximum yaw turn 10, speed factor 0.02 in water
        // and 0.1 out of water, and gravity applied.
        this.moveControl = new SmoothSwimmingMoveControl(this, 85, 10, 0.02F, 0.1F, true);
        this.lookControl = new SmoothSwimmingLookControl(this, 10);
        // Water-bound navigation keeps planned paths inside water.
        this.navigation = new WaterBoundPathNavigation(this, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // The id must be defined here before any get or set on it, or entity data access fails.
        builder.define(IS_ELDERLY, false);
    }

    public boolean isElderly() { return this.entityData.get(IS_ELDERLY); }
    /**
     * True replaces the base values from createAttributes: health 300 to 450, damage 16 to 24,
     * speed 2.0 to 1.5, then heals to 450 so the mob does not keep its old 300 health. False only
     * clears the flag and leaves the stats as they are.
     */
    public void setElderly(boolean elderly) {
        this.entityData.set(IS_ELDERLY, elderly);
        if (elderly) {
            AttributeInstance maxHealth = this.getAttribute(Attributes.MAX_HEALTH);
            // getAttribute returns null when the entity's attribute map lacks that attribute, so
            // each change is skipped in that case.
            if (maxHealth != null) maxHealth.setBaseValue(450.0D);
            AttributeInstance attackDamage = this.getAttribute(Attributes.ATTACK_DAMAGE);
            if (attackDamage != null) attackDamage.setBaseValue(24.0D);
            AttributeInstance moveSpeed = this.getAttribute(Attributes.MOVEMENT_SPEED);
            if (moveSpeed != null) moveSpeed.setBaseValue(1.5D);
            this.setHealth(450.0F);
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // The key must match the one read in readAdditionalSaveData.
        tag.putBoolean("Elderly", this.isElderly());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // getBoolean yields false when the key is absent, so a save without it loads as not
        // elderly.
        this.entityData.set(IS_ELDERLY, tag.getBoolean("Elderly"));
    }

    @Nullable
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        SpawnGroupData data = super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);

        Holder<Biome> biome = level.getBiome(this.blockPosition());

        // unwrapKey is empty for a holder without a registry key, which counts as a miss. Only the
        // path is compared, so a biome with that path in any namespace matches.
        if (biome.unwrapKey().map(key -> key.location().getPath().equals("uncharted_depths")).orElse(false)) {
            this.setElderly(true);
        }
        return data;
    }

    @Override
    protected void registerGoals() {
        // Melee at priority 1 outranks wandering at 2. It chases at 1.5 times speed, and false
        // stops pursuit once the target can't be seen.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.5D, false));
        this.goalSelector.addGoal(2, new RandomSwimmingGoal(this, 1.0D, 10));
        // Targets the nearest player, with no line-of-sight requirement (false).
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    /**
     * Base stats, which setElderly may later raise for elderly spawns.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return WaterAnimal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 300.0D)
                .add(Attributes.ARMOR, 2.0D)
                .add(Attributes.ATTACK_DAMAGE, 16.0D)
                .add(Attributes.FOLLOW_RANGE, 160.0D)
                .add(Attributes.MOVEMENT_SPEED, 2.0D);
    }


    @Override
    public int getMaxSpawnClusterSize() {
        // Limits each spawn attempt to a single mob.
        return 1;
    }
}
