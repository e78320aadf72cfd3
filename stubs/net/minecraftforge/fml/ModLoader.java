// Stand-in for Forge 36, not the real loader.
package net.minecraftforge.fml;

import net.minecraft.potion.Effect;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ObjectHolder;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import sun.misc.Unsafe;

/** FML's part: loads one mod from the class folder it was compiled into. */
public class ModLoader {
    public static String namespace = "minecraft";
    private static final List<Class<?>> classes = new ArrayList<>();

    public static void load(Class<?> modClass) throws Exception {
        namespace = modClass.getAnnotation(Mod.class).value();
        Path root = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root.resolve(modClass.getPackage().getName().replace('.', File.separatorChar)))) {
            files = walk.filter(path -> path.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : files) {
            String name = root.relativize(file).toString().replace(File.separatorChar, '.');
            classes.add(Class.forName(name.substring(0, name.length() - 6), false, modClass.getClassLoader()));
        }
        modClass.getConstructor().newInstance();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null) (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        Map<ResourceLocation, Effect> effects = new HashMap<>();
        // Only the Effect registry gets a Register event, so other @ObjectHolder fields stay
        // unset, unlike Forge.
        modBus.post(new RegistryEvent.Register<Effect>(effect -> effects.put(effect.getRegistryName(), effect)));
        inject(ObjectHolder.class, holder -> effects.get(new ResourceLocation(holder.value())));
        // Of FML's setup events only FMLCommonSetupEvent is posted, unlike Forge.
        modBus.post(new FMLCommonSetupEvent());
    }

    /** Sets each static field of the mod that carries the annotation to the value given for it, final or not. */
    public static <A extends Annotation> void inject(Class<A> annotation, Function<A, Object> valueOf) {
        try {
            Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Unsafe unsafe = (Unsafe) theUnsafe.get(null);
            for (Class<?> type : classes) {
                for (Field field : type.getDeclaredFields()) {
                    A found = field.getAnnotation(annotation);
                    Object value = found == null ? null : valueOf.apply(found);
                    if (value == null) continue;
                    Class.forName(type.getName(), true, type.getClassLoader());
                    unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
