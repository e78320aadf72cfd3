// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.util.text;

public enum TextFormatting { DARK_GRAY, GREEN }
