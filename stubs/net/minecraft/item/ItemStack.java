// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.item;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.potion.EffectInstance;

import java.util.ArrayList;
import java.util.List;

public class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack(Items.field_190931_a);

    private final Item item;
    /** Main-hand attribute modifiers, and a potion's effects. */
    public final Multimap<Attribute, AttributeModifier> modifiers = ArrayListMultimap.create();
    public final List<EffectInstance> effects = new ArrayList<>();

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item func_77973_b() {
        return item;
    }

    /**
     * Unlike the game's stack, modifiers come only from this field and only for the main hand.
     */
    public Multimap<Attribute, AttributeModifier> func_111283_C(EquipmentSlotType slot) {
        return slot == EquipmentSlotType.MAINHAND ? modifiers : ArrayListMultimap.create();
    }
}
