// Stand-in for Forge's SidedProxy (not the real annotation).
package net.minecraftforge.fml.common;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) public @interface SidedProxy { String clientSide() default ""; String serverSide() default ""; }
