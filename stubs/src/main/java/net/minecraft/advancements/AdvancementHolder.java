// Stand-in for Minecraft's AdvancementHolder: an advancement with its id.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import java.util.Map;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/** The parent, and each criterion's JSON (its trigger and conditions) by name. */
public record AdvancementHolder(Identifier id, @Nullable Identifier parent, Map<String, JsonObject> criteria) { }
