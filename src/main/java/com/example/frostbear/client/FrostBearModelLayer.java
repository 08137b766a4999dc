/*
 * Builds the part tree of a four-legged entity model in one static call and returns it as a layer
 * definition on a 256 by 256 texture. A single body hangs from the root, and everything else hangs
 * from the body: neck, head and face details, tail, three-segment legs, and rows of crystal boxes.
 * Each addOrReplaceChild call places the child's pivot relative to its parent's pivot, so moving
 * or rotating a parent carries every descendant with it. Right-hand parts are built as mirrors of
 * left ones, with x offsets and z rotations negated, reusing the same boxes and texture regions.
 * No state is kept, and each call to create builds a new mesh.
 */
package com.example.frostbear.client;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Model layer definition for the Frost Bear entity.
 */
public final class FrostBearModelLayer {
    /** Width of the texture in pixels. */
    public static final int TEXTURE_WIDTH = 256;

    /** Height of the texture in pixels. */
    public static final int TEXTURE_HEIGHT = 256;

    /**
     * Only static members are used, so the private constructor keeps the class from being
     * instantiated.
     */
    private FrostBearModelLayer() {}

    /**
     * Creates the part mesh of the Frost Bear model.
     *
     * @return layer definition of the Frost Bear model.
     */
    public static LayerDefinition create() {
        // The mesh owns the whole part tree, and it is the mesh that gets wrapped with the texture
        // size at the end.
        MeshDefinition mesh = new MeshDefinition();
        // The root gets no boxes or pose of its own, and the body is its only child, so posing the
        // body moves the entire model.
        PartDefinition root = mesh.getRoot();

        /*
         * Body.
         */
        PartDefinition body = root.addOrReplaceChild(
            "body",
            CubeListBuilder.create()
                .texOffs(0, 0).addBox(-15.0F, -16.0F, -36.0F, 30.0F, 22.0F, 18.0F)
                .texOffs(0, 100).addBox(-12.0F, -20.0F, -34.0F, 24.0F, 4.0F, 14.0F)
                .texOffs(80, 40).addBox(-13.0F, -13.0F, -19.0F, 26.0F, 17.0F, 13.0F)
                .texOffs(0, 40).addBox(-13.0F, -12.0F, -7.0F, 26.0F, 18.0F, 14.0F)
                .texOffs(0, 118).addBox(-10.0F, -14.0F, -5.0F, 20.0F, 2.0F, 10.0F),
            PartPose.offset(0.0F, -4.0F, 12.0F)
        );

        /*
         * Neck.
         */
        final PartDefinition neck = body.addOrReplaceChild(
            "neck",
            CubeListBuilder.create()
                .texOffs(0, 72).addBox(-13.0F, -11.0F, -6.0F, 26.0F, 21.0F, 7.0F),
            PartPose.offset(0.0F, -6.0F, -35.0F)
        );

        /*
         * Head.
         */
        final PartDefinition head = neck.addOrReplaceChild(
            "head",
            CubeListBuilder.create()
                .texOffs(158, 40).addBox(-10.0F, -9.0F, -13.0F, 20.0F, 16.0F, 13.0F)
                .texOffs(26, 130).addBox(-2.0F, -10.0F, -14.0F, 4.0F, 3.0F, 2.0F)
                .texOffs(76, 100).addBox(-11.0F, -2.0F, -11.0F, 22.0F, 9.0F, 9.0F)
                .texOffs(138, 100).addBox(-6.0F, -2.0F, -23.0F, 12.0F, 8.0F, 10.0F)
                .texOffs(140, 118).addBox(-4.0F, -3.0F, -22.0F, 8.0F, 1.0F, 8.0F)
                .texOffs(114, 130).addBox(-3.0F, 6.0F, -23.0F, 6.0F, 1.0F, 1.0F)
                .texOffs(82, 130).addBox(3.0F, 6.0F, -22.0F, 1.0F, 4.0F, 1.0F)
                .texOffs(82, 130).addBox(-4.0F, 6.0F, -22.0F, 1.0F, 4.0F, 1.0F),
            PartPose.offset(0.0F, 0.0F, -4.0F)
        );

        /*
         * Jaw.
         */
        head.addOrReplaceChild(
            "jaw",
            CubeListBuilder.create()
                .texOffs(206, 100).addBox(-5.0F, 0.0F, -11.0F, 10.0F, 3.0F, 11.0F)
                .texOffs(100, 118).addBox(-6.0F, 3.0F, -8.0F, 12.0F, 2.0F, 8.0F)
                .texOffs(128, 130).addBox(-3.0F, -1.0F, -11.0F, 6.0F, 1.0F, 1.0F)
                .texOffs(106, 130).addBox(2.0F, -2.0F, -10.0F, 1.0F, 2.0F, 1.0F)
                .texOffs(106, 130).addBox(-3.0F, -2.0F, -10.0F, 1.0F, 2.0F, 1.0F),
            PartPose.offset(0.0F, 6.0F, -11.0F)
        );

        /*
         * Nose.
         */
        head.addOrReplaceChild(
            "nose",
            CubeListBuilder.create()
                .texOffs(10, 130).addBox(-3.0F, -2.0F, -1.0F, 6.0F, 3.0F, 2.0F),
            PartPose.offset(0.0F, -1.0F, -23.0F)
        );

        /*
         * Brow parts, each carrying a crystal.
         */
        final PartDefinition leftBrowPart = head.addOrReplaceChild(
            "left_brow",
            CubeListBuilder.create()
                .texOffs(208, 118).addBox(-9.0F, -2.0F, -1.5F, 9.0F, 4.0F, 3.0F),
            PartPose.offset(10.0F, -9.0F, -13.5F)
        );
        // The crystal is a child of the brow, not the head, so its offset is measured from the
        // brow pivot at head-space (10, -9, -13.5). That puts it at head x 10 - 3.316 = 6.684.
        // Rotations are in radians: -0.25 about x and 0.45 (about 26 degrees) about z. They tilt a
        // 2 by 3 by 2 spike whose box runs from y -3 up to its base at 0.
        leftBrowPart.addOrReplaceChild(
            "left_brow_crystal",
            CubeListBuilder.create()
                .texOffs(50, 130).addBox(-1.0F, -3.0F, -1.0F, 2.0F, 3.0F, 2.0F),
            PartPose.offsetAndRotation(
                -3.316F, -1.346F, -0.186F,
                -0.25F, 0.0F, 0.45F
            )
        );

        // The right brow mirrors the left: its pivot x is -10 instead of 10, and its box starts at
        // x 0 rather than -9. In head space the right brow covers -10 to -1 and the left covers 1
        // to 10. Both share the texture region at (208, 118).
        final PartDefinition rightBrowPart = head.addOrReplaceChild(
            "right_brow",
            CubeListBuilder.create()
                .texOffs(208, 118).addBox(0.0F, -2.0F, -1.5F, 9.0F, 4.0F, 3.0F),
            PartPose.offset(-10.0F, -9.0F, -13.5F)
        );
        // Only the x offset and z rotation are negated here. Because this crystal hangs from the
        // right brow, the offset of 3.316 lands at head x -6.684, the mirror of the left crystal.
        rightBrowPart.addOrReplaceChild(
            "right_brow_crystal",
            CubeListBuilder.create()
                .texOffs(50, 130).addBox(-1.0F, -3.0F, -1.0F, 2.0F, 3.0F, 2.0F),
            PartPose.offsetAndRotation(
                3.316F, -1.346F, -0.186F,
                -0.25F, 0.0F, -0.45F
            )
        );

        /*
         * Eyelids.
         */

        // Left eyelid.
        head.addOrReplaceChild(
            "left_eyelid",
            CubeListBuilder.create()
                .texOffs(86, 130).addBox(-2.5F, 0.0F, -0.5F, 5.0F, 3.0F, 1.0F),
            PartPose.offset(5.5F, -7.0F, -13.5F)
        );

        // Right eyelid.
        head.addOrReplaceChild(
            "right_eyelid",
            CubeListBuilder.create()
                .texOffs(86, 130).addBox(-2.5F, 0.0F, -0.5F, 5.0F, 3.0F, 1.0F),
            // Mirrored the x-coordinate, -5.5F instead of 5.5F
            PartPose.offset(-5.5F, -7.0F, -13.5F)
        );

        /*
         * Ears.
         */
        head.addOrReplaceChild(
            "left_ear",
            CubeListBuilder.create()
                .texOffs(38, 130).addBox(-2.0F, -3.0F, -1.0F, 4.0F, 3.0F, 2.0F)
                .texOffs(98, 130).addBox(-1.0F, -4.0F, -1.0F, 2.0F, 1.0F, 2.0F),
            PartPose.offset(8.0F, -9.0F, -5.0F)
        );
        // The ears' boxes are centred on x: the base spans -2 to 2, and the 2-wide top spans -1 to
        // 1, sitting from y -4 to -3 above a base from -3 to 0. Because of that centring, flipping
        // the pivot x is enough to mirror the part.
        head.addOrReplaceChild(
            "right_ear",
            CubeListBuilder.create()
                .texOffs(38, 130).addBox(-2.0F, -3.0F, -1.0F, 4.0F, 3.0F, 2.0F)
                .texOffs(98, 130).addBox(-1.0F, -4.0F, -1.0F, 2.0F, 1.0F, 2.0F),
            // Mirrored the x-coordinate, -8.0F instead of 8.0F
            PartPose.offset(-8.0F, -9.0F, -5.0F)
        );

        /*
         * Cheek tufts.
         */
        head.addOrReplaceChild(
            "left_cheek_tuft_0",
            CubeListBuilder.create()
                .texOffs(192, 118).addBox(-2.0F, -5.0F, -2.0F, 4.0F, 5.0F, 4.0F)
                .texOffs(58, 130).addBox(-1.0F, -7.0F, -1.0F, 2.0F, 3.0F, 2.0F),
            PartPose.offsetAndRotation(8.0F, 4.0F, -4.0F, -1.45F, 0.0F, 0.45F)
        );
        // This mirrors left_cheek_tuft_0, with the x offset and z rotation negated. -0.0F equals
        // 0.0F, so the y rotation is unchanged. The x rotation of -1.45 radians, about 83 degrees,
        // tips the tuft's upward-built boxes nearly horizontal.
        head.addOrReplaceChild(
            "right_cheek_tuft_0",
            CubeListBuilder.create()
                .texOffs(192, 118).addBox(-2.0F, -5.0F, -2.0F, 4.0F, 5.0F, 4.0F)
                .texOffs(58, 130).addBox(-1.0F, -7.0F, -1.0F, 2.0F, 3.0F, 2.0F),
            PartPose.offsetAndRotation(-8.0F, 4.0F, -4.0F, -1.45F, -0.0F, -0.45F)
        );
        // The second tuft pair uses the same boxes and texture regions as the first. It sits 4
        // units higher (y 0 instead of 4) and 1 unit further back (z -3 instead of -4), with a
        // smaller x tilt of -1.25 and a wider z tilt of 0.6.
        head.addOrReplaceChild(
            "left_cheek_tuft_1",
            CubeListBuilder.create()
                .texOffs(192, 118).addBox(-2.0F, -5.0F, -2.0F, 4.0F, 5.0F, 4.0F)
                .texOffs(58, 130).addBox(-1.0F, -7.0F, -1.0F, 2.0F, 3.0F, 2.0F),
            PartPose.offsetAndRotation(8.0F, 0.0F, -3.0F, -1.25F, 0.0F, 0.6F)
        );
        // This mirrors left_cheek_tuft_1, with the same sign flips as the first pair.
        head.addOrReplaceChild(
            "right_cheek_tuft_1",
            CubeListBuilder.create()
                .texOffs(192, 118).addBox(-2.0F, -5.0F, -2.0F, 4.0F, 5.0F, 4.0F)
                .texOffs(58, 130).addBox(-1.0F, -7.0F, -1.0F, 2.0F, 3.0F, 2.0F),
            PartPose.offsetAndRotation(-8.0F, 0.0F, -3.0F, -1.25F, -0.0F, -0.6F)
        );

        /*
         * Tail.
         */
        body.addOrReplaceChild(
            "tail",
            CubeListBuilder.create()
                .texOffs(172, 118).addBox(-3.0F, -2.0F, 0.0F, 6.0F, 5.0F, 4.0F),
            PartPose.offset(0.0F, -8.0F, 7.0F)
        );

        /*
         * Legs.
         */
        final PartDefinition leftFrontUpperLeg = body.addOrReplaceChild(
            "front_left_upper",
            CubeListBuilder.create()
                .texOffs(156, 0).addBox(-7.0F, -4.0F, -7.0F, 14.0F, 24.0F, 14.0F),
            PartPose.offset(13.0F, -6.0F, -27.0F)
        );
        // The lower segment's pivot at y 20 is the bottom face of the upper box, which spans y -4
        // to 20. The segments therefore stack without a gap, and bending the upper leg carries the
        // lower leg and paw with it. The name lower repeats under each upper leg, which is fine
        // because addOrReplaceChild only replaces a same-named child of the same parent.
        final PartDefinition leftFrontLowerLeg = leftFrontUpperLeg.addOrReplaceChild(
            "lower",
            CubeListBuilder.create()
                .texOffs(126, 72).addBox(-6.0F, 0.0F, -6.0F, 12.0F, 8.0F, 12.0F),
            PartPose.offset(0.0F, 20.0F, 0.0F)
        );
        // The paw pivots at y 8, the bottom of the 8-tall lower box. Its main box spans z -9 to 7.
        // Four 2 by 3 by 3 toes sit just in front of it, at z -12 to -9 and at x -6, -3, 0 and 3,
        // with 1-unit gaps between them. In body space the leg therefore runs from y -6 - 4 = -10
        // down to -6 + 20 + 8 + 6 = 28, a 38-unit leg.
        leftFrontLowerLeg.addOrReplaceChild(
            "paw",
            CubeListBuilder.create()
                .texOffs(66, 72).addBox(-7.0F, 0.0F, -9.0F, 14.0F, 6.0F, 16.0F)
                .texOffs(0, 130).addBox(-6.0F, 3.0F, -12.0F, 2.0F, 3.0F, 3.0F)
                .texOffs(0, 130).addBox(-3.0F, 3.0F, -12.0F, 2.0F, 3.0F, 3.0F)
                .texOffs(0, 130).addBox(0.0F, 3.0F, -12.0F, 2.0F, 3.0F, 3.0F)
                .texOffs(0, 130).addBox(3.0F, 3.0F, -12.0F, 2.0F, 3.0F, 3.0F),
            PartPose.offset(0.0F, 8.0F, 0.0F)
        );

        // The right front leg copies the left with only the pivot x changed, from 13 to -13. The
        // upper and lower boxes are centred on x 0, so they need no other change.
        final PartDefinition rightFrontUpperLeg = body.addOrReplaceChild(
            "front_right_upper",
            CubeListBuilder.create()
                .texOffs(156, 0).addBox(-7.0F, -4.0F, -7.0F, 14.0F, 24.0F, 14.0F),
            PartPose.offset(-13.0F, -6.0F, -27.0F)
        );
        // This uses the same lower segment and y 20 pivot as the left front leg.
        final PartDefinition rightFrontLowerLeg = rightFrontUpperLeg.addOrReplaceChild(
            "lower",
            CubeListBuilder.create()
                .texOffs(126, 72).addBox(-6.0F, 0.0F, -6.0F, 12.0F, 8.0F, 12.0F),
            PartPose.offset(0.0F, 20.0F, 0.0F)
        );
        // The right toes are the left toes mirrored about x 0: a toe from x to x + 2 becomes -(x +
        // 2) to -x. So -6 maps to 4, -3 to 1, 0 to -2 and 3 to -5, listed in that matching order.
        // The main paw box already spans -7 to 7.
        rightFrontLowerLeg.addOrReplaceChild(
            "paw",
            CubeListBuilder.create()
                .texOffs(66, 72).addBox(-7.0F, 0.0F, -9.0F, 14.0F, 6.0F, 16.0F)
                .texOffs(0, 130).addBox(4.0F, 3.0F, -12.0F, 2.0F, 3.0F, 3.0F)
                .texOffs(0, 130).addBox(1.0F, 3.0F, -12.0F, 2.0F, 3.0F, 3.0F)
                .texOffs(0, 130).addBox(-2.0F, 3.0F, -12.0F, 2.0F, 3.0F, 3.0F)
                .texOffs(0, 130).addBox(-5.0F, 3.0F, -12.0F, 2.0F, 3.0F, 3.0F),
            PartPose.offset(0.0F, 8.0F, 0.0F)
        );

        // Hind legs differ from front legs only in the upper segment. It is 16 deep instead of 14
        // (z -8 to 8), uses its own texture region at (96, 0), and pivots at z 3, 30 units behind
        // the front legs at -27.
        final PartDefinition leftHindUpperLeg = body.addOrReplaceChild(
            "hind_left_upper",
            CubeListBuilder.create()
                .texOffs(96, 0).addBox(-7.0F, -4.0F, -8.0F, 14.0F, 24.0F, 16.0F),
            PartPose.offset(13.0F, -6.0F, 3.0F)
        );
        // The pivot sits at y 20, at the bottom of the 24-tall upper box, as on the front legs.
        final PartDefinition leftHindLowerLeg = leftHindUpperLeg.addOrReplaceChild(
            "lower",
            CubeListBuilder.create()
                .texOffs(126, 72).addBox(-6.0F, 0.0F, -6.0F, 12.0F, 8.0F, 12.0F),
            PartPose.offset(0.0F, 20.0F, 0.0F)
        );
        // The toes use the left-side x layout, matching the front left paw.
        leftHindLowerLeg.addOrReplaceChild(
            "paw",
            CubeListBuilder.create()
                .texOffs(66, 72).addBox(-7.0F, 0.0F, -9.0F, 14.0F, 6.0F, 16.0F)
                .texOffs(0, 130).addBox(-6.0F, 3.0F, -12.0F, 2.0F, 3.0F, 3.0F)
                .texOffs(0, 130).addBox(-3.0F, 3.0F, -12.0F, 2.0F, 3.0F, 3.0F)
                .texOffs(0, 130).addBox(0.0F, 3.0F, -12.0F, 2.0F, 3.0F, 3.0F)
                .texOffs(0, 130).addBox(3.0F, 3.0F, -12.0F, 2.0F, 3.0F, 3.0F),
            PartPose.offset(0.0F, 8.0F, 0.0F)
        );

        // This mirrors the left hind leg by negating only the pivot x.
        final PartDefinition rightHindUpperLeg = body.addOrReplaceChild(
            "hind_right_upper",
            CubeListBuilder.create()
                .texOffs(96, 0).addBox(-7.0F, -4.0F, -8.0F, 14.0F, 24.0F, 16.0F),
            PartPose.offset(-13.0F, -6.0F, 3.0F)
        );
        // The lower segment and the paw below repeat the right front leg's values, mirrored toe
        // order included.
        final PartDefinition rightHindLowerLeg = rightHindUpperLeg.addOrReplaceChild(
            "lower",
            CubeListBuilder.create()
                .texOffs(126, 72).addBox(-6.0F, 0.0F, -6.0F, 12.0F, 8.0F, 12.0F),
            PartPose.offset(0.0F, 20.0F, 0.0F)
        );
        rightHindLowerLeg.addOrReplaceChild(
            "paw",
            CubeListBuilder.create()
                .texOffs(66, 72).addBox(-7.0F, 0.0F, -9.0F, 14.0F, 6.0F, 16.0F)
                .texOffs(0, 130).addBox(4.0F, 3.0F, -12.0F, 2.0F, 3.0F, 3.0F)
                .texOffs(0, 130).addBox(1.0F, 3.0F, -12.0F, 2.0F, 3.0F, 3.0F)
                .texOffs(0, 130).addBox(-2.0F, 3.0F, -12.0F, 2.0F, 3.0F, 3.0F)
                .texOffs(0, 130).addBox(-5.0F, 3.0F, -12.0F, 2.0F, 3.0F, 3.0F),
            PartPose.offset(0.0F, 8.0F, 0.0F)
        );

        /*
         * Crystal collar.
         */
        body.addOrReplaceChild(
            "left_collar_crystal_0",
            CubeListBuilder.create()
                .texOffs(174, 72).addBox(-4.0F, -12.0F, -4.0F, 8.0F, 12.0F, 8.0F)
                .texOffs(60, 118).addBox(-2.5F, -17.0F, -2.5F, 5.0F, 6.0F, 5.0F)
                .texOffs(66, 130).addBox(-1.0F, -19.0F, -1.0F, 2.0F, 3.0F, 2.0F),
            PartPose.offsetAndRotation(10.32F, -13.26F, -30.486F, -0.15F, 0.0F, 0.55F)
        );
        // Collar crystals stack three boxes along -y: an 8 by 12 by 8 base from y -12 to 0, a
        // 5-wide middle from -17 to -11, and a 2-wide tip from -19 to -16. Each box overlaps the
        // one below by 1 unit. All are centred on the pivot, so the mirror needs only a negated x
        // offset and z rotation. The 0.55 radian z tilt is about 31.5 degrees.
        body.addOrReplaceChild(
            "right_collar_crystal_0",
            CubeListBuilder.create()
                .texOffs(174, 72).addBox(-4.0F, -12.0F, -4.0F, 8.0F, 12.0F, 8.0F)
                .texOffs(60, 118).addBox(-2.5F, -17.0F, -2.5F, 5.0F, 6.0F, 5.0F)
                .texOffs(66, 130).addBox(-1.0F, -19.0F, -1.0F, 2.0F, 3.0F, 2.0F),
            PartPose.offsetAndRotation(-10.32F, -13.26F, -30.486F, -0.15F, -0.0F, -0.55F)
        );

        // The second collar pair is a 6 by 9 by 6 crystal with a 3-wide cap from y -12 to -8,
        // overlapping the base by 1 unit. It sits lower, at y -7.544, and leans further out, 1.0
        // radian (about 57 degrees) about z.
        body.addOrReplaceChild(
            "left_collar_crystal_1",
            CubeListBuilder.create()
                .texOffs(182, 100).addBox(-3.0F, -9.0F, -3.0F, 6.0F, 9.0F, 6.0F)
                .texOffs(232, 118).addBox(-1.5F, -12.0F, -1.5F, 3.0F, 4.0F, 3.0F),
            PartPose.offsetAndRotation(12.732F, -7.544F, -31.546F, -0.2F, 0.0F, 1.0F)
        );
        body.addOrReplaceChild(
            "right_collar_crystal_1",
            CubeListBuilder.create()
                .texOffs(182, 100).addBox(-3.0F, -9.0F, -3.0F, 6.0F, 9.0F, 6.0F)
                .texOffs(232, 118).addBox(-1.5F, -12.0F, -1.5F, 3.0F, 4.0F, 3.0F),
            PartPose.offsetAndRotation(-12.732F, -7.544F, -31.546F, -0.2F, -0.0F, -1.0F)
        );
        // The smallest collar pair, 3 by 4 by 3 with a 1-wide tip, leans 1.3 radians (close to 75
        // degrees) about z. Its pivot is at y -1.8, the lowest of the three collar pairs.
        body.addOrReplaceChild(
            "left_collar_crystal_2",
            CubeListBuilder.create()
                .texOffs(244, 118).addBox(-1.5F, -4.0F, -1.5F, 3.0F, 4.0F, 3.0F)
                .texOffs(110, 130).addBox(-0.5F, -5.0F, -0.5F, 1.0F, 2.0F, 1.0F),
            PartPose.offsetAndRotation(14.281F, -1.8F, -31.075F, -0.1F, 0.0F, 1.3F)
        );
        body.addOrReplaceChild(
            "right_collar_crystal_2",
            CubeListBuilder.create()
                .texOffs(244, 118).addBox(-1.5F, -4.0F, -1.5F, 3.0F, 4.0F, 3.0F)
                .texOffs(110, 130).addBox(-0.5F, -5.0F, -0.5F, 1.0F, 2.0F, 1.0F),
            PartPose.offsetAndRotation(-14.281F, -1.8F, -31.075F, -0.1F, -0.0F, -1.3F)
        );

        /*
         * Back crystals.
         */
        body.addOrReplaceChild(
            "left_spine_crystal_0",
            CubeListBuilder.create()
                .texOffs(174, 72).addBox(-4.0F, -12.0F, -4.0F, 8.0F, 12.0F, 8.0F)
                .texOffs(60, 118).addBox(-2.5F, -17.0F, -2.5F, 5.0F, 6.0F, 5.0F)
                .texOffs(66, 130).addBox(-1.0F, -19.0F, -1.0F, 2.0F, 3.0F, 2.0F),
            PartPose.offsetAndRotation(5.71F, -18.064F, -28.199F, -0.2F, 0.0F, 0.3F)
        );
        // Spine crystals reuse the collar's shapes and texture regions box for box. Pair 0 matches
        // collar pair 0, pairs 1 and 2 match collar pair 1, and pair 4 matches collar pair 2. From
        // front to back, the pivots run from z -28.199 to 2.891, and the x tilt grows from -0.2 to
        // -0.45.
        body.addOrReplaceChild(
            "right_spine_crystal_0",
            CubeListBuilder.create()
                .texOffs(174, 72).addBox(-4.0F, -12.0F, -4.0F, 8.0F, 12.0F, 8.0F)
                .texOffs(60, 118).addBox(-2.5F, -17.0F, -2.5F, 5.0F, 6.0F, 5.0F)
                .texOffs(66, 130).addBox(-1.0F, -19.0F, -1.0F, 2.0F, 3.0F, 2.0F),
            PartPose.offsetAndRotation(-5.71F, -18.064F, -28.199F, -0.2F, -0.0F, -0.3F)
        );

        body.addOrReplaceChild(
            "left_spine_crystal_1",
            CubeListBuilder.create()
                .texOffs(182, 100).addBox(-3.0F, -9.0F, -3.0F, 6.0F, 9.0F, 6.0F)
                .texOffs(232, 118).addBox(-1.5F, -12.0F, -1.5F, 3.0F, 4.0F, 3.0F),
            PartPose.offsetAndRotation(4.035F, -12.615F, -20.773F, -0.3F, 0.0F, 0.35F)
        );
        body.addOrReplaceChild(
            "right_spine_crystal_1",
            CubeListBuilder.create()
                .texOffs(182, 100).addBox(-3.0F, -9.0F, -3.0F, 6.0F, 9.0F, 6.0F)
                .texOffs(232, 118).addBox(-1.5F, -12.0F, -1.5F, 3.0F, 4.0F, 3.0F),
            PartPose.offsetAndRotation(-4.035F, -12.615F, -20.773F, -0.3F, -0.0F, -0.35F)
        );

        // Pair 2 repeats pair 1's boxes, but sits lower and further back, at y -10.912 and z
        // -12.2.
        body.addOrReplaceChild(
            "left_spine_crystal_2",
            CubeListBuilder.create()
                .texOffs(182, 100).addBox(-3.0F, -9.0F, -3.0F, 6.0F, 9.0F, 6.0F)
                .texOffs(232, 118).addBox(-1.5F, -12.0F, -1.5F, 3.0F, 4.0F, 3.0F),
            PartPose.offsetAndRotation(3.873F, -10.912F, -12.2F, -0.35F, 0.0F, 0.35F)
        );
        body.addOrReplaceChild(
            "right_spine_crystal_2",
            CubeListBuilder.create()
                .texOffs(182, 100).addBox(-3.0F, -9.0F, -3.0F, 6.0F, 9.0F, 6.0F)
                .texOffs(232, 118).addBox(-1.5F, -12.0F, -1.5F, 3.0F, 4.0F, 3.0F),
            PartPose.offsetAndRotation(-3.873F, -10.912F, -12.2F, -0.35F, -0.0F, -0.35F)
        );

        // Pair 3 is the only place this shape appears: a 5 by 6 by 5 box from y -6 to 0 with a
        // 2-wide tip from -8 to -5. It uses texture regions (80, 118) and (74, 130).
        body.addOrReplaceChild(
            "left_spine_crystal_3",
            CubeListBuilder.create()
                .texOffs(80, 118).addBox(-2.5F, -6.0F, -2.5F, 5.0F, 6.0F, 5.0F)
                .texOffs(74, 130).addBox(-1.0F, -8.0F, -1.0F, 2.0F, 3.0F, 2.0F),
            PartPose.offsetAndRotation(4.289F, -11.053F, -3.876F, -0.4F, 0.0F, 0.35F)
        );
        body.addOrReplaceChild(
            "right_spine_crystal_3",
            CubeListBuilder.create()
                .texOffs(80, 118).addBox(-2.5F, -6.0F, -2.5F, 5.0F, 6.0F, 5.0F)
                .texOffs(74, 130).addBox(-1.0F, -8.0F, -1.0F, 2.0F, 3.0F, 2.0F),
            PartPose.offsetAndRotation(-4.289F, -11.053F, -3.876F, -0.4F, -0.0F, -0.35F)
        );

        // Pair 4 reuses the collar's smallest crystal and is the rearmost spine pair.
        body.addOrReplaceChild(
            "left_spine_crystal_4",
            CubeListBuilder.create()
                .texOffs(244, 118).addBox(-1.5F, -4.0F, -1.5F, 3.0F, 4.0F, 3.0F)
                .texOffs(110, 130).addBox(-0.5F, -5.0F, -0.5F, 1.0F, 2.0F, 1.0F),
            PartPose.offsetAndRotation(3.933F, -12.785F, 2.891F, -0.45F, 0.0F, 0.3F)
        );
        body.addOrReplaceChild(
            "right_spine_crystal_4",
            CubeListBuilder.create()
                .texOffs(244, 118).addBox(-1.5F, -4.0F, -1.5F, 3.0F, 4.0F, 3.0F)
                .texOffs(110, 130).addBox(-0.5F, -5.0F, -0.5F, 1.0F, 2.0F, 1.0F),
            PartPose.offsetAndRotation(-3.933F, -12.785F, 2.891F, -0.45F, -0.0F, -0.3F)
        );

        /*
         * Flank shards.
         */
        body.addOrReplaceChild(
            "left_flank_shard_0",
            CubeListBuilder.create()
                .texOffs(50, 130).addBox(-1.0F, -3.0F, -1.0F, 2.0F, 3.0F, 2.0F),
            PartPose.offsetAndRotation(12.78F, -7.726F, -15.0F, 0.0F, 0.0F, 1.35F)
        );
        // Flank shards are single 2 by 3 by 2 boxes from the brow crystals' texture region, (50,
        // 130). They are tilted 1.3 to 1.35 radians about z, so they lie nearly on their sides
        // along the body at x ±12.3 to ±12.8.
        body.addOrReplaceChild(
            "right_flank_shard_0",
            CubeListBuilder.create()
                .texOffs(50, 130).addBox(-1.0F, -3.0F, -1.0F, 2.0F, 3.0F, 2.0F),
            PartPose.offsetAndRotation(-12.78F, -7.726F, -15.0F, 0.0F, -0.0F, -1.35F)
        );
        // The rear shard pair also turns 0.2 radians about x, while the front pair has no x
        // rotation.
        body.addOrReplaceChild(
            "left_flank_shard_1",
            CubeListBuilder.create()
                .texOffs(50, 130).addBox(-1.0F, -3.0F, -1.0F, 2.0F, 3.0F, 2.0F),
            PartPose.offsetAndRotation(12.347F, -2.541F, -3.652F, 0.2F, 0.0F, 1.3F)
        );
        body.addOrReplaceChild(
            "right_flank_shard_1",
            CubeListBuilder.create()
                .texOffs(50, 130).addBox(-1.0F, -3.0F, -1.0F, 2.0F, 3.0F, 2.0F),
            PartPose.offsetAndRotation(-12.347F, -2.541F, -3.652F, 0.2F, -0.0F, -1.3F)
        );

        // UVs are scaled by these sizes, so every box's UV block must fit inside them. A box's
        // block is 2 × (depth + width) wide and depth + height tall from its texOffs corner. For
        // example, the small crystal at (244, 118), 3 by 4 by 3, needs 2 × (3 + 3) = 12 columns,
        // ending exactly at 256, and 7 rows, ending at 125.
        return LayerDefinition.create(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }
}
