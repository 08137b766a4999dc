// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelLayerLocation: the key of a model layer.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public record ModelLayerLocation(Identifier model, String layer) { }
