// Stand-in for Minecraft 1.20.1: an advancement read from data/<ns>/advancements/<path>.json; each
// criterion's trigger id finds its registered trigger, which builds the instance players listen with.
package net.minecraft.advancements;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public record Advancement(ResourceLocation id, Map<String, Criterion> criteria) {
    public record Criterion(SimpleCriterionTrigger<?> trigger, AbstractCriterionTriggerInstance instance) {
    }

    /** The advancements the loader read, by id. */
    public static final Map<ResourceLocation, Advancement> LOADED = new LinkedHashMap<>();

    /**
     * Only the criteria are read here, whereas Minecraft's loader also reads parent, display,
     * rewards and requirements.
     */
    public static Advancement read(ResourceLocation id, JsonObject json) {
        Map<String, Criterion> criteria = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("criteria").entrySet()) {
            JsonObject criterion = entry.getValue().getAsJsonObject();
            ResourceLocation triggerId = new ResourceLocation(criterion.get("trigger").getAsString());
            SimpleCriterionTrigger<?> trigger = CriteriaTriggers.m_10597_(triggerId);
            // An unknown trigger id throws IllegalArgumentException here; Minecraft throws
            // JsonSyntaxException.
            if (trigger == null) {
                throw new IllegalArgumentException("Invalid criterion trigger: " + triggerId + " in " + id);
            }
            JsonObject conditions = criterion.has("conditions") ? criterion.getAsJsonObject("conditions") : new JsonObject();
            criteria.put(entry.getKey(), new Criterion(trigger, trigger.createInstance(conditions, new DeserializationContext(id))));
        }
        return new Advancement(id, criteria);
    }

    public void listen(ServerPlayer player) {
        criteria.forEach((name, criterion) -> criterion.trigger().addPlayerListener(player, criterion.instance(), this, name));
    }
}
