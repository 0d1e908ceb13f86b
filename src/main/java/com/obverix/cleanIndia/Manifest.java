/*
 * Declares one permission name as a constant that code can reference.
 */
package com.obverix.cleanIndia;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="renrivia.renrivia2.permission.C2D_MESSAGE";
    }
}
