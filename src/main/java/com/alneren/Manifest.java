/*
 * Holds a custom permission name as a constant string for code reference.
 */
package com.alneren;

public final class Manifest {

    public static final class permission {
        public static final String MAPS_RECEIVE = "com.alneren.permission.MAPS_RECEIVE";
    }
}
