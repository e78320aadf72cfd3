// Stand-in for Forge 36, not the real loader.
package net.minecraftforge.fml.network;

public class NetworkEvent {
    /** A message's context on the receiving side; here always the client. */
    public static class Context {
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
