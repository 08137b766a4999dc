// Stand-in for Minecraft's LookControl: turns a mob's head toward a point.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;

public class LookControl {
    private final Mob mob;
    private float yMaxRotSpeed;
    private float xMaxRotAngle;
    private boolean hasWanted;
    private double wantedX;
    private double wantedY;
    private double wantedZ;
    public LookControl(Mob mob) { this.mob = mob; }

    public void setLookAt(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        setLookAt(entity.getX(), entity.getEyePosition().y, entity.getZ(), yMaxRotSpeed, xMaxRotAngle);
    }

    public void setLookAt(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
        this.hasWanted = true;
    }

    /** One tick of turning; the wish lasts a single tick, as goals renew it each tick. */
    public void tick() {
        // With no wish, the head stays where it is here; Minecraft sets the pitch back to zero and
        // turns the head toward the body.
        if (!hasWanted) return;
        hasWanted = false;
        double dx = wantedX - mob.getX();
        double dy = wantedY - mob.getEyePosition().y;
        double dz = wantedZ - mob.getZ();
        float yaw = (float) (Mth.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        float pitch = (float) -(Mth.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0 / Math.PI);
        mob.yHeadRot = Mth.approachDegrees(mob.yHeadRot, yaw, yMaxRotSpeed);
        mob.setXRot(Mth.approachDegrees(mob.getXRot(), pitch, xMaxRotAngle));
    }
}
