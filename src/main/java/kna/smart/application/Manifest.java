package kna.smart.application;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * Permission string scoped to this package, for C2D messages.
     */
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="kna.smart.application.permission.C2D_MESSAGE";
    }

}
