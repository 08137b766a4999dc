// Stand-in for Minecraft's Player: game mode, hunger, item cooldowns, inventory and attacks.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class Player extends LivingEntity {
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final FoodData foodData = new FoodData();
    private final List<ItemStack> inventory = new ArrayList<>();
    private GameType gameMode = GameType.SURVIVAL;

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
        getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1.0);
        getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.1);
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
    }

    public void setGameMode(GameType gameMode) { this.gameMode = gameMode; }
    public boolean isCreative() { return gameMode == GameType.CREATIVE; }
    @Override
    public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return !isCreative() && !isSpectator() && super.hurtServer(level, source, amount);
    }

    public ItemCooldowns getCooldowns() { return cooldowns; }
    public FoodData getFoodData() { return foodData; }
    public boolean canEat(boolean canAlwaysEat) { return canAlwaysEat || isCreative() || foodData.needsFood(); }

    public boolean addItem(ItemStack stack) {
        // Each stack becomes its own entry and nothing is refused; Minecraft merges stacks into a
        // limited inventory and returns false when it is full.
        inventory.add(stack);
        return true;
    }

    /** Uses the item in the hand, as a right click does. */
    public InteractionResult useItemInHand(InteractionHand hand) {
        return getItemInHand(hand).getItem().use(level(), this, hand);
    }

    /** A left-click attack with the main hand item. */
    public void attack(Entity target) {
        swing(InteractionHand.MAIN_HAND);
        // This stub has no attack strength cooldown, critical hits or sweeping, unlike Minecraft.
        if (level() instanceof ServerLevel level) doHurtTarget(level, target);
    }

    /** Called when this player kills an entity. */
    public void killedEntity(ServerLevel level, LivingEntity killed, DamageSource source) { }
}
