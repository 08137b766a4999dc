// Stand-in for Minecraft's DamageType: a kind of damage, read from data/*/damage_type.
package net.minecraft.world.damagesource;

import com.google.gson.JsonObject;

import net.minecraft.resources.Identifier;
import net.minecraft.util.GsonHelper;

/**
 * Scaling, effects and death message type are not kept here.
 */
public record DamageType(String msgId, float exhaustion) {
    /** The damage type file of this id, or null. */
    public static DamageType load(Identifier id) {
        JsonObject json = GsonHelper.readData("damage_type", id);
        return json == null ? null : new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat());
    }
}
