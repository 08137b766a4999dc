/*
 * Per-frame snapshot of a frost bear's visual state for the renderer, including the current move
 * and its progress; NONE marks a bear that is playing no move.
 */
package com.example.frostbear.client;

import com.example.frostbear.entity.FrostBearMove;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class FrostBearRenderState extends LivingEntityRenderState {

   public float attackTime;
   public float hurtTime;
   public FrostBearMove move = FrostBearMove.NONE;
   public float moveTick;
   public int moveLength;
   public boolean enraged;
   public boolean guardThawed;
   public boolean aggressive;
   public float animationOffset;

   /**
    * Busy means any move other than NONE is playing.
    */
   public boolean isBusy() {
      return this.move != FrostBearMove.NONE;
   }

   public boolean is(FrostBearMove move) {
      return this.move == move;
   }
}
