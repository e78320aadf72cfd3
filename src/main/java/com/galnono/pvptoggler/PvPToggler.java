/*
 * Entry point of the mod: the constructor puts a common-setup listener on the mod event bus and
 * registers both this instance and a nested handler on the Forge event bus. The static
 * serverConfig is built three times: when the class loads, during common setup, and at server
 * start after every element's serverLoad has run. Other classes read settings from that shared
 * field. ConfigBuilder returns null on the call that creates the file, so a later rebuild is the
 * one that fills the field.
 */
package com.galnono.pvptoggler;

import com.galnono.pvptoggler.config.ConfigBuilder;
import com.galnono.pvptoggler.config.ConfigEntries;
import com.galnono.pvptoggler.data.PvPTogglerElements;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("pvptoggler")
public class PvPToggler
{
    public static final String MODID = "pvptoggler";
    private static final Logger LOGGER = LogManager.getLogger();
    public PvPTogglerElements elements = new PvPTogglerElements();
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both acceptance predicates compare the peer's protocol string with "1", so a connection is
     * accepted only when both sides report exactly that version.
     */
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(PvPToggler.MODID, "pvptoggler"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);
    /**
     * This runs at class load, before setup. If the JSON file did not exist yet, buildConfig
     * writes it and returns null, and the field stays null until the setup rebuild.
     */
    public static ConfigEntries serverConfig = ConfigBuilder.buildConfig();

    public PvPToggler() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        MinecraftForge.EVENT_BUS.register(this);
        // The nested handler is given this instance so that it can reach the elements list when
        // the server starts.
        MinecraftForge.EVENT_BUS.register(new PvPTogglerEvents(this));
    }

    private void setup(FMLCommonSetupEvent event) {
    serverConfig = ConfigBuilder.buildConfig();
        LOGGER.info("PvPToggler Config Loaded");
    }

    private static class PvPTogglerEvents {
        private final PvPToggler parentClass;

        PvPTogglerEvents(PvPToggler parentClass) {
            this.parentClass = parentClass;
        }

        @SubscribeEvent
        public void serverLoad(FMLServerStartingEvent event) {
            parentClass.elements.getElements().forEach(element -> element.serverLoad(event));
            // The config is rebuilt after the elements load, so file edits made since setup take
            // effect at server start.
            serverConfig = ConfigBuilder.buildConfig();
            LOGGER.info("PvPToggler Server Config Loaded");
        }
    }

}
