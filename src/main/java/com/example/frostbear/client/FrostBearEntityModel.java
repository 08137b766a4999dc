package com.example.frostbear.client;

import com.example.frostbear.entity.FrostBearMove;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.util.Mth;

/**
 * Animations are additive: locomotion sets base angles first, then the move, hurt jolt and face
 * add on top.
 */
public class FrostBearEntityModel extends EntityModel<FrostBearRenderState> {

    // ---- Tunable face numbers. ----
    private static final float JAW_REST = 0.12f;   // jaw angle at rest
    private static final float BLINK_TICKS = 4f;  // blink duration, in ticks

    private final ModelPart body;
    private final ModelPart neck;
    private final ModelPart head;
    private final ModelPart jaw;
    private final ModelPart nose;
    private final ModelPart leftBrow;
    private final ModelPart rightBrow;
    private final ModelPart leftEyelid;
    private final ModelPart rightEyelid;
    private final ModelPart leftEar;
    private final ModelPart rightEar;
    private final ModelPart tail;
    private final ModelPart frontLeftUpper;
    private final ModelPart frontRightUpper;
    private final ModelPart hindLeftUpper;
    private final ModelPart hindRightUpper;
    private final ModelPart frontLeftLower;
    private final ModelPart frontRightLower;
    private final ModelPart hindLeftLower;
    private final ModelPart hindRightLower;
    private final ModelPart frontLeftPaw;
    private final ModelPart frontRightPaw;
    private final ModelPart hindLeftPaw;
    private final ModelPart hindRightPaw;

    /**
     * Part names must match the layer definition; a missing child throws when the model is baked.
     */
    public FrostBearEntityModel(ModelPart root) {
        super(root);
        this.body = root.getChild("body");
        this.neck = this.body.getChild("neck");
        this.head = this.neck.getChild("head");
        this.jaw = this.head.getChild("jaw");
        this.nose = this.head.getChild("nose");
        this.leftBrow = this.head.getChild("left_brow");
        this.rightBrow = this.head.getChild("right_brow");
        this.leftEyelid = this.head.getChild("left_eyelid");
        this.rightEyelid = this.head.getChild("right_eyelid");
        this.leftEar = this.head.getChild("left_ear");
        this.rightEar = this.head.getChild("right_ear");
        this.tail = this.body.getChild("tail");
        this.frontLeftUpper = this.body.getChild("front_left_upper");
        this.frontRightUpper = this.body.getChild("front_right_upper");
        this.hindLeftUpper = this.body.getChild("hind_left_upper");
        this.hindRightUpper = this.body.getChild("hind_right_upper");
        this.frontLeftLower = this.frontLeftUpper.getChild("lower");
        this.frontRightLower = this.frontRightUpper.getChild("lower");
        this.hindLeftLower = this.hindLeftUpper.getChild("lower");
        this.hindRightLower = this.hindRightUpper.getChild("lower");
        this.frontLeftPaw = this.frontLeftLower.getChild("paw");
        this.frontRightPaw = this.frontRightLower.getChild("paw");
        this.hindLeftPaw = this.hindLeftLower.getChild("paw");
        this.hindRightPaw = this.hindRightLower.getChild("paw");
    }

    public static LayerDefinition getTexturedModelData() {
        return FrostBearModelLayer.create();
    }

    // ---- Scheduling helpers ----

    /** Smoothstep ramp 0..1 from t=a to t=b (clamped, eased for both ends). */
    private static float ramp(float t, float a, float b) {
        // Dividing by b - a needs a != b; with a == b the result is not finite. Example: t=5, a=0,
        // b=10 gives x=0.5, output 0.5.
        float x = Mth.clamp((t - a) / (b - a), 0f, 1f);
        return x * x * (3f - 2f * x);
    }

    /** Smooth pulse over [a,d], holding at 1 between b and c. */
    private static float envelope(float t, float a, float b, float c, float d) {
        // Rises over [a,b] and falls over [c,d]; taking the minimum keeps overlapping ramps from
        // exceeding 1.
        return Math.min(ramp(t, a, b), 1f - ramp(t, c, d));
    }

    @Override
    public void setupAnim(FrostBearRenderState state) {
        // The base call runs first, then locomotion assigns rather than adds to many angles,
        // clearing last frame's pose.
        super.setupAnim(state);
        animateLocomotion(state);

        // Each move function below reads time in ticks since the move began, including the partial
        // tick.
        float t = state.moveTick;
        float roar = 0f; // roar-like intensity drives the big-eye + open-mouth face
        float breath = 0f;
        float stun = 0f;

        switch (state.move) {
            case MAUL -> animateMaul(t);
            case ROAR -> roar = animateRoar(t, FrostBearMove.ROAR.duration, 1f, state.ageInTicks);
            case TRANSITION -> roar = animateRoar(t, FrostBearMove.TRANSITION.duration, 1.3f, state.ageInTicks);
            case BREATH -> breath = animateBreath(t);
            case SLAM -> animateSlam(t);
            case CHARGE_WINDUP -> animateChargeWindup(t);
            case CHARGE -> animateCharge(t);
            case STUNNED -> stun = animateStun(t, state.moveLength);
            case ICE_RING -> animateIceRing(t);
            case LEAP_CROUCH -> animateLeapCrouch(t);
            case LEAP -> animateLeap(t);
            case CATACLYSM -> roar = animateCataclysm(t);
            default -> {}
        }

        // Being struck jolts the bear when it is not mid-move.
        if (state.hurtTime > 0f && !state.isBusy()) {
            // hurtTime counts down from 10, so r runs 1 to 0 and sin(r*pi) peaks halfway through.
            float r = state.hurtTime / 10f;
            body.zRot += Mth.sin(r * (float)Math.PI) * 0.10f;
            head.yRot += Mth.sin(r * (float)Math.PI) * 0.16f;
            leftEar.zRot -= 0.16f * r;
            rightEar.zRot += 0.16f * r;
        }

        // Runs after the moves so the face can read the roar, breath and stun intensities they
        // return.
        animateFace(state, roar, breath, stun);

        // Counter the body's pitch so the hind legs stay planted whatever the body does.
        hindLeftUpper.xRot -= body.xRot;
        // Applied last so it cancels every body pitch change made above, including move offsets.
        hindRightUpper.xRot -= body.xRot;
    }

    private void animateLocomotion(FrostBearRenderState state) {
        float age = state.ageInTicks;
        // Enraged bears breathe faster and deeper; the result stays within about plus or minus
        // 1.6.
        float breathe = Mth.sin(age * (state.enraged ? 0.13f : 0.08f)) * (state.enraged ? 1.6f : 1.0f);
        // Capped at 1 so fast walking does not exaggerate the stride. Example: speed 0.5 gives
        // 0.675.
        float move = Math.min(state.walkAnimationSpeed * 1.35f, 1.0f);
        float stride = state.walkAnimationPos * 0.62f;
        float rightStep = Mth.cos(stride) * move;
        // Half a cycle out of phase with the right side, so diagonal legs move together.
        float leftStep = Mth.cos(stride + (float)Math.PI) * move;

        body.y += breathe * 0.20f;
        body.y += Math.abs(Mth.sin(stride)) * 0.65f * move;       // walk bob
        body.zRot = Mth.cos(stride * 0.5f) * 0.045f * move;       // weight shifts to planted side
        neck.xRot = -0.05f + breathe * 0.018f;                    // neck rises and falls with breathing
        head.yRot = state.yRot * ((float)Math.PI / 180f) + Mth.sin(age * 0.035f) * 0.055f; // look left/right + slow gaze scan
        head.xRot = state.xRot * ((float)Math.PI / 180f) + 0.08f; // look up/down
        jaw.xRot = JAW_REST + (breathe + 1f) * 0.02f;
        leftEar.zRot = -0.08f + Mth.sin(age * 0.11f) * 0.035f;    // slow ear twitch
        rightEar.zRot = 0.08f - Mth.sin(age * 0.11f) * 0.035f;
        tail.yRot = Mth.sin(age * 0.07f) * 0.12f;                 // slow sway

        frontRightUpper.xRot = rightStep * 0.85f;
        hindLeftUpper.xRot = rightStep * 0.72f;
        frontLeftUpper.xRot = leftStep * 0.85f;
        hindRightUpper.xRot = leftStep * 0.72f;
        // Only the negative half of the step bends the knee, so lower legs never bend backwards.
        frontRightLower.xRot = Math.max(0f, -rightStep) * 0.5f;   // passive knee bend on backswing
        hindLeftLower.xRot = Math.max(0f, -rightStep) * 0.45f;
        frontLeftLower.xRot = Math.max(0f, -leftStep) * 0.5f;
        hindRightLower.xRot = Math.max(0f, -leftStep) * 0.45f;
        // Paws stay roughly level so the feet set flat on the ground.
        frontRightPaw.xRot = -frontRightLower.xRot * 0.55f;
        frontLeftPaw.xRot = -frontLeftLower.xRot * 0.55f;
        hindRightPaw.xRot = -hindRightLower.xRot * 0.5f;
        hindLeftPaw.xRot = -hindLeftLower.xRot * 0.5f;
    }

    private void animateMaul(float t) {
        float air1 = envelope(t, 0, 12, 15, 18);   // right paw raised
        float slam1 = envelope(t, 15, 17, 19, 23); // right paw driving down
        float air2 = envelope(t, 17, 21, 23, 26);  // left paw raised
        float slam2 = envelope(t, 23, 25, 27, 31); // left paw driving down
        float bite = envelope(t, 26, 29, 32, 36);  // lunge + clamp down
        float jawOpen = envelope(t, 25, 29, 30, 32);

        frontRightUpper.xRot += -1.4f * air1 + 0.45f * slam1;
        frontRightUpper.zRot += 0.3f * slam1;
        frontRightLower.xRot += 0.7f * air1;
        frontLeftUpper.xRot += -1.3f * air2 + 0.45f * slam2;
        frontLeftUpper.zRot -= 0.3f * slam2;
        frontLeftLower.xRot += 0.7f * air2;

        body.yRot += 0.2f * (air1 - air2) - 0.12f * (slam1 - slam2); // shift weight, re-centre
        body.xRot -= 0.12f * Math.max(air1, air2);                 // rear onto hind feet
        neck.xRot += 0.35f * bite;                                 // head dives at the bite
        head.xRot += 0.35f * bite;
        body.y += 0.8f * bite;                                     // lunge forward
        jaw.xRot += 1.0f * jawOpen;                                // jaw opens wide
    }

    private float animateRoar(float t, int duration, float strength, float age) {
        // r is a fraction of the move length, so the same curve fits ROAR and the longer
        // TRANSITION.
        float r = t / duration;
        float pose;
        if (r < 0.30f) pose = ramp(r, 0f, 0.30f);
        else if (r < 0.82f) pose = 1f;
        else pose = 1f - ramp(r, 0.82f, 1f);
        // Strength 1.3 for TRANSITION exaggerates the pose beyond the plain roar.
        pose *= strength;

        // These angles are assigned, not added, replacing locomotion and any earlier pose.
        body.xRot = -0.44f * pose;
        neck.xRot = -0.34f * pose;
        head.xRot = -0.62f * pose;
        jaw.xRot = JAW_REST + 1.0f * pose;            // mouth wide open
        frontLeftUpper.xRot -= 0.82f * pose;
        frontRightUpper.xRot -= 0.82f * pose;
        frontLeftLower.xRot += 0.28f * pose;
        frontRightLower.xRot += 0.28f * pose;
        leftEar.zRot -= 0.18f * pose;
        rightEar.zRot += 0.18f * pose;
        tail.xRot += 0.22f * pose;
        // Squaring makes the shake fade faster than the pose as it eases out.
        head.zRot += Mth.sin(age * 1.4f) * 0.12f * pose * pose; // shaking fury, settles as it ebbs

        // Clamped so the stronger TRANSITION pose cannot push the face value past 1.
        return Math.min(pose, 1f);
    }

    private float animateBreath(float t) {
        float inhale = envelope(t, 0, 10, 14, 17);          // gather
        // The exhale ends exactly at the move's duration, so changing BREATH's length stretches
        // the hold.
        float exhale = envelope(t, 15, 19, 46, FrostBearMove.BREATH.duration); // hold + release

        body.y -= 0.6f * inhale;
        body.xRot -= 0.06f * inhale;
        neck.xRot -= 0.15f * inhale;                        // pull back breathing in
        head.xRot -= 0.3f * inhale;
        body.xRot += 0.08f * exhale;                        // push forward breathing out
        neck.xRot += 0.2f * exhale;
        head.xRot += 0.35f * exhale;
        jaw.xRot += 0.8f * exhale;                          // mouth open, billowing cold
        frontLeftUpper.xRot += 0.12f * exhale;
        frontRightUpper.xRot += 0.12f * exhale;
        // The eyes squint in animateFace; here the ears fold back.
        leftEar.zRot += 0.18f * exhale;
        rightEar.zRot -= 0.18f * exhale;
        return exhale;
    }

    private void animateSlam(float t) {
        float rear = envelope(t, 0, 14, 15, 18);
        float crash = envelope(t, 15, 17, 20, 26);
        body.xRot += -0.55f * rear + 0.12f * crash;         // up on the haunches, then plunge
        body.y += 1.0f * crash;                              // body drops with the slam
        neck.xRot += -0.12f * rear + 0.2f * crash;
        head.xRot += 0.14f * rear + 0.25f * crash;
        jaw.xRot += 0.5f * rear;                             // roaring as it rears
        frontLeftUpper.xRot += -1.25f * rear + 0.45f * crash;
        frontRightUpper.xRot += -1.25f * rear + 0.45f * crash;
        frontLeftLower.xRot += 0.35f * rear;
        frontRightLower.xRot += 0.35f * rear;
    }

    private void animateChargeWindup(float t) {
        float coil = ramp(t, 0, 6);
        float scrape = Mth.sin(t * 0.9f) * coil;            // pawing the ground

        body.y += 1.6f * coil;                              // crouch low
        body.xRot += 0.10f * coil;                          // nose down
        neck.xRot += 0.35f * coil;
        head.xRot += 0.30f * coil;
        jaw.xRot += 0.15f * coil;
        frontLeftUpper.xRot += 0.55f * scrape;              // front-left paw scrapes the ground
        frontLeftLower.xRot += Math.max(0f, scrape) * 0.4f;
        tail.xRot += 0.4f * coil;                           // low and tense
    }

    private void animateCharge(float t) {
        float run = ramp(t, 0, 3);
        float gallop = t * 0.9f;

        frontLeftUpper.xRot = Mth.cos(gallop) * 0.9f * run;
        frontRightUpper.xRot = Mth.cos(gallop + 0.4f) * 0.9f * run;
        hindLeftUpper.xRot = Mth.cos(gallop + (float)Math.PI) * 0.8f * run;
        hindRightUpper.xRot = Mth.cos(gallop + (float)Math.PI + 0.4f) * 0.8f * run;

        body.xRot += (0.11f + Mth.sin(gallop) * 0.06f) * run;
        body.y += Math.abs(Mth.sin(gallop)) * 0.6f * run;   // gallop bound
        neck.xRot += 0.28f * run;
        head.xRot += 0.42f * run;                           // head low
        jaw.xRot += 0.22f * run;
        tail.xRot += 0.30f * run;
    }

    private float animateStun(float t, int len) {
        // Fades in over 5 ticks and out over the last 10 of len; len must exceed 10 for the fade
        // to sit inside the move.
        float on = ramp(t, 0, 5) * (1f - ramp(t, len - 10, len));

        body.y += 1.2f * on;
        body.zRot += Mth.sin(t * 0.18f) * 0.05f * on;
        neck.xRot += 0.50f * on;
        head.xRot += 0.45f * on;
        head.zRot += Mth.sin(t * 0.25f) * 0.25f * on;       // woozy sway
        jaw.xRot += 0.45f * on;
        leftEar.zRot -= 0.5f * on;
        rightEar.zRot += 0.5f * on;
        frontLeftUpper.zRot -= 0.12f * on;
        frontRightUpper.zRot += 0.12f * on;
        tail.xRot -= 0.30f * on;
        return on; // drives the drooping lids in animateFace
    }

    private void animateIceRing(float t) {
        float gather = envelope(t, 0, 10, 17, 19);
        float burst = envelope(t, 17, 19, 22, 30);

        body.y += 2.2f * gather - 1.5f * burst;             // hunch down, then spring up
        body.xRot -= 0.25f * burst;
        frontLeftUpper.xRot += 0.30f * gather - 0.4f * burst;
        frontRightUpper.xRot += 0.30f * gather - 0.4f * burst;
        hindLeftUpper.xRot -= 0.30f * gather;
        hindRightUpper.xRot -= 0.30f * gather;
        neck.xRot += 0.30f * gather;
        head.xRot += 0.20f * gather - 0.45f * burst;
        jaw.xRot += 0.9f * burst;                           // frost bursting forth
    }

    private void animateLeapCrouch(float t) {
        float coil = ramp(t, 0, 12);
        body.y += 3.0f * coil;                              // deep crouch
        body.xRot -= 0.12f * coil;                          // pitch up
        body.zRot += Mth.sin(t * 3.0f) * 0.03f * ramp(t, 12, 20);
        hindLeftLower.xRot -= 0.6f * coil;
        hindRightLower.xRot -= 0.6f * coil;
        hindLeftUpper.xRot += 0.5f * coil;
        hindRightUpper.xRot += 0.5f * coil;
        frontLeftUpper.xRot -= 0.25f * coil;
        frontRightUpper.xRot -= 0.25f * coil;
        head.xRot -= 0.25f * coil;
        jaw.xRot += 0.3f * coil;
        tail.xRot += 0.3f * coil;
    }

    private void animateLeap(float t) {
        float launch = envelope(t, 0, 4, 18, 23);           // full extension airborne
        float land = envelope(t, 21, 23, 27, 34);           // crouched and absorbing

        frontLeftUpper.xRot -= 1.0f * launch - 0.35f * land;
        frontRightUpper.xRot -= 1.0f * launch - 0.35f * land;
        frontLeftLower.xRot -= 0.2f * launch;
        frontRightLower.xRot -= 0.2f * launch;
        hindLeftUpper.xRot += 0.9f * launch;
        hindRightUpper.xRot += 0.9f * launch;
        hindLeftLower.xRot += 0.3f * launch;
        hindRightLower.xRot += 0.3f * launch;
        body.xRot -= 0.15f * launch;
        body.y += 2.0f * land;                              // crouch on landing
        neck.xRot += 0.3f * land;
        head.xRot += -0.2f * launch + 0.3f * land;
        jaw.xRot += 0.7f * launch + 0.4f * land;
        tail.xRot += 0.4f * launch;
    }

    private float animateCataclysm(float t) {
        // The coil holds until tick 60 and drops by 64, handing over to the release envelope that
        // peaks from 61.
        float coil = ramp(t, 0, 12) * (1f - ramp(t, 60, 64));
        float gather = ramp(t, 0, 60); // the jaws open wider the longer he holds it
        float loose = envelope(t, 59, 61, 64, FrostBearMove.CATACLYSM.duration); // the release

        body.xRot += -0.30f * coil + 0.2f * loose;          // head back, then hurls forward
        body.y += -0.6f * coil + 1.2f * loose;
        body.zRot += Mth.sin(t * 2.2f) * 0.05f * coil * gather; // trembling grows as power gathers
        frontLeftUpper.xRot += -0.6f * coil + 0.4f * loose;
        frontRightUpper.xRot += -0.6f * coil + 0.4f * loose;
        neck.xRot += -0.2f * coil + 0.3f * loose;
        head.xRot += -0.5f * coil + 0.2f * loose;
        // The jaw opens from 60% to 100% of the coil amount as gather climbs over 60 ticks.
        jaw.xRot += 0.75f * coil * (0.6f + 0.4f * gather) + 1.1f * loose; // maw yawning to its widest
        leftEar.xRot -= 0.5f * coil;
        rightEar.xRot -= 0.5f * coil;
        return coil; // widens the eyes while channelling
    }

    private void animateFace(FrostBearRenderState s, float roar, float breath, float stun) {
        float t = s.ageInTicks + s.animationOffset;
        boolean tense = s.aggressive || s.isBusy() || s.enraged;
        boolean dead = s.deathTime > 0f;
        float hurt = s.hurtTime / 10f; // 1 when struck, easing back to 0

        // Blink every few seconds (per-bear offset so a pack doesn't blink in sync).
        float period = 90f + (s.animationOffset % 70f);
        float cycle = t % period;
        // Blink closes and reopens once over BLINK_TICKS, peaking at the midpoint.
        float blink = (cycle < BLINK_TICKS) ? Mth.sin(cycle / BLINK_TICKS * (float)Math.PI) : 0f;

        // Watchful eyes stay partly closed; a roar opens them wide, hurt shuts them.
        float lid = tense ? 0.40f : 0f;
        lid = Math.max(lid, blink);
        lid = Math.max(lid, 0.60f * breath); // squint into the wind
        // Applied after the blink and squint but before stun and hurt, so a roar cancels only the
        // former.
        lid *= 1f - roar;                    // eyes wide for the shout
        lid = Math.max(lid, 0.75f * stun);   // heavy-lidded daze
        lid = Math.max(lid, hurt);           // flinch shut when struck

        // Anger knits the brow; a roar raises it, hurt and stun relax it.
        float anger = Mth.lerp(roar, tense ? 0.20f : 0.04f, 0.30f) - 0.25f * hurt - 0.30f * stun;
        leftBrow.zRot = -anger;
        rightBrow.zRot = anger;
        leftBrow.y -= roar;
        rightBrow.y -= roar;

        // A strong daze overrides the tense face even while fighting.
        if (tense && stun < 0.5f) {
            // Watching / fighting / enraged: ears flat back, nose wrinkled, jaw set grim.
            leftEar.xRot -= 0.55f;
            rightEar.xRot -= 0.55f;
            if (!s.isBusy()) jaw.xRot += 0.06f + Mth.sin(s.ageInTicks * 0.35f) * 0.04f; // a menacing half-grin at rest
            nose.y -= 0.3f;                               // wrinkled snarl
        } else if (!tense && !dead) {
            // Calm idle: scent the air (quick sniff) and the odd slow yawn.
            float sniff = t % 240f;
            if (sniff < 30f) {
                float sn = Mth.sin(sniff / 30f * (float)Math.PI);
                head.xRot -= 0.12f * sn;                  // lift head to smell
                nose.y += Mth.sin(sniff * 1.6f) * 0.35f * sn; // nose twitching
            }
            // The 500-tick offset keeps the yawn from lining up with the sniff; 900 ticks is 45
            // seconds at 20 ticks per second.
            float yawn = (t + 500f) % 900f; // a slow, easy yawn every ~45 s, offset from the sniff
            if (yawn < 50f) {
                float ya = Mth.sin(yawn / 50f * (float)Math.PI);
                jaw.xRot += 0.9f * ya;                    // mouth dropping wide
                head.xRot -= 0.25f * ya;
                lid = Math.max(lid, 0.9f * ya);           // eyes slumping shut
            }
        }

        // Overrides every lid and jaw value set above.
        if (dead) { lid = 1f; jaw.xRot = 0.62f; } // eyes shut, jaw slack in death

        setLid(leftEyelid, lid);
        setLid(rightEyelid, lid);
    }

    private static void setLid(ModelPart eyelid, float closed) {
        // Hidden below 0.02, and the scale never drops under that, so the part is never scaled to
        // zero.
        eyelid.visible = closed > 0.02f;
        eyelid.yScale = Math.max(closed, 0.02f);
    }
}
