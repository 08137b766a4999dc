package com.example.frostbear.mixin.client;

import com.example.frostbear.client.FrozenHeartClientEffects;
import com.example.frostbear.item.FrozenHeartItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public abstract class ClientPlayNetworkHandlerMixin {
    /**
     * Runs at HEAD, so the vanilla handling of the event still runs afterwards.
     */
    @Inject(method = "handleEntityEvent", at = @At("HEAD"))
    private void frostbear$showFrozenHeartActivation(ClientboundEntityEventPacket packet, CallbackInfo ci) {
        Minecraft client = Minecraft.getInstance();
        // Event id 67 marks a Frozen Heart activation. HEAD also sees the packet on the network
        // thread, before the host queues it again for the client thread; only the client thread plays it.
        if (packet.getEventId() != FrozenHeartItem.ACTIVATION_EVENT || !client.isSameThread() || client.level == null) {
            return;
        }

        Entity entity = packet.getEntity(client.level);
        // Only living entities get the effect; an unknown id or a non-living entity is ignored.
        if (entity instanceof LivingEntity living) {
            FrozenHeartClientEffects.play(client, living);
        }
    }
}
