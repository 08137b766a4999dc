// Stand-in for FML's mixin loading: weaves the mod's mixins into classes as they load, with the real Mixin library.
package net.neoforged.fml.loading;

import java.lang.instrument.*;
import java.security.ProtectionDomain;
import java.util.*;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.neoforged.api.distmarker.Dist;

import org.slf4j.*;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.service.*;

public final class MixinLoading {
    private static final Logger LOGGER = LoggerFactory.getLogger("Mixin");
    /** Packages never woven: the JDK, Mixin, ASM, Guava and ByteBuddy, which weaving itself uses. */
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/asm/",
            "com/google/common/", "net/bytebuddy/"};
    static Instrumentation instrumentation;

    private MixinLoading() {
    }

    /** Starts weaving once per process; must run before any mixin target class loads. */
    public static synchronized void weave(Dist dist) {
        if (instrumentation != null) return;
        instrumentation = ByteBuddyAgent.install();
        MixinBootstrap.init();
        // Only this config is added here, whereas FML adds every mixin config that a mod's
        // metadata lists.
        Mixins.addConfiguration("frostbear.mixins.json");
        MixinEnvironment.getDefaultEnvironment().setSide(dist == Dist.CLIENT ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        // Mixin applies nothing until it leaves the PREINIT phase.
        MixinService service = (MixinService) org.spongepowered.asm.service.MixinService.getService();
        service.phases.accept(Phase.INIT);
        service.phases.accept(Phase.DEFAULT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null) return null;
                for (String prefix : SKIPPED) if (name.startsWith(prefix)) return null;
                String className = name.replace('/', '.');
                try {
                    byte[] woven = service.transformer.transformClassBytes(className, className, bytes);
                    if (woven != bytes) LOGGER.info("Applied frostbear.mixins.json to {}", className);
                    return woven;
                } catch (Throwable e) {
                    // The JVM drops what a transformer throws and loads the class unwoven; say so at least.
                    LOGGER.error("Cannot weave {}", className, e);
                    return null;
                }
            }
        });
    }

    /** Mixin's global properties, kept in a map. */
    public static final class Properties implements IGlobalPropertyService {
        private final Map<IPropertyKey, Object> values = new HashMap<>();

        private record Key(String name) implements IPropertyKey { }

        @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
        @Override public void setProperty(IPropertyKey key, Object value) { values.put(key, value); }
        @Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }

        @Override
        public String getPropertyString(IPropertyKey key, String defaultValue) {
            Object value = values.getOrDefault(key, defaultValue);
            return value == null ? null : value.toString();
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) values.getOrDefault(key, defaultValue); }
    }
}
