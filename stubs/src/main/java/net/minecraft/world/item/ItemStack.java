// Stand-in for Minecraft's ItemStack: a count of an item, with its damage.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    private final Item item;
    private int count;
    private int damage;
    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    /** The item's name, then the lines the item adds, as its tooltip shows them. */
    public List<Component> getTooltipLines(Item.TooltipContext context, TooltipFlag flag) {
        var id = BuiltInRegistries.ITEM.getKey(item);
        List<Component> lines = new ArrayList<>(List.of(Component.translatable((item.properties().blockDescription ? "block." : "item.") + id.namespace() + "." + id.path())));
        item.appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
        return lines;
    }

    public boolean isEmpty() { return item == null || count <= 0; }
    /**
     * Gives null for an empty stack, where Minecraft's ItemStack gives the air item.
     */
    public Item getItem() { return isEmpty() ? null : item; }
    public boolean is(Item other) { return !isEmpty() && item == other; }
    public boolean is(TagKey<Item> tag) { return !isEmpty() && tag.contains(BuiltInRegistries.ITEM.getKey(item)); }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void shrink(int amount) { count -= amount; }
    public boolean isDamageableItem() { return !isEmpty() && item.properties().maxDamage() > 0; }
    public int getDamageValue() { return damage; }
    /**
     * Clamps at zero only; Minecraft also caps the value at the item's maximum damage.
     */
    public void setDamageValue(int damage) { this.damage = Math.max(0, damage); }

    @Override
    public String toString() { return getCount() + " " + (isEmpty() ? "air" : item); }
}
