// Stand-in for Minecraft's IntegratedServer: the single-player world saved in a folder.
package net.minecraft.client.server;

import java.nio.file.Path;

import net.minecraft.world.level.storage.LevelResource;

public record IntegratedServer(Path folder) {

    public Path getWorldPath(LevelResource resource) {
        return folder.resolve(resource.id());
    }
}
