// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.Attribute: a numeric stat with a default.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String descriptionId, double defaultValue) { }
