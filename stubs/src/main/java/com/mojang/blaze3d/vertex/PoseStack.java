// Stand-in for Blaze3D's PoseStack: the transform stack; nothing is drawn here, so it holds no matrices.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
