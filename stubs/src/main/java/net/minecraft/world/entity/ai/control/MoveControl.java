// Stand-in for Minecraft's MoveControl: walks a mob toward a wanted point, jumping up steps.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    private final Mob mob;
    private boolean hasWanted;
    private double wantedX;
    private double wantedY;
    private double wantedZ;
    private double speedModifier;
    public MoveControl(Mob mob) { this.mob = mob; }

    public void setWantedPosition(double x, double y, double z, double speedModifier) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.speedModifier = speedModifier;
        this.hasWanted = true;
    }

    /** One tick: face the point, set forward input, and jump when a block is in the way uphill. */
    public void tick() {
        mob.zza = 0;
        if (!hasWanted) return;
        hasWanted = false;
        double dx = wantedX - mob.getX();
        double dz = wantedZ - mob.getZ();
        if (dx * dx + dz * dz < 2.5E-7) return;
        float yaw = (float) (Mth.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        mob.setYRot(Mth.approachDegrees(mob.getYRot(), yaw, 90.0F));
        mob.yBodyRot = mob.getYRot();
        double speed = speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
        mob.zza = (float) Math.min(speed, Math.sqrt(dx * dx + dz * dz));
        if (mob.onGround() && mob.horizontalCollision && wantedY > mob.getY() + 0.5) {
            // Sets upward motion directly; Minecraft jumps through the mob's JumpControl instead.
            mob.setDeltaMovement(mob.getDeltaMovement().x, 0.5, mob.getDeltaMovement().z);
        }
    }
}
