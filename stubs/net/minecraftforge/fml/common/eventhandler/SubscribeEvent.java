// Stand-in for Forge's SubscribeEvent (not the real annotation).
package net.minecraftforge.fml.common.eventhandler;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) public @interface SubscribeEvent {}
