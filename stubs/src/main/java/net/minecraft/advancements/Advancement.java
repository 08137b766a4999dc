// Stand-in for Minecraft's Advancement: read from data/*/advancement.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import java.util.*;

import net.minecraft.resources.Identifier;

/**
 * The parent's id, each criterion's JSON (its trigger and conditions) by name, and the requirements:
 * groups of criteria of which one each must be met.
 */
public record Advancement(Optional<Identifier> parent, Map<String, JsonObject> criteria, List<List<String>> requirements) { }
