// Stand-in for Minecraft's ContainerChest: no slots modelled (not the real class).
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;

public class ContainerChest extends Container { public ContainerChest(IInventory playerInv, IInventory chest, EntityPlayer p) {} }
