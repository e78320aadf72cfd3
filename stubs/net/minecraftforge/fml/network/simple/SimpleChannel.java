// Stand-in for Forge 36, not the real loader.
package net.minecraftforge.fml.network.simple;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class SimpleChannel {
    private final Map<Class<?>, Object[]> messages = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The index is ignored here, while Forge sends it as the packet's discriminator.
        messages.put(type, new Object[] {encoder, decoder, handler});
    }

    /** Delivers the message to the one client when it plays the target player, else nowhere. */
    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        PlayerEntity client = Minecraft.func_71410_x().field_71439_g;
        // The target matches by display name, not by network connection as in Forge.
        if (client == null || !client.func_200200_C_().getString().equals(((PlayerEntity) target.target).func_200200_C_().getString())) return;
        Object[] codec = messages.get(message.getClass());
        PacketBuffer buffer = new PacketBuffer();
        ((BiConsumer<M, PacketBuffer>) codec[0]).accept(message, buffer);
        NetworkEvent.Context context = new NetworkEvent.Context();
        ((BiConsumer<M, Supplier<NetworkEvent.Context>>) codec[2]).accept(((Function<PacketBuffer, M>) codec[1]).apply(buffer), () -> context);
    }
}
