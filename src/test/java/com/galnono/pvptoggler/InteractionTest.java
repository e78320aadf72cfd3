/*
 * Posts item-use and interaction events and checks which are cancelled and what each refusal shows
 * on the action bar. It covers an item and a block refused in combat, fire next to a player who is
 * off, and an item refused when used toward a player unless a block stands between them.
 */
package com.galnono.pvptoggler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class InteractionTest extends HostTest {

    @Test
    void bannedItemsAndBlocksAreRefusedOnlyInCombat() {
        ServerPlayerEntity alice = join("alice", true);
        ServerPlayerEntity bob = join("bob", true);
        bob.func_70107_b(20, 0, 0);
        alice.func_184611_a(Hand.OFF_HAND, new ItemStack(new Item("minecraft:ender_pearl")));
        BlockPos waystone = new BlockPos(0, 0, 1);
        server.world.func_175656_a(waystone, new Block("waystones:waystone").func_176223_P());
        // Outside combat, using the ender pearl, a default banned item, is allowed both at use
        // start and at right-click.
        assertFalse(MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Start(alice)));
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(alice, Hand.OFF_HAND)));

        // The attack on bob puts alice in combat.
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(alice, bob));
        // Starting to use the item is cancelled without a message; the right-click is cancelled
        // with one.
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Start(alice)));
        assertTrue(alice.messages.isEmpty());
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(alice, Hand.OFF_HAND)));
        assertEquals("[action bar] §cYou cannot use this item while in combat.", last(alice));
        // With ItemStack.field_190927_a in the off hand, the right-click on the waystone block is
        // refused with the message for blocks.
        alice.func_184611_a(Hand.OFF_HAND, ItemStack.field_190927_a);
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(alice, Hand.MAIN_HAND, waystone)));
        assertEquals("[action bar] §cYou cannot use this while in combat.", last(alice));
    }

    @Test
    void fireNextToAnOffPlayerIsCancelledAndAloneIsNot() {
        ServerPlayerEntity alice = join("alice", true);
        alice.func_184611_a(Hand.MAIN_HAND, new ItemStack(Items.field_151129_at));
        alice.func_184611_a(Hand.OFF_HAND, new ItemStack(Items.field_151033_d));
        // Alone, neither the item use nor the block use with these two items is cancelled.
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(alice, Hand.MAIN_HAND)));
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(alice, Hand.OFF_HAND, new BlockPos(0, -1, 0))));

        ServerPlayerEntity carol = join("carol", false);
        carol.func_70107_b(3, 0, 0);
        // Once carol, who is off, is given func_70107_b(3, 0, 0), both uses are cancelled, and
        // each adds the same line, the only two messages alice has.
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(alice, Hand.MAIN_HAND)));
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(alice, Hand.OFF_HAND, new BlockPos(0, -1, 0))));
        assertEquals(Arrays.asList("[action bar] §cYou cannot set this player on fire", "[action bar] §cYou cannot set this player on fire"), alice.messages);
    }

    @Test
    void anItemUnusableAgainstPlayersIsStoppedWhenAimedAtOneUnlessABlockIsBetween() {
        // Both players are off, so this refusal does not depend on PvP status.
        ServerPlayerEntity alice = join("alice", false);
        ServerPlayerEntity bob = join("bob", false);
        alice.func_70107_b(0.5, 0, 0.5);
        bob.func_70107_b(0.5, 0, 10.5);
        alice.func_184611_a(Hand.MAIN_HAND, new ItemStack(new Item("iceandfire:gorgon_head")));
        alice.usingItem = true;
        // With nothing between the two players, the tick is cancelled, a message is sent and
        // usingItem is cleared.
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Tick(alice)));
        assertEquals("[action bar] §cYou are not allowed to use this on a player", last(alice));
        assertFalse(alice.usingItem);

        // After a stone block is placed at (0, 1, 5), the next tick is no longer cancelled.
        server.world.func_175656_a(new BlockPos(0, 1, 5), new Block("minecraft:stone").func_176223_P());
        assertFalse(MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Tick(alice)));
    }
}
