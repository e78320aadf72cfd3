package com.galnono.pvptoggler.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.event.server.FMLServerStartingEvent;

/**
 * Holds the mod's elements. The mod hands each of them the server start.
 */
public class PvPTogglerElements {
	private final List<ModElement> elements = new ArrayList<>();

	public PvPTogglerElements() {
		elements.add(new PvPCapability());
	}

	public List<ModElement> getElements() {
		return elements;
	}

	public static class ModElement {
		public void serverLoad(FMLServerStartingEvent event) {
		}
	}
}
