// Stand-in for Minecraft's FoodProperties: what eating an item gives.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, boolean canAlwaysEat) {
    public static class Builder {
        private int nutrition;
        private boolean canAlwaysEat;

        public Builder nutrition(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        /** The stand-in keeps no saturation. */
        public Builder saturationModifier(float saturationModifier) { return this; }

        public Builder alwaysEdible() {
            this.canAlwaysEat = true;
            return this;
        }

        public FoodProperties build() {
            return new FoodProperties(nutrition, canAlwaysEat);
        }
    }
}
