// Stand-in for Minecraft's MobEffect: a status effect with its attribute modifiers.
package net.minecraft.world.effect;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.*;

public class MobEffect {
    private final Map<Holder<Attribute>, AttributeModifier> modifiers = new LinkedHashMap<>();

    /**
     * Category and color are dropped; Minecraft's MobEffect keeps both for getCategory and
     * getColor.
     */
    protected MobEffect(MobEffectCategory category, int color) {
    }

    public MobEffect addAttributeModifier(Holder<Attribute> attribute, Identifier id, double amount, AttributeModifier.Operation operation) {
        modifiers.put(attribute, new AttributeModifier(id, amount, operation));
        return this;
    }

    /** Each modifier's amount is multiplied by amplifier + 1. */
    public void addAttributeModifiers(AttributeMap attributes, int amplifier) {
        // Minecraft skips null instances here; this stub has no null check.
        modifiers.forEach((attribute, m) -> attributes.getInstance(attribute)
                .addOrReplaceTransientModifier(new AttributeModifier(m.id(), m.amount() * (amplifier + 1), m.operation())));
    }

    public void removeAttributeModifiers(AttributeMap attributes) {
        modifiers.forEach((attribute, m) -> attributes.getInstance(attribute).removeModifier(m.id()));
    }

    /** Returns false to remove the effect. */
    public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) { return true; }
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return false; }
}
