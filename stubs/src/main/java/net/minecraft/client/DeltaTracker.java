// Stand-in for Minecraft's DeltaTracker: the frame's timing, which the mod does not read.
package net.minecraft.client;

public interface DeltaTracker {
}
