// Stand-in for Minecraft's CreativeModeTabs: the vanilla tab keys.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public final class CreativeModeTabs {
    /**
     * Minecraft also has search, saved hotbar and survival inventory tabs, which are absent here.
     */
    public static final List<ResourceKey<CreativeModeTab>> ALL = List.of("building_blocks", "colored_blocks", "natural_blocks",
            "functional_blocks", "redstone_blocks", "tools_and_utilities", "combat", "food_and_drinks", "ingredients",
            "spawn_eggs", "op_blocks").stream()
            .map(name -> ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(name))).toList();
    private CreativeModeTabs() { }
}
