/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package comp.android.acu_note_;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="comp.android.acu_note_.permission.C2D_MESSAGE";
    }
}
