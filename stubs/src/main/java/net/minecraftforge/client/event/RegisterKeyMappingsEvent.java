// Stand-in for Forge's RegisterKeyMappingsEvent: collects the key mappings that a mod registers.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class RegisterKeyMappingsEvent {

    public final List<KeyMapping> mappings = new ArrayList<>();

    public static EventBus<RegisterKeyMappingsEvent> getBus(BusGroup group) {
        return group.bus(RegisterKeyMappingsEvent.class);
    }

    public void register(KeyMapping mapping) {
        // Forge adds each mapping to the game's key options; this stub only collects it.
        mappings.add(mapping);
    }
}
