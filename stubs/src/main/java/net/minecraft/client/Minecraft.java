// Stand-in for Minecraft's Minecraft: the client's player, level, gui, and the entity renderers made from the registered providers.
package net.minecraft.client;

import java.util.*;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;
import net.neoforged.fml.ModLoader;

import org.jspecify.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public @Nullable LocalPlayer player;
    public @Nullable ClientLevel level;
    public final Gui gui = new Gui();
    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();
    private final Thread thread = Thread.currentThread();
    public static Minecraft getInstance() { return INSTANCE; }
    /** True on the client thread, the one that made the client. */
    public boolean isSameThread() { return Thread.currentThread() == thread; }

    /** Made once per type from its registered provider; null when none is registered. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> @Nullable EntityRenderer<T, ?> getEntityRenderer(T entity) {
        EntityRendererProvider<?> provider = ModLoader.entityRenderers.getRenderers().get(entity.getType());
        return provider == null ? null : (EntityRenderer<T, ?>) renderers.computeIfAbsent(entity.getType(),
                type -> provider.create(new EntityRendererProvider.Context(ModLoader.layerDefinitions.getLayers())));
    }

    /** False when the entity's type has no renderer. */
    public <T extends Entity> boolean drawEntity(T entity, float partialTick, SubmitNodeCollector collector) {
        EntityRenderer<T, ?> renderer = getEntityRenderer(entity);
        if (renderer != null) renderer.submit(entity, partialTick, collector);
        return renderer != null;
    }
}
