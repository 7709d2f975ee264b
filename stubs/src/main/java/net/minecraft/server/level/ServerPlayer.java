// Stand-in for Minecraft 1.20.1: a player on the server, which listens for the criteria of every
// loaded advancement and holds which of them it has done.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

public class ServerPlayer extends Player {
    private final Set<String> doneCriteria = new HashSet<>();

    public ServerPlayer(ServerLevel level) {
        super(level);
        Advancement.LOADED.values().forEach(advancement -> advancement.listen(this));
    }

    public void m_6915_() {
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this, f_36096_));
        f_36096_ = f_36095_;
    }

    public void grant(Advancement advancement, String criterion) {
        doneCriteria.add(advancement.id() + "#" + criterion);
    }

    /** Done when each criterion of the advancement has been granted. */
    public boolean isDone(ResourceLocation id) {
        Advancement advancement = Advancement.LOADED.get(id);
        return advancement != null && advancement.criteria().keySet().stream().allMatch(name -> doneCriteria.contains(id + "#" + name));
    }
}
