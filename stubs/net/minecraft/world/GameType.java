// Stand-in for Minecraft's GameType (not the real class).
package net.minecraft.world;

import net.minecraft.entity.player.PlayerCapabilities;

/**
 * Unlike Minecraft's, never touches the edit-permission flag.
 */
public enum GameType {
    NOT_SET, SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;
    public void func_77147_a(PlayerCapabilities c) {
        c.field_75101_c = c.field_75102_a = this == CREATIVE || this == SPECTATOR;
        c.field_75098_d = this == CREATIVE;
        c.field_75100_b = this == SPECTATOR || this == CREATIVE && c.field_75100_b;
    }
}
