// Stand-in for Minecraft's SpriteSet: the sprites of a particle type, as its particle definition lists them.
package net.minecraft.client.particle;

import com.google.gson.*;

import java.io.InputStreamReader;
import java.util.*;

import net.minecraft.resources.Identifier;

public interface SpriteSet {
    /** The frames run from the first to the last over the particle's life. */
    Identifier get(int age, int lifetime);

    /** From assets/{namespace}/particles/{path}.json. */
    static SpriteSet load(Identifier particle) {
        var in = SpriteSet.class.getResourceAsStream("/assets/" + particle.namespace() + "/particles/" + particle.path() + ".json");
        List<Identifier> sprites = new ArrayList<>();
        for (JsonElement texture : new JsonParser().parse(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("textures"))
            sprites.add(Identifier.parse(texture.getAsString()));
        return (age, lifetime) -> sprites.get(Math.min(age, lifetime) * (sprites.size() - 1) / Math.max(1, lifetime));
    }
}
