/*
 * Shows a client-side snowflake trail where a Frostfang attack would land. tickAim needs a player
 * and a level, a visible HUD, no open screen and a player who is not a spectator. Every fifth tick
 * it then finds the held Frostfang and, if that item is off cooldown, spawns one particle at each
 * spike position.
 */
package com.example.frostbear.client;

import com.example.frostbear.entity.IceSpikeEntity;
import com.example.frostbear.item.FrostfangItem;
import com.example.frostbear.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public final class FrostfangAimPreview {
   private FrostfangAimPreview() {
   }

   /**
    * Prefers the main hand; otherwise it returns the offhand stack even when that is not a
    * Frostfang, so the caller must check the item again.
    */
   private static ItemStack heldFrostfang(Minecraft client) {
      ItemStack mainHand = client.player.getMainHandItem();
      return mainHand.is(ModItems.FROSTFANG.get())
         ? mainHand
         : client.player
            .getOffhandItem();
   }

   public static void tickAim() {
      Minecraft client = Minecraft.getInstance();
      if (client.player != null && client.level != null && !client.gui.hud.isHidden() && client.gui.screen() == null && !client.player.isSpectator()) {
         // Limits the preview to one burst every 5 player ticks.
         if (client.player.tickCount % 5 == 0) {
            ItemStack stack = heldFrostfang(client);
            if (stack.is(ModItems.FROSTFANG.get()) && !client.player.getCooldowns().isOnCooldown(stack)) {
               Vec3 direction = FrostfangItem.aimDirection(client.player);

               // Steps 1 to SPIKES use the same wavePosition as the real spikes, so the preview lines
               // up with the attack.
               for (int step = 1; step <= FrostfangItem.SPIKES; step++) {
                  Vec3 position = IceSpikeEntity.wavePosition(client.level, client.player.position(), direction, step);
                  client.level
                     .addParticle(ParticleTypes.SNOWFLAKE, position.x, position.y + 0.12, position.z, 0.0, 0.005, 0.0);
               }
            }
         }
      }
   }
}
