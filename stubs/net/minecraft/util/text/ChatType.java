// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.util.text;

/** GAME_INFO is the action bar. */
public enum ChatType { CHAT, GAME_INFO }
