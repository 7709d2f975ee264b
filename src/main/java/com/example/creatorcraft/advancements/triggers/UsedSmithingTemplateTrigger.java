/*
 * Defines an advancement criterion under the creatorcraft "used_smithing_template" id whose
 * instances hold only a player condition. Reading an instance ignores the JSON body and keeps just
 * the player predicate. The trigger method passes a predicate that accepts every instance, so the
 * player condition is the only filter.
 */
package com.example.creatorcraft.advancements.triggers;

import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class UsedSmithingTemplateTrigger extends SimpleCriterionTrigger<UsedSmithingTemplateTrigger.TriggerInstance> {

    /**
     * Shared by the trigger's id method and every TriggerInstance constructor, so the trigger and
     * its instances report the same id.
     */
    static final ResourceLocation ID = new ResourceLocation("creatorcraft", "used_smithing_template");

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    public TriggerInstance m_7214_(JsonObject json, ContextAwarePredicate player,
                                   DeserializationContext context) {
        return new TriggerInstance(player);
    }

    public void trigger(ServerPlayer player) {
        // matches always returns true, so every instance registered for this player is accepted.
        m_66234_(player, triggerInstance -> triggerInstance.matches());
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {

        public TriggerInstance(ContextAwarePredicate player) {
            super(ID, player);
        }

        public static TriggerInstance simple() {
            // Builds an instance from the f_285567_ predicate constant rather than a parsed player
            // condition.
            return new TriggerInstance(ContextAwarePredicate.f_285567_);
        }

        public boolean matches() {
            return true;
        }

        @Override
        public JsonObject m_7683_(SerializationContext context) {
            // The instance holds no fields of its own, so the superclass output is returned
            // unchanged.
            return super.m_7683_(context);
        }

    }

}
