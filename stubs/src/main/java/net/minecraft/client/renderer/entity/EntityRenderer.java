// Stand-in for Minecraft's EntityRenderer: turns an entity into a render state and submits it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected EntityRenderer(EntityRendererProvider.Context context) { }
    public abstract S createRenderState();

    public final S createRenderState(T entity, float partialTick) {
        S state = createRenderState();
        extractRenderState(entity, state, partialTick);
        return state;
    }

    public void extractRenderState(T entity, S state, float partialTick) {
        // Copies only age and invisibility; Minecraft's copies position, light and more.
        state.ageInTicks = entity.tickCount + partialTick;
        state.isInvisible = entity.isInvisible();
    }

    /** Extracts the entity's state and submits it. */
    public final void submit(T entity, float partialTick, SubmitNodeCollector collector) {
        submit(createRenderState(entity, partialTick), new PoseStack(), collector);
    }

    /** Draws nothing of its own. */
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector) { }
}
