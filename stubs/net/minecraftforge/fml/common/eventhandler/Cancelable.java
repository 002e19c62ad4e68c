// Stand-in for Forge's Cancelable: inherited by subclasses (not the real annotation).
package net.minecraftforge.fml.common.eventhandler;

import java.lang.annotation.*;

@Inherited @Retention(RetentionPolicy.RUNTIME) public @interface Cancelable {}
