// Stand-in for Minecraft's AdvancementHolder: an advancement with its id.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import java.util.*;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/**
 * The parent, each criterion's JSON (its trigger and conditions) by name, and the requirements:
 * groups of criteria of which one each must be met.
 */
public record AdvancementHolder(Identifier id, @Nullable Identifier parent, Map<String, JsonObject> criteria,
                                List<List<String>> requirements) { }
