/*
 * Adds no behaviour to BlockItem; its constructor only narrows the placed block to a
 * FrozenHeartTrophyBlock.
 */
package com.example.frostbear.item;

import com.example.frostbear.block.FrozenHeartTrophyBlock;

import net.minecraft.world.item.BlockItem;

/** Places the Frozen Heart Trophy block. */
public class FrozenHeartTrophyItem extends BlockItem {
    public FrozenHeartTrophyItem(FrozenHeartTrophyBlock block, Properties properties) {
        super(block, properties);
    }
}
