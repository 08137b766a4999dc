/*
 * Holds the frost bear model layer location: namespace frostbear, path frost_bear, layer main.
 */
package com.example.frostbear.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.Identifier;

public final class ModModelLayers {
   public static final ModelLayerLocation FROST_BEAR = new ModelLayerLocation(Identifier.fromNamespaceAndPath("frostbear", "frost_bear"), "main");

   private ModModelLayers() {
   }
}
