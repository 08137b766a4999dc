// Stand-in for Minecraft's MinecraftServer: one overworld, a task queue, ticks, advancements, saving.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.*;
import java.util.function.Consumer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.BuiltinStructures;

import org.jspecify.annotations.Nullable;

public class MinecraftServer {
    private final Queue<TickTask> tasks = new ArrayDeque<>();
    /**
     * Holds only damage types and structures; Minecraft's also looks up the built-in registries.
     */
    private final RegistryAccess registryAccess = new RegistryAccess().add(DamageTypes.createRegistry()).add(BuiltinStructures.createRegistry());
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final ServerLevel overworld;
    private int tickCount;
    private RecipeManager recipes;

    /** A world in the folder (or in memory for null), whose chunks the generator fills as they load. */
    public MinecraftServer(@Nullable Path worldFolder, Consumer<LevelChunk> generator, long seed) {
        this.overworld = new ServerLevel(this, generator, worldFolder == null ? null : worldFolder.resolve("data"), seed);
        overworld.loadEntities();
    }

    public RegistryAccess registryAccess() { return registryAccess; }
    public ServerLevel overworld() { return overworld; }
    public RecipeManager getRecipeManager() {
        if (recipes == null) recipes = new RecipeManager();
        return recipes;
    }

    public ServerAdvancementManager getAdvancements() { return advancements; }

    /** One server tick: queued tasks, then the level. */
    public void tickServer() {
        tickCount++;
        while (!tasks.isEmpty()) tasks.poll().run();
        overworld.tick();
    }

    public TickTask wrapRunnable(Runnable runnable) { return new TickTask(tickCount, runnable); }

    /** Queued for the start of the next tick. */
    public void schedule(TickTask task) { tasks.add(task); }

    /** Everything runs on the server thread here, so the task runs at once, as it does there. */
    public void execute(Runnable runnable) { runnable.run(); }
    public void saveAll() {
        overworld.getDataStorage().saveAndJoin();
        overworld.saveEntities();
    }
}
