/*
 * Renderer for ice spike entities that uses only the plain base render state and adds no drawing
 * of its own.
 */
package com.example.frostbear.client;

import com.example.frostbear.entity.IceSpikeEntity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

public class IceSpikeEntityRenderer extends EntityRenderer<IceSpikeEntity, EntityRenderState> {

   public IceSpikeEntityRenderer(EntityRendererProvider.Context context) {
      super(context);
   }

   public EntityRenderState createRenderState() {
      return new EntityRenderState();
   }
}
