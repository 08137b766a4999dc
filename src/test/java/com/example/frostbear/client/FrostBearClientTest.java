/*
 * Exercises the mod's client side against a server level. Before each test it loads the mod, lays
 * a 33 by 33 stone floor at y 0 around the origin, points the shared client at a ClientLevel over
 * that world, and joins a local player at 0.5, 1, 0.5. A ClientPacketListener is added to the
 * world's watchers, so particles and entity events from server-side actions are read back from the
 * client level and the hud. The tests cover tooltips, the render layers and roar pose, breath
 * particles, the Frostfang preview, the Frostbite sprint limit and entity event 67.
 */
package com.example.frostbear.client;

import static org.junit.jupiter.api.Assertions.*;

import com.example.frostbear.client.particle.FrostBreathParticle;
import com.example.frostbear.entity.FrostBearEntity;
import com.example.frostbear.entity.FrostBearMove;
import com.example.frostbear.entity.IceSpikeEntity;
import com.example.frostbear.entity.goal.FrostBearBreathGoal;
import com.example.frostbear.item.FrostfangItem;
import com.example.frostbear.registry.ModEffects;
import com.example.frostbear.registry.ModEntities;
import com.example.frostbear.registry.ModItems;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RecordingSubmitNodeCollector;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The client joined to a world with a stone floor at y 0. */
class FrostBearClientTest {
    /**
     * The client is a singleton shared by every test, so each join overwrites its level and
     * player.
     */
    private final Minecraft client = Minecraft.getInstance();
    private ServerLevel world;
    private ClientLevel level;
    private LocalPlayer player;

    @BeforeEach
    void join() {
        ModLoader.load(Dist.CLIENT);
        world = new MinecraftServer(null, chunk -> { }, 0L).overworld();
        for (int x = -16; x <= 16; x++)
            for (int z = -16; z <= 16; z++) world.setBlock(new BlockPos(x, 0, z), Blocks.STONE.defaultBlockState(), Block.UPDATE_KNOWN_SHAPE);
        // The client level wraps the server world and must exist before the LocalPlayer that is
        // built on it.
        client.level = level = new ClientLevel(world);
        world.watchers.add(new ClientPacketListener());
        client.player = player = new LocalPlayer(level);
        player.snapTo(0.5, 1, 0.5, 0, 0);
        level.addFreshEntity(player);
    }

    /**
     * Puts the entity at y 1, just above the floor, and adds it to the server world, not the
     * client level.
     */
    private <T extends Entity> T spawn(T entity, double x, double z) {
        entity.snapTo(x, 1, z, 0, 0);
        world.addFreshEntity(entity);
        return entity;
    }

    private FrostBearEntity bear() { return spawn(ModEntities.FROST_BEAR.get().create(world, EntitySpawnReason.COMMAND), 0.5, 0.5); }

    /**
     * Draws with partial tick 0 and lists each submission as "order renderType texturePath". The
     * assertion fails first if the entity's type has no renderer, since drawEntity then returns
     * false.
     */
    private List<String> draw(Entity entity) {
        var collector = new RecordingSubmitNodeCollector();
        assertTrue(client.drawEntity(entity, 0, collector));
        return collector.submits.stream().map(s -> s.order() + " " + s.renderType().name() + " " + s.renderType().texture().path()).toList();
    }

    @Test
    void tooltipsShowTheNameAndThreeLines() {
        // The strings are translation keys: the item name followed by three tooltip lines.
        assertEquals(List.of("item.frostbear.frostfang", "tooltip.frostbear.frostfang.hit", "tooltip.frostbear.frostfang.ability",
                "tooltip.frostbear.frostfang.cooldown"), tooltip(ModItems.FROSTFANG.get()));
        assertEquals(List.of("item.frostbear.glacial_core", "tooltip.frostbear.glacial_core.lore", "tooltip.frostbear.glacial_core.use",
                "tooltip.frostbear.glacial_core.recipe"), tooltip(ModItems.GLACIAL_CORE.get()));
    }

    /**
     * TooltipContext.EMPTY and TooltipFlag.NORMAL request the plain tooltip, and getString
     * flattens each line to text.
     */
    private static List<String> tooltip(Item item) {
        return new ItemStack(item).getTooltipLines(Item.TooltipContext.EMPTY, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void drawsTheLayersOfACalmThawedAndEnragedBearAndPosesTheRoar() {
        FrostBearEntity bear = bear();
        // Order numbers fix the layer stack: the base skin is drawn at 0, cracks at 1 and the eyes
        // at 2.
        String base = "0 entity_cutout_no_cull textures/entity/frost_bear.png", cracks = "1 entity_cutout_no_cull textures/entity/frost_bear_cracks.png";
        assertEquals(List.of(base, "2 eyes textures/entity/frost_bear_eyes.png"), draw(bear));
        // One model serves every bear, so each draw must pose it afresh.
        var body = ((FrostBearEntityRenderer) client.getEntityRenderer(bear)).getModel().root().getChild("body");
        var jaw = body.getChild("neck").getChild("head").getChild("jaw");
        // The resting pose means body pitch within 0.01 radians of level and jaw pitch below 0.2.
        Runnable idle = () -> assertTrue(Math.abs(body.xRot) < 0.01F && jaw.xRot < 0.2F, "standing, jaw at rest");
        idle.run();
        bear.startMove(FrostBearMove.ROAR);
        // The roar is ticked for 20 ticks and then drawn, because the pose is only read after a
        // draw has posed the model.
        for (int i = 0; i < 20; i++) bear.tick();
        draw(bear);
        assertTrue(body.xRot < -0.4F && jaw.xRot > 1.0F, "reared up, jaw wide open");
        // After the move ends, the next draw must restore the resting pose and the calm eyes
        // instead of keeping the roar's angles.
        bear.endMove();
        assertEquals(List.of(base, "2 eyes textures/entity/frost_bear_eyes.png"), draw(bear));
        idle.run();
        // One point of fire damage is enough to add the cracks layer. The later 160 freeze damage
        // switches the eyes to the enraged glow, and the cracks stay.
        bear.hurtServer(world, world.damageSources().inFire(), 1);
        assertEquals(List.of(base, cracks, "2 eyes textures/entity/frost_bear_eyes.png"), draw(bear));
        bear.hurtServer(world, world.damageSources().freeze(), 160);
        assertEquals(List.of(base, cracks, "2 eyes textures/entity/frost_bear_glow_enraged.png"), draw(bear));
        // The ice spike has a renderer, since drawEntity returned true, but that renderer submits
        // nothing.
        assertEquals(List.of(), draw(spawn(ModEntities.ICE_SPIKE.get().create(world, EntitySpawnReason.COMMAND), 3.5, 3.5)));
    }

    @Test
    void theBreathGoalsMistArrivesAsShortLivedDriftingParticles() {
        FrostBearEntity bear = bear();
        bear.setTarget(spawn(new ServerPlayer(world), 0.5, 7.5));
        var breath = new FrostBearBreathGoal(bear);
        breath.start();
        // The bear and the goal are ticked together until the move tick has passed BREATH_EXHALE,
        // so the exhale step has run.
        while (bear.getMoveTick() <= FrostBearMove.BREATH_EXHALE) {
            bear.tick();
            breath.tick();
        }
        var mist = List.copyOf(level.particles);
        // Every particle must be frost breath and live fewer than 20 ticks, which is why the 21
        // level ticks below are enough to clear them all.
        assertTrue(!mist.isEmpty() && mist.stream().allMatch(p -> p instanceof FrostBreathParticle && p.getLifetime() < 20));
        var start = mist.get(0).getPos();
        // One level tick must move the first particle, showing that it drifts.
        level.tick();
        assertTrue(start.distanceToSqr(mist.get(0).getPos()) > 0);
        for (int i = 0; i < 20; i++) level.tick();
        assertTrue(level.particles.stream().noneMatch(mist::contains));
    }

    @Test
    void localPlayerPreviewsTheFrostfangWaveAndCannotSprintAtThreeStacks() {
        ItemStack fang = new ItemStack(ModItems.FROSTFANG.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, fang);
        for (int i = 0; i < 5; i++) player.tick();
        // Five ticks holding the Frostfang must leave exactly six plain particles, one for each
        // wave step from 1 to 6, each at IceSpikeEntity.wavePosition raised by 0.12. They are
        // compared in order as Vec3 strings.
        assertEquals(IntStream.rangeClosed(1, 6).mapToObj(step -> IceSpikeEntity.wavePosition(level, player.position(),
                FrostfangItem.aimDirection(player), step).add(0, 0.12, 0).toString()).toList(),
                level.plainParticles.stream().map(p -> new Vec3(p.x(), p.y(), p.z()).toString()).toList());
        player.getCooldowns().addCooldown(fang, FrostfangItem.COOLDOWN);
        for (int i = 0; i < 5; i++) player.tick();
        // The particle list is not cleared, so a count still at 6 means no preview was drawn while
        // the item was on cooldown.
        assertEquals(6, level.plainParticles.size());

        // Amplifier 1 still allows sprinting. The second effect raises it to amplifier 2, which
        // the test name calls three stacks, and sprinting is then refused.
        player.addEffect(new MobEffectInstance(ModEffects.FROSTBITE.holder(), 120, 1));
        assertTrue(player.isSprintingPossible(false));
        player.addEffect(new MobEffectInstance(ModEffects.FROSTBITE.holder(), 120, 2));
        assertFalse(player.isSprintingPossible(false));
    }

    @Test
    void event67BurstsAroundTheEntityAndAwakensOnlyForTheLocalPlayer() throws InterruptedException {
        // Another player wakes a heart on the server: only the burst shows here.
        ServerPlayer other = spawn(new ServerPlayer(world), 4.5, 4.5);
        other.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FROST_HEART.get()));
        other.useItemInHand(InteractionHand.MAIN_HAND);
        // Another player's heart bursts into 64 + 28 + 18 = 110 plain particles, but sets no
        // overlay message, because the awakening is shown only for the local player.
        assertEquals(64 + 28 + 18, level.plainParticles.size());
        assertNull(client.gui.hud.getOverlayMessage());
        // The host's packet first arrives on the network thread, and plays only when queued again on the client thread.
        var packet = new ClientboundEntityEventPacket(player, (byte) 67);
        // join waits for the network thread to finish before the assertion runs. That thread is
        // not the one that created the Minecraft instance, so isSameThread is false and nothing is
        // shown.
        Thread network = new Thread(() -> new ClientPacketListener().handleEntityEvent(packet));
        network.start();
        network.join();
        assertNull(client.gui.hud.getOverlayMessage());
        // Handled on the test thread, which created the client, the same packet sets the overlay
        // message.
        new ClientPacketListener().handleEntityEvent(packet);
        assertEquals("message.frostbear.frozen_heart_awakened", client.gui.hud.getOverlayMessage().getString());
        // The awakening also starts the item-activation animation with the Frost Heart.
        assertTrue(player.itemActivation.is(ModItems.FROST_HEART.get()));
    }
}
