// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.entity.player;

import net.minecraft.entity.LivingEntity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

import java.util.ArrayList;
import java.util.List;

public class PlayerEntity extends LivingEntity {
    private final String name;
    /** What the player was sent, in order; action-bar lines start with "[action bar] ". */
    public final List<String> messages = new ArrayList<>();

    public PlayerEntity(World world, String name) {
        super(world);
        this.name = name;
    }

    @Override
    public ITextComponent func_200200_C_() {
        return new StringTextComponent(name);
    }

    public void func_146105_b(ITextComponent text, boolean actionBar) {
        messages.add((actionBar ? "[action bar] " : "") + text.getString());
    }
}
