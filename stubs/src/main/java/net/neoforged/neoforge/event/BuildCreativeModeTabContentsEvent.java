// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent: fills one creative tab.
package net.neoforged.neoforge.event;

import java.util.*;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemStack> contents = new ArrayList<>();
    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) { this.tabKey = tabKey; }
    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }
    /**
     * Duplicates are simply appended here, while NeoForge's event throws for an item already in
     * the tab.
     */
    public void accept(ItemLike item) { contents.add(new ItemStack(item)); }
    public List<ItemStack> getContents() { return contents; }
}
