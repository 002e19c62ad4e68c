/*
 * Turns a right-click on a block within five blocks into a placed broom entity of this item's
 * tier. The entity is spawned on the server only, and the item is used up unless the player is in
 * creative mode. Durability exists only for the diamond tier and lives in the stack's NBT under
 * BroomDurability and BroomMaxDurability. The placement code, the tooltip and the damage and
 * durability-bar overrides all read those two keys, and the placement code copies them onto the
 * spawned entity.
 */
package fenverio.wizardry_tales.items;

import fenverio.wizardry_tales.entity.mount.EntityWitchBroom;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

public class ItemWitchBroom extends Item {

    /**
     * Fixed for each item instance; it picks the tooltip text, whether durability applies and the
     * tier passed to the spawned entity.
     */
    private final EntityWitchBroom.BroomTier tier;

    public ItemWitchBroom(String name, EntityWitchBroom.BroomTier tier) {
        this.tier = tier;
        this.setRegistryName("wizardry_tales", name);
        this.func_77655_b("wizardry_tales:" + name);
        this.func_77637_a(CreativeTabs.field_78029_e);
        // Caps a stack at one broom, so each placement uses up the whole stack.
        this.field_77777_bU = 1;

        // Only the diamond tier gets a maximum damage; the other tiers keep the default.
        if (tier == EntityWitchBroom.BroomTier.DIAMOND) {
            this.func_77656_e(1500);
        }
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack itemstack = playerIn.func_184586_b(handIn);

        // Builds a five-block ray from the eye along the look vector; looking straight down from
        // eye height 65 gives an end point at height 60.
        Vec3d eyes = playerIn.func_174824_e(1.0F);
        Vec3d look = playerIn.func_70676_i(1.0F);
        Vec3d reach = eyes.func_72441_c(look.field_72450_a * 5.0D, look.field_72448_b * 5.0D, look.field_72449_c * 5.0D);

        // The true flag lets liquid blocks count as hits, so a broom can be placed on a water
        // surface.
        RayTraceResult raytraceresult = worldIn.func_72901_a(eyes, reach, true);

        // A miss or a non-block hit leaves the stack untouched and lets other handlers act.
        if (raytraceresult == null || raytraceresult.field_72313_a != RayTraceResult.Type.BLOCK) {
            return new ActionResult<>(EnumActionResult.PASS, itemstack);
        } else {
            // Steps one block out from the clicked face: clicking the top of (10, 64, -3) gives
            // (10, 65, -3).
            BlockPos blockpos = raytraceresult.func_178782_a().func_177972_a(raytraceresult.field_178784_b);

            // Both sides return SUCCESS, but only the server spawns the entity and shrinks the
            // stack, so neither happens twice.
            if (!worldIn.field_72995_K) {
                // Centres the broom in the block and lifts it 0.1 above the floor, for example
                // (10.5, 65.1, -2.5).
                EntityWitchBroom broom = new EntityWitchBroom(worldIn, blockpos.func_177958_n() + 0.5D,
                        blockpos.func_177956_o() + 0.1D, blockpos.func_177952_p() + 0.5D, tier);

                // Without the stored key, the broom keeps whatever durability its constructor
                // gives it; a missing BroomMaxDurability reads as 0.
                if (tier == EntityWitchBroom.BroomTier.DIAMOND && itemstack.func_77942_o()) {
                    NBTTagCompound nbt = itemstack.func_77978_p();
                    if (nbt.func_74764_b("BroomDurability")) {
                        int durability = nbt.func_74762_e("BroomDurability");
                        int maxDurability = nbt.func_74762_e("BroomMaxDurability");
                        broom.setDurability(durability, maxDurability);
                    }
                }

                worldIn.func_72838_d(broom);

                // Creative players keep the item.
                if (!playerIn.field_71075_bZ.field_75098_d) {
                    itemstack.func_190918_g(1);
                }
            }

            return new ActionResult<>(EnumActionResult.SUCCESS, itemstack);
        }
    }

    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        super.func_77624_a(stack, worldIn, tooltip, flagIn);

        switch (tier) {
            case WOODEN:
                tooltip.add(TextFormatting.GRAY + "A basic witch's broom");
                tooltip.add(TextFormatting.GRAY + "Speed: " + TextFormatting.WHITE + "Slow");
                break;
            case GOLDEN:
                tooltip.add(TextFormatting.GOLD + "An enchanted golden broom");
                tooltip.add(TextFormatting.GRAY + "Speed: " + TextFormatting.YELLOW + "Moderate");
                tooltip.add(TextFormatting.GRAY + "Special: " + TextFormatting.YELLOW + "Lucky particles");
                break;
            case IRON:
                tooltip.add(TextFormatting.DARK_GRAY + "A sturdy iron broom");
                tooltip.add(TextFormatting.GRAY + "Speed: " + TextFormatting.WHITE + "Fast");
                tooltip.add(TextFormatting.GRAY + "Special: " + TextFormatting.RED + "Redstone particles");
                break;
            case DIAMOND:
                tooltip.add(TextFormatting.AQUA + "A powerful diamond broom");
                tooltip.add(TextFormatting.GRAY + "Speed: " + TextFormatting.AQUA + "Very Fast");
                tooltip.add(TextFormatting.GRAY + "Special: " + TextFormatting.AQUA + "Instant particles");
                // A diamond stack with no stored durability shows only the warning line.
                if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("BroomDurability")) {
                    int durability = stack.func_77978_p().func_74762_e("BroomDurability");
                    int maxDurability = stack.func_77978_p().func_74762_e("BroomMaxDurability");
                    tooltip.add(TextFormatting.GRAY + "Durability: " + TextFormatting.WHITE + durability + "/" + maxDurability);
                } else {
                    tooltip.add(TextFormatting.RED + "Has limited durability!");
                }
                break;
        }

        // An empty line separates the tier details from the usage hint.
        tooltip.add("");
        tooltip.add(TextFormatting.DARK_GRAY + "Right-click to place");
    }

    @Override
    public boolean func_77645_m() {
        // Makes only diamond brooms count as damageable.
        return tier == EntityWitchBroom.BroomTier.DIAMOND;
    }

    // Damage is derived from the durability values stored in the stack's NBT
    @Override
    public int getDamage(ItemStack stack) {
        // With a durability of 1200 and a maximum of 1500, the damage reported is 300.
        if (tier == EntityWitchBroom.BroomTier.DIAMOND && stack.func_77942_o()) {
            NBTTagCompound nbt = stack.func_77978_p();
            if (nbt.func_74764_b("BroomDurability")) {
                int durability = nbt.func_74762_e("BroomDurability");
                int maxDurability = nbt.func_74762_e("BroomMaxDurability");
                return maxDurability - durability;
            }
        }
        return 0;
    }

    @Override
    public boolean showDurabilityBar(ItemStack stack) {
        // The bar appears only once durability has been written to the stack, which matches the
        // checks in getDamage.
        return tier == EntityWitchBroom.BroomTier.DIAMOND && stack.func_77942_o() && stack.func_77978_p().func_74764_b("BroomDurability");
    }

    @Override
    public double getDurabilityForDisplay(ItemStack stack) {
        if (tier == EntityWitchBroom.BroomTier.DIAMOND && stack.func_77942_o()) {
            NBTTagCompound nbt = stack.func_77978_p();
            if (nbt.func_74764_b("BroomDurability")) {
                int durability = nbt.func_74762_e("BroomDurability");
                int maxDurability = nbt.func_74762_e("BroomMaxDurability");
                // This returns the fraction used up, so 1200 of 1500 gives 0.2.
                return 1.0D - (double)durability / maxDurability;
            }
        }
        return 0.0D;
    }
}
