package jp.co.velsavex.Simple44;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Generated from the manifest's custom permission; the name is prefixed with this package.
         */
        public static final String C2D_MESSAGE="jp.co.velsavex.Simple44.permission.C2D_MESSAGE";
    }
}
