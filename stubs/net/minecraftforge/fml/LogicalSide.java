// Stand-in for Forge 36, not the real loader.
package net.minecraftforge.fml;

public enum LogicalSide { CLIENT, SERVER }
