// Stand-in for Minecraft 1.20.1: a criterion's conditions for one trigger.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractCriterionTriggerInstance {
    public AbstractCriterionTriggerInstance(ResourceLocation criterion, ContextAwarePredicate player) {
    }

    public JsonObject m_7683_(SerializationContext context) {
        return new JsonObject();
    }
}
