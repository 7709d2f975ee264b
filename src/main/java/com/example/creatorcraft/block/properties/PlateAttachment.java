/*
 * Two-value attachment kind for the plate blocks, each value carrying the lowercase string that
 * m_7912_ returns for the ATTACHMENT property.
 */
package com.example.creatorcraft.block.properties;

import net.minecraft.util.StringRepresentable;

//  定义新的属性
public enum PlateAttachment implements StringRepresentable {
    FLOOR("floor"),
    WALL("wall");

    private final String name;

    PlateAttachment(String name) {
        this.name = name;
    }

    public String m_7912_() {
        return this.name;
    }

}
