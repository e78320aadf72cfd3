/*
 * Server-side Forge handlers that limit item and block use around PvP. Banned items and blocks are
 * refused while the user is in combat. Items on the unusable_against_players list are stopped
 * mid-use when aimed at a player. Lava buckets, flint and steel and fire charges are refused near
 * another player unless both have PvP on and neither is protected. Each handler reads the registry
 * ids of the items in both hands, compares them with lists in PvPToggler.serverConfig, and cancels
 * the Forge event, usually after sending the player a red status message.
 */
package com.galnono.pvptoggler.event;

import com.galnono.pvptoggler.PvPToggler;
import com.galnono.pvptoggler.api.PvPTogglerAPI;
import com.galnono.pvptoggler.data.PlayerData;

import java.util.List;
import java.util.Optional;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class ServerInteractionEvents {

    /**
     * With a value of 1 every tick passes the modulo test in onItemUseTick, even after the counter
     * wraps negative, since any int modulo 1 is 0; a value of 4 would check only ticks 4, 8, 12
     * and so on.
     */
    private static final int CHECK_INTERVAL = 1;
    /**
     * Static, so one counter is shared by every entity's use ticks; with an interval above 1,
     * which ticks get checked depends on all item use on the server, not on each player.
     */
    private static int checkCounter = 0;

    @Mod.EventBusSubscriber
    private static class Events{
        /**
         * Fires for any living entity that starts using an item and cancels if it is in combat and
         * either hand holds a banned_items_whilepvp id. There is no side check and no message
         * here, since the entity need not be a player. Because both hands are checked, a banned
         * item in the off hand also blocks using an allowed item in the main hand.
         */
        @SubscribeEvent
        public static void preventItemInteraction(LivingEntityUseItemEvent.Start event) {
            LivingEntity entity = event.getEntityLiving();

            ItemStack mainhand = entity.func_184586_b(Hand.MAIN_HAND);
            ItemStack offhand = entity.func_184586_b(Hand.OFF_HAND);

            // Get the ResourceLocation of the item
            String mainid = mainhand.func_77973_b().getRegistryName().toString();
            String offid = offhand.func_77973_b().getRegistryName().toString();

            if(PvPTogglerAPI.isInCombat(entity) && (PvPToggler.serverConfig.banned_items_whilepvp.contains(mainid) || PvPToggler.serverConfig.banned_items_whilepvp.contains(offid))) {

                // Cancel the item usage
                event.setCanceled(true);

            }
        }

        /**
         * Right-click with an item in the air: the combat ban list is checked first, then the
         * lava-bucket rule.
         */
        @SubscribeEvent
        public static void preventInteraction(PlayerInteractEvent.RightClickItem event){
            // The handler returns at once when the world's field_72995_K flag is set, the same
            // guard used by the block handler and SetDefaultPvP.
            if(event.getWorld().field_72995_K)
                return;

            LivingEntity entity = event.getEntityLiving();

            ItemStack mainhand = entity.func_184586_b(Hand.MAIN_HAND);
            ItemStack offhand = entity.func_184586_b(Hand.OFF_HAND);

            String mainid = mainhand.func_77973_b().getRegistryName().toString();
            String offid = offhand.func_77973_b().getRegistryName().toString();

            // The cast to PlayerEntity holds because a PlayerInteractEvent is always raised for a
            // player. The return skips the lava check, since the use is already refused.
            if(PvPTogglerAPI.isInCombat(entity) && (PvPToggler.serverConfig.banned_items_whilepvp.contains(mainid) || PvPToggler.serverConfig.banned_items_whilepvp.contains(offid))){
                ((PlayerEntity)entity).func_146105_b(new StringTextComponent("§cYou cannot use this item while in combat."), true);
                event.setCanceled(true);
                return;
            }



            // This only checks the hand used for this event's item stack, not both hands as the
            // ban check above does.
            if (event.getEntityLiving() instanceof PlayerEntity) {
                // Get the player who used the item
                PlayerEntity player = event.getPlayer();

                // Get the item that was used
                ItemStack itemStack = event.getItemStack();
                Item item = itemStack.func_77973_b();

                // Check if the item is a lava bucket
                if (item == Items.field_151129_at) {

                    // Check if there are any other players in the area
                    World world = event.getWorld();
                    // Create an AABB centered at the player with a radius of 5 blocks in each direction
                    AxisAlignedBB area = player.func_174813_aQ().func_186662_g(5.0);

                    // The filter drops the user from the list, so a player alone in the box is
                    // never blocked.
                    List<PlayerEntity> nearbyPlayers = world.func_175647_a(PlayerEntity.class, area, otherPlayer -> !otherPlayer.equals(player));

                    for (PlayerEntity nearbyPlayer : nearbyPlayers) {
                        // Cancels unless both sides have PvP on and neither is protected. For
                        // example, if the user has PvP on but the neighbour has it off, the inner
                        // condition is false, so the event is cancelled. Each failing neighbour
                        // sends the message again, and one such neighbour is enough to cancel.
                        if (!(PlayerData.getPvPStatus(player) && PlayerData.getPvPStatus(nearbyPlayer) && !PvPTogglerAPI.isProtected(player) && !PvPTogglerAPI.isProtected(nearbyPlayer))) {
                            player.func_146105_b(new StringTextComponent("§cYou cannot set this player on fire"), true);
                            event.setCanceled(true);
                        }

                    }
                }
            }

        }

        @SubscribeEvent
        public static void onItemUseTick(LivingEntityUseItemEvent.Tick event) {
            // When this returns early the whole handler is skipped, including the player and item
            // checks below.
            if(++checkCounter % CHECK_INTERVAL != 0)
                return;

            LivingEntity entity = event.getEntityLiving();
            if (!(entity instanceof PlayerEntity))
                return;

            ItemStack mainhand = entity.func_184586_b(Hand.MAIN_HAND);
            ItemStack offhand = entity.func_184586_b(Hand.OFF_HAND);

            String mainid = mainhand.func_77973_b().getRegistryName().toString();
            String offid = offhand.func_77973_b().getRegistryName().toString();

            // Only items on unusable_against_players reach the costly ray trace below; any other
            // item returns here first.
            if(!(PvPToggler.serverConfig.unusable_against_players.contains(mainid) || PvPToggler.serverConfig.unusable_against_players.contains(offid)))
                return;

            PlayerEntity player = (PlayerEntity) entity;

            // The 64.0 range is passed on as the length of the aim ray.
            if(!isItemAimedAtPlayer(player, 64.0))
                return;


            player.func_146105_b(new StringTextComponent("§cYou are not allowed to use this on a player"), true);



            // Cancelling the event and then calling func_184602_cy on the player both happen on
            // the same tick the aim is detected.
            event.setCanceled(true);
            player.func_184602_cy();
        }

        /**
         * Returns true when the player's look ray, cut short at the first block, passes through
         * another player's slightly enlarged box within range. For example, with range 64 and a
         * look straight along +z, the ray runs from the eye to 64 blocks ahead unless a wall is
         * nearer.
         */
        private static boolean isItemAimedAtPlayer(PlayerEntity player, double range) {
            Vector3d eyePos = player.func_174824_e(1.0F);
            Vector3d lookVec = player.func_70040_Z();
            Vector3d endPoint = eyePos.func_178787_e(lookVec.func_186678_a(range));

            // OUTLINE block mode lets block shapes stop the ray, and FluidMode.NONE lets it pass
            // through water and lava.
            RayTraceResult rayTraceResult = player.field_70170_p.func_217299_a(new RayTraceContext(
                    eyePos, endPoint,
                    RayTraceContext.BlockMode.OUTLINE,
                    RayTraceContext.FluidMode.NONE,
                    player));

            // Shortening the segment to the block hit means a player standing behind a wall is not
            // counted as aimed at.
            if (rayTraceResult != null && rayTraceResult.func_216346_c() == RayTraceResult.Type.BLOCK) {
                // Update endPoint to the position where the ray hits the block
                endPoint = rayTraceResult.func_216347_e();
            }

            // This box only gathers candidates near the whole ray length, grown by 1.0 on each
            // axis. The precise test is done per candidate below.
            AxisAlignedBB aabb = player.func_174813_aQ().func_216361_a(lookVec.func_186678_a(range)).func_72314_b(1.0, 1.0, 1.0);
            List<Entity> entities = player.field_70170_p.func_175674_a(player, aabb,
                    candidate -> candidate instanceof PlayerEntity && candidate.func_70067_L());

            double closestEntityDistance = Double.MAX_VALUE;
            PlayerEntity closestPlayer = null;

            for (Entity entity : entities) {
                if (!(entity instanceof PlayerEntity))
                    continue;
                PlayerEntity targetPlayer = (PlayerEntity) entity;

                // Each target's box is grown by 0.3, so rays passing just beside a player still
                // count as a hit.
                AxisAlignedBB entityAABB = entity.func_174813_aQ().func_186662_g(0.3);
                Optional<Vector3d> hitVec = entityAABB.func_216365_b(eyePos, endPoint);
                if (hitVec.isPresent()) {
                    double distanceToEntity = eyePos.func_72438_d(hitVec.get());
                    if (distanceToEntity < closestEntityDistance) {
                        closestEntityDistance = distanceToEntity;
                        closestPlayer = targetPlayer;
                    }
                }
            }

            // The result depends only on whether any candidate was hit; the closest-distance
            // tracking does not change it.
            return closestPlayer != null;
        }
        /**
         * Right-click on a block. While in combat, both held items and the clicked block are
         * checked against banned_blocks_whilepvp. After that, the fire-item rule is applied
         * whether or not the player is in combat.
         */
        @SubscribeEvent
        public static void preventItemBlockInteraction(PlayerInteractEvent.RightClickBlock event) {
            if(event.getWorld().field_72995_K)
                return;

            if (PvPTogglerAPI.isInCombat(event.getEntityLiving())) {
                ItemStack mainhand = event.getEntityLiving().func_184586_b(Hand.MAIN_HAND);
                ItemStack offhand = event.getEntityLiving().func_184586_b(Hand.OFF_HAND);

                // Get the ResourceLocations of the items
                String mainid = mainhand.func_77973_b().getRegistryName().toString();
                String offid = offhand.func_77973_b().getRegistryName().toString();

                // Held item ids are compared with the block list here, so an item id added to
                // banned_blocks_whilepvp is also refused while in combat.
                if (PvPToggler.serverConfig.banned_blocks_whilepvp.contains(mainid) || PvPToggler.serverConfig.banned_blocks_whilepvp.contains(offid)) {
                    ((PlayerEntity)event.getEntityLiving()).func_146105_b(new StringTextComponent("§cYou cannot use this while in combat."), true);
                    event.setCanceled(true);
                    return;
                }

                BlockState state = event.getWorld().func_180495_p(event.getPos());
                String blockId = state.func_177230_c().getRegistryName().toString();

                // The clicked block's own id is checked second, so clicking a banned block with an
                // allowed item is still refused.
                if (!blockId.isEmpty() && PvPToggler.serverConfig.banned_blocks_whilepvp.contains(blockId)) {
                    ((PlayerEntity)event.getEntityLiving()).func_146105_b(new StringTextComponent("§cYou cannot use this while in combat."), true);
                    event.setCanceled(true);
                    return;
                }
            }


            // Reached when not in combat, or in combat with nothing banned. Only the hand named by
            // the event is inspected for fire items.
            if (event.getEntityLiving() instanceof PlayerEntity) {
                // Get the player who interacted with the block
                PlayerEntity player = event.getPlayer();

                // Get the item in the hand used for interaction
                ItemStack itemStack = player.func_184586_b(event.getHand());
                Item item = itemStack.func_77973_b();

                // Check if the item is a Flint and Steel or Fire Charge
                boolean isFlintAndSteel = item == Items.field_151033_d;
                boolean isFireCharge = item == Items.field_151059_bz;

                if (isFlintAndSteel || isFireCharge) {
                    // Check if there are any other players in the area
                    World world = event.getWorld();
                    // Create an AABB centered at the player with a radius of 5 blocks in each direction
                    AxisAlignedBB area = player.func_174813_aQ().func_186662_g(5.0);

                    List<PlayerEntity> nearbyPlayers = world.func_175647_a(PlayerEntity.class, area, otherPlayer -> !otherPlayer.equals(player));

                    for (PlayerEntity nearbyPlayer : nearbyPlayers) {
                        // Same rule as the lava check, written as a skip: a neighbour who passes
                        // is ignored, and any other neighbour sends the message and cancels the
                        // event.
                        if (PlayerData.getPvPStatus(player) && PlayerData.getPvPStatus(nearbyPlayer) && !PvPTogglerAPI.isProtected(player) && !PvPTogglerAPI.isProtected(nearbyPlayer)) {
                            continue;
                        }

                        player.func_146105_b(new StringTextComponent("§cYou cannot set this player on fire"), true);
                        event.setCanceled(true);


                    }
                }
            }
        }
    }
}
