/*
 * Exposes one permission name string as a constant, grouped under a nested permission class.
 */
package com.quasanix.milotto;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.app.milotto.permission.C2D_MESSAGE"; 
    }
}
