// Stand-in for Minecraft 1.20.1: a criterion trigger whose players listen with instances, and
// which grants the criteria of a player's instances that a test accepts.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> {
    private record Listener<T>(T instance, Advancement advancement, String criterion) {
    }

    private final Map<ServerPlayer, List<Listener<T>>> players = new HashMap<>();

    public abstract ResourceLocation m_7295_();

    protected abstract T m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context);

    public T createInstance(JsonObject json, DeserializationContext context) {
        // Any "player" condition in the JSON is ignored and ANY is passed, unlike Minecraft, which
        // reads that predicate from the "player" field.
        return m_7214_(json, ContextAwarePredicate.f_285567_, context);
    }

    @SuppressWarnings("unchecked")
    public void addPlayerListener(ServerPlayer player, AbstractCriterionTriggerInstance instance, Advancement advancement, String criterion) {
        players.computeIfAbsent(player, p -> new ArrayList<>()).add(new Listener<>((T) instance, advancement, criterion));
    }

    protected void m_66234_(ServerPlayer player, Predicate<T> predicate) {
        for (Listener<T> listener : players.getOrDefault(player, List.of())) {
            if (predicate.test(listener.instance())) {
                player.grant(listener.advancement(), listener.criterion());
            }
        }
    }
}
