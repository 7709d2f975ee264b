package com.example.creatorcraft.item;

import net.minecraft.world.item.Item;

/**
 * Adds nothing to Item; all behavior comes from the given properties.
 */
public class CreatorTemplateItem extends Item {

    /**
     * @param properties As propriedades para o item.
     */
    public CreatorTemplateItem(Properties properties) {
        super(properties);
    }
}
