// Stand-in for Forge's Mod and its nested annotations (not the real annotation).
package net.minecraftforge.fml.common;

import java.lang.annotation.*;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Lacks most of Forge's attributes, such as acceptedMinecraftVersions.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String modid();
    String name() default "";
    String version() default "";
    String dependencies() default "";
    @Retention(RetentionPolicy.RUNTIME) @interface Instance { String value() default ""; }
    @Retention(RetentionPolicy.RUNTIME) @interface EventHandler {}
    @Retention(RetentionPolicy.RUNTIME) @interface EventBusSubscriber { Side[] value() default { Side.CLIENT, Side.SERVER }; String modid() default ""; }
}
