// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.entity.player;

import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;

import java.util.UUID;

public class ServerPlayerEntity extends PlayerEntity {
    public ServerPlayerEntity(ServerWorld world, String name) {
        super(world, name);
    }

    /**
     * Records the text here instead of sending a packet.
     */
    public void func_241151_a_(ITextComponent text, ChatType type, UUID sender) {
        func_146105_b(text, type == ChatType.GAME_INFO);
    }
}
