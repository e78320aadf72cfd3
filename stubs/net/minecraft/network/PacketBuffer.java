// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * Wraps a ByteBuf; the game's class extends ByteBuf.
 */
public class PacketBuffer {
    private final ByteBuf buffer = Unpooled.buffer();

    public void writeBoolean(boolean value) {
        buffer.writeBoolean(value);
    }

    public boolean readBoolean() {
        return buffer.readBoolean();
    }

    public void writeInt(int value) {
        buffer.writeInt(value);
    }

    public int readInt() {
        return buffer.readInt();
    }

    public void writeLong(long value) {
        buffer.writeLong(value);
    }

    public long readLong() {
        return buffer.readLong();
    }
}
