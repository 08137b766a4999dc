// Stand-in for Minecraft's Level: blocks in a map, entities in a list, sounds recorded, rays through blocks.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.*;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.*;

import org.jspecify.annotations.Nullable;

public abstract class Level implements LevelAccessor {
    /**
     * Fixed build range for every level, from -16 up to 127; Minecraft takes each level's range
     * from its dimension type.
     */
    public static final int MIN_Y = -16;
    public static final int MAX_Y = 128;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final boolean clientSide;
    private final RandomSource random;
    private final RegistryAccess registryAccess;
    private final DamageSources damageSources;
    /**
     * Stays NORMAL, as this class has no way to change it; Minecraft reads it from the level's
     * data.
     */
    private Difficulty difficulty = Difficulty.NORMAL;
    protected long gameTime;
    /** Every sound played, for whoever listens. */
    public final List<PlayedSound> sounds = new ArrayList<>();

    protected Level(boolean clientSide, RegistryAccess registryAccess, long seed) {
        this.clientSide = clientSide;
        this.registryAccess = registryAccess;
        this.random = RandomSource.create(seed);
        this.damageSources = new DamageSources(registryAccess.lookupOrThrow(Registries.DAMAGE_TYPE));
    }

    public boolean isClientSide() { return clientSide; }
    public RandomSource getRandom() { return random; }
    public RegistryAccess registryAccess() { return registryAccess; }
    public DamageSources damageSources() { return damageSources; }
    @Override
    public Difficulty getDifficulty() { return difficulty; }
    public long getGameTime() { return gameTime; }

    // ---- Blocks ----

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        // Any unset position reads as plain air, even outside MIN_Y and MAX_Y; Minecraft gives
        // void air outside the build height.
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }

    /** Sets the block; unless the flags say the shape is known, each neighbour may change or break in answer. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockPos at = pos.immutable();
        if (getBlockState(at).equals(state)) return false;
        if (state.isAir()) blocks.remove(at);
        else blocks.put(at, state);
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0) {
            for (Direction direction : Direction.values()) {
                BlockPos neighbor = at.relative(direction);
                BlockState old = getBlockState(neighbor);
                BlockState updated = old.getBlock().updateShape(old, this, this, neighbor, direction.getOpposite(), at, state, random);
                if (updated.equals(old)) continue;
                if (updated.isAir()) destroyBlock(neighbor, (flags & Block.UPDATE_SUPPRESS_DROPS) == 0);
                else setBlock(neighbor, updated, flags);
            }
        }
        return true;
    }

    /** Breaks the block, dropping its loot table blocks/{block} when asked. */
    public boolean destroyBlock(BlockPos pos, boolean drop) {
        BlockState state = getBlockState(pos);
        if (state.isAir() || state.liquid()) return false;
        if (drop && !clientSide) {
            Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
            for (ItemStack stack : LootTable.getRandomItems(Identifier.fromNamespaceAndPath(id.namespace(), "blocks/" + id.path()), random)) {
                addFreshEntity(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.25, pos.getZ() + 0.5, stack));
            }
        }
        levelEvent(2001, pos, Block.getId(state));
        // A block that holds a fluid leaves it behind.
        return setBlock(pos, state.getFluidState().createLegacyBlock(), Block.UPDATE_ALL);
    }

    /** The y above the highest block of the column that counts for the heightmap. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, MAX_Y - 1, z);
        for (; pos.getY() >= MIN_Y; pos.move(0, -1, 0)) {
            if (type.isOpaque(getBlockState(pos))) return pos.getY() + 1;
        }
        return MIN_Y;
    }

    /** Walks the ray in short steps; the first block that blocks motion (or a fluid, if asked) stops it. */
    public BlockHitResult clip(ClipContext context) {
        Vec3 delta = context.getTo().subtract(context.getFrom());
        // Samples a point every 0.05 blocks and treats each block as a full cube, and every hit
        // gets the one face found from the ray's direction; Minecraft traces exact block shapes
        // and reports the face actually crossed.
        int steps = Math.max(1, (int) Math.ceil(delta.length() / 0.05));
        Direction face = Direction.getApproximateNearest(-delta.x, -delta.y, -delta.z);
        for (int i = 0; i <= steps; i++) {
            Vec3 point = context.getFrom().add(delta.scale((double) i / steps));
            BlockPos pos = BlockPos.containing(point);
            BlockState state = getBlockState(pos);
            if (state.blocksMotion() || context.fluid() == ClipContext.Fluid.ANY && state.liquid()) return new BlockHitResult(point, face, pos, false);
        }
        return BlockHitResult.miss(context.getTo(), face, BlockPos.containing(context.getTo()));
    }

    // ---- Entities ----

    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() { return entities; }

    public @Nullable Entity getEntity(int id) {
        for (Entity entity : entities) {
            if (entity.getId() == id) return entity;
        }
        return null;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** Ticks every entity, then drops the removed ones. */
    protected void tickEntities() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }

    // ---- Sounds, particles, events ----

    public void playSound(@Nullable Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {
        playSound(source, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, category, volume, pitch);
    }

    public void playSound(@Nullable Entity source, double x, double y, double z, SoundEvent sound, SoundSource category, float volume,
                          float pitch) {
        // Keeps every call on either side; Minecraft plays or sends the sound rather than storing
        // it.
        sounds.add(new PlayedSound(sound, x, y, z, category, volume, pitch));
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { }
    /**
     * Does nothing here; Minecraft's levelEvent sends the event to nearby players, who play its
     * sound and particles.
     */
    public void levelEvent(int type, BlockPos pos, int data) { }
    public void broadcastEntityEvent(Entity entity, byte event) { }
    public record PlayedSound(SoundEvent sound, double x, double y, double z, SoundSource source, float volume, float pitch) { }
}
