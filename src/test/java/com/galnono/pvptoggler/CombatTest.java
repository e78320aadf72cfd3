/*
 * Drives the mod's combat handlers by posting Forge events and ticking the server, with players
 * joined with PvP on or off. It checks which melee hits, arrows, pets and potions are cancelled,
 * how long combat tagging and respawn protection last, and when logging out in combat kills.
 */
package com.galnono.pvptoggler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galnono.pvptoggler.api.PvPTogglerAPI;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.passive.TameableEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.entity.projectile.PotionEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.EffectType;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import org.junit.jupiter.api.Test;

class CombatTest extends HostTest {

    /**
     * Forge's post returns true when a handler cancelled the event, so true means the hit was
     * blocked.
     */
    static boolean hit(ServerPlayerEntity victim, Entity attacker) {
        return MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(victim, new DamageSource(attacker)));
    }

    @Test
    void meleeNeedsBothOnAndAnAllowedWeaponAndTagsBothForTheCombatTime() {
        ServerPlayerEntity alice = join("alice", true);
        ServerPlayerEntity bob = join("bob", true);
        ServerPlayerEntity carol = join("carol", false);
        // With carol off, attacks are blocked in both directions and nobody gets tagged.
        assertTrue(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(alice, carol)));
        assertTrue(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(carol, alice)));
        assertFalse(PvPTogglerAPI.isInCombat(alice));

        // While alice holds this item, or the axe carrying the 30 and 21 modifiers, her attack on
        // bob is blocked even though both are on.
        alice.func_184611_a(Hand.MAIN_HAND, new ItemStack(new Item("examplemod:example_pve_only_sword")));
        assertTrue(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(alice, bob)));
        ItemStack axe = new ItemStack(new Item("minecraft:netherite_axe"));
        axe.modifiers.put(Attributes.field_233823_f_, new AttributeModifier(30));
        axe.modifiers.put(Attributes.field_233823_f_, new AttributeModifier(21));
        alice.func_184611_a(Hand.MAIN_HAND, axe);
        assertTrue(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(alice, bob)));
        assertFalse(PvPTogglerAPI.isInCombat(alice));

        // Only after a third modifier of -1 is added does the attack pass and tag both players.
        axe.modifiers.put(Attributes.field_233823_f_, new AttributeModifier(-1));
        assertFalse(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(alice, bob)));
        // Combat lasts combatStatusTimeInSeconds, 30 by default, so 30 × 20 = 600 ticks: both are
        // still tagged after 599 and cleared on the 600th.
        tick(599);
        assertTrue(PvPTogglerAPI.isInCombat(alice) && PvPTogglerAPI.isInCombat(bob));
        tick(1);
        assertFalse(PvPTogglerAPI.isInCombat(alice) || PvPTogglerAPI.isInCombat(bob));
    }

    @Test
    void damageFromOffPlayersArrowsPetsAndMountsOrOnProtectedPlayersIsCancelled() {
        ServerPlayerEntity alice = join("alice", true);
        ServerPlayerEntity bob = join("bob", true);
        ServerPlayerEntity carol = join("carol", false);
        // The arrow, the tameable and the entity passed to carol's func_184220_m all count as
        // carol's damage, so each is blocked while she is off.
        assertTrue(hit(alice, new AbstractArrowEntity(server.world, carol)));
        assertTrue(hit(alice, new TameableEntity(server.world, carol)));
        LivingEntity horse = new LivingEntity(server.world);
        carol.func_184220_m(horse);
        assertTrue(hit(alice, horse));
        assertFalse(PvPTogglerAPI.isInCombat(alice));

        // An arrow from bob, who is on, goes through and tags both players.
        assertFalse(hit(alice, new AbstractArrowEntity(server.world, bob)));
        assertTrue(PvPTogglerAPI.isInCombat(alice) && PvPTogglerAPI.isInCombat(bob));
        // Respawning gives bob spawn protection, so alice's hit is blocked even though both are
        // on.
        ServerPlayerEntity respawned = server.respawn(bob);
        assertTrue(hit(respawned, alice));
    }

    @Test
    void spawnProtectionCountsDownOnTheActionBarAndEndsOnItsTick() {
        // Respawning starts respawnPvpProtectionInSeconds, 20 by default, which is 400 ticks;
        // after 20 ticks one second has passed and the action bar shows 19.
        ServerPlayerEntity alice = server.respawn(join("alice", true));
        ServerPlayerEntity carol = join("carol", false);
        tick(20);
        assertEquals("[action bar] §a Spawn Protection for §e19§a seconds", last(alice));
        // 20 + 379 = 399 ticks is still protected; the 400th tick ends it.
        tick(379);
        assertTrue(PvPTogglerAPI.isProtected(alice));
        tick(1);
        assertFalse(PvPTogglerAPI.isProtected(alice));
        // 19 lines means none is sent on the ending tick, and carol, who was never protected, gets
        // none at all.
        assertEquals(19, alice.messages.size());
        assertTrue(carol.messages.isEmpty());
    }

    @Test
    void loggingOutInCombatAfterRecentDamageKillsOnlyWhenPunishmentIsOn() {
        ServerPlayerEntity alice = join("alice", true);
        ServerPlayerEntity bob = join("bob", true);
        ServerPlayerEntity carol = join("carol", true);
        // These two attacks tag all three players.
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(alice, bob));
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(alice, carol));
        // alice logs out tagged but with field_70737_aN left as is, and keeps 20 health.
        server.logout(alice);
        assertEquals(20, alice.func_110143_aJ());
        bob.field_70737_aN = 10;
        carol.field_70737_aN = 10;
        // With field_70737_aN at 10 for both, only the punishment flag decides: off keeps bob at
        // 20, on drops carol to 0. The flag stays true for later tests, since the config object is
        // loaded once per JVM.
        PvPToggler.serverConfig.enableDisconnectPunishment = false;
        server.logout(bob);
        assertEquals(20, bob.func_110143_aJ());
        PvPToggler.serverConfig.enableDisconnectPunishment = true;
        server.logout(carol);
        assertEquals(0, carol.func_110143_aJ());
    }

    @Test
    void harmfulSplashPotionsNearOffPlayersAreCancelled() {
        ServerPlayerEntity alice = join("alice", true);
        ItemStack poison = new ItemStack(new Item("minecraft:splash_potion"));
        poison.effects.add(new EffectInstance(Effects.field_76436_u, 100, 0, false, false));
        ItemStack speed = new ItemStack(new Item("minecraft:splash_potion"));
        speed.effects.add(new EffectInstance(new Effect(EffectType.BENEFICIAL, 0), 100, 0, false, false));
        // With no other player around, alice's poison throw goes through.
        assertTrue(server.world.func_217376_c(new PotionEntity(server.world, alice, poison)));

        ServerPlayerEntity carol = join("carol", false);
        carol.func_70107_b(5, 0, 0);
        // Once carol, who is off, is given func_70107_b(5, 0, 0), a harmful throw by either player
        // is refused but the beneficial one is not.
        assertFalse(server.world.func_217376_c(new PotionEntity(server.world, alice, poison)));
        assertTrue(server.world.func_217376_c(new PotionEntity(server.world, alice, speed)));
        assertFalse(server.world.func_217376_c(new PotionEntity(server.world, carol, poison)));

        // With func_70107_b(30, 0, 0) on carol the throw is allowed and its first impact passes;
        // after the potion's own func_70107_b(28, 0, 0) the impact is cancelled and the potion is
        // gone from world.entities.
        carol.func_70107_b(30, 0, 0);
        PotionEntity thrown = new PotionEntity(server.world, alice, poison);
        assertTrue(server.world.func_217376_c(thrown));
        assertFalse(MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent.Throwable(thrown)));
        thrown.func_70107_b(28, 0, 0);
        assertTrue(MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent.Throwable(thrown)));
        assertFalse(server.world.entities.contains(thrown));
    }
}
