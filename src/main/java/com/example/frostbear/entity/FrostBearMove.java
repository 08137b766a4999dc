package com.example.frostbear.entity;

/**
 * Every scripted move the FrostBear can play, with its duration in ticks.
 */
public enum FrostBearMove {
    NONE(0),
    /** Claw swipes followed by a bite. */
    MAUL(36),
    ROAR(50),
    /** Sweeping frost-breath cone. */
    BREATH(52),
    SLAM(30),
    CHARGE_WINDUP(20),
    CHARGE(24),
    STUNNED(50),
    ICE_RING(30),
    LEAP_CROUCH(20),
    LEAP(44),
    /** Enrage-only: freezing blast at every exposed player nearby. */
    CATACLYSM(75),
    TRANSITION(50);

    // Move ticks at which the key moments of the moves happen.
    public static final int MAUL_SWIPE_1 = 15;
    public static final int MAUL_SWIPE_2 = 23;
    public static final int MAUL_BITE = 31;
    public static final int ROAR_BLAST = 20;
    public static final int BREATH_EXHALE = 16;
    public static final int BREATH_END = 48;
    public static final int SLAM_IMPACT = 16;
    public static final int RING_BURST = 18;
    public static final int LEAP_LAND_RECOVERY = 12;
    public static final int CATACLYSM_RELEASE = 60;

    /**
     * Length of the move in ticks; the key-moment ticks above must stay below the duration of
     * their move.
     */
    public final int duration;

    FrostBearMove(int duration) {
        this.duration = duration;
    }

    /**
     * Maps a stored ordinal back to a move; any out-of-range id yields NONE, so the declaration
     * order of the constants above must not change.
     */
    public static FrostBearMove byId(int id) {
        FrostBearMove[] moves = values();
        return id >= 0 && id < moves.length ? moves[id] : NONE;
    }
}
