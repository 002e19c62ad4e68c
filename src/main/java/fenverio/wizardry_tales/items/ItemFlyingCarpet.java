/*
 * Places a flying carpet on the face of the block clicked within five blocks. The entity is spawned
 * on the server only, and the item is used up unless the player is in creative mode.
 */
package fenverio.wizardry_tales.items;

import fenverio.wizardry_tales.entity.mount.EntityFlyingCarpet;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/**
 * The item stacks to one and sits in the transportation creative tab. A right-click traces up to
 * five blocks from the eyes, and only a block hit places the carpet. The carpet goes on the
 * neighbouring block on the face that was hit.
 */
public class ItemFlyingCarpet extends Item {

    public ItemFlyingCarpet(String name) {
        this.setRegistryName("wizardry_tales", name);
        this.func_77655_b("wizardry_tales:" + name);
        this.func_77637_a(CreativeTabs.field_78029_e);
        // One carpet per stack.
        this.field_77777_bU = 1;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack itemstack = playerIn.func_184586_b(handIn);
        Vec3d eyes = playerIn.func_174824_e(1.0F);
        // The true flag lets liquids stop the trace, so a carpet can be placed on water.
        RayTraceResult hit = worldIn.func_72901_a(eyes, eyes.func_178787_e(playerIn.func_70676_i(1.0F).func_186678_a(5.0D)), true);
        if (hit == null || hit.field_72313_a != RayTraceResult.Type.BLOCK) {
            // PASS on a miss lets other use handling go ahead.
            return new ActionResult<>(EnumActionResult.PASS, itemstack);
        }
        // Offsets from the hit block toward the face that was hit: clicking the top of the block
        // at y=64 places the carpet at y=65.
        BlockPos blockpos = hit.func_178782_a().func_177972_a(hit.field_178784_b);
        if (!worldIn.field_72995_K) {
            EntityFlyingCarpet carpet = new EntityFlyingCarpet(worldIn);
            // Centred on the block in x and z, and raised 0.1 above its floor.
            carpet.func_70107_b(blockpos.func_177958_n() + 0.5D, blockpos.func_177956_o() + 0.1D, blockpos.func_177952_p() + 0.5D);
            worldIn.func_72838_d(carpet);
            if (!playerIn.field_71075_bZ.field_75098_d) {
                itemstack.func_190918_g(1);
            }
        }
        // The client also returns SUCCESS after a hit, though it never spawns the carpet itself.
        return new ActionResult<>(EnumActionResult.SUCCESS, itemstack);
    }
}
