// Stand-in for Minecraft's BlockContainer (not the real class).
package net.minecraft.block;

import net.minecraft.block.material.Material;

public abstract class BlockContainer extends Block implements ITileEntityProvider { protected BlockContainer(Material m) { super(m); } }
