// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.entity;

import net.minecraft.command.CommandSource;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Entity {
    public World field_70170_p;
    public int field_70173_aa;
    public double x;
    public double y;
    public double z;
    /** Where the entity looks: +z unless a scene sets it. */
    public Vector3d look = new Vector3d(0, 0, 1);
    private final List<Entity> passengers = new ArrayList<>();
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;

    public Entity(World world) {
        field_70170_p = world;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = event.getCapabilities();
    }

    public World func_130014_f_() {
        return field_70170_p;
    }

    public ITextComponent func_200200_C_() {
        return new StringTextComponent("entity");
    }

    public CommandSource func_195051_bN() {
        return new CommandSource(this, 0, true);
    }

    public void func_70107_b(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** A 0.6 wide, 1.8 high box standing at the position. */
    public AxisAlignedBB func_174813_aQ() {
        return new AxisAlignedBB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public Vector3d func_174824_e(float partialTicks) {
        return new Vector3d(x, y + 1.62, z);
    }

    public Vector3d func_70040_Z() {
        return look;
    }

    public boolean func_70067_L() {
        return false;
    }

    public boolean func_184220_m(Entity vehicle) {
        return vehicle.passengers.add(this);
    }

    /** Takes the entity out of its world. */
    public void func_70106_y() {
        field_70170_p.entities.remove(this);
    }

    public boolean func_184207_aI() {
        return !passengers.isEmpty();
    }

    public Entity func_184179_bs() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(capability, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    public CompoundNBT writeCapabilities() {
        CompoundNBT nbt = new CompoundNBT();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable) nbt.put(key.toString(), ((ICapabilitySerializable<?>) provider).serializeNBT());
        });
        return nbt;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void readCapabilities(CompoundNBT nbt) {
        capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable && nbt.get(key.toString()) != null) ((ICapabilitySerializable) provider).deserializeNBT(nbt.get(key.toString()));
        });
    }

    /** One server tick of this entity. */
    public void tick() {
        // Only field_70173_aa moves here. The game's tick also moves and updates the entity.
        field_70173_aa++;
    }
}
