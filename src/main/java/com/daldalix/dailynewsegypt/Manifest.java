/*
 * Holds one permission name as a string constant in a nested class.
 */
package com.daldalix.dailynewsegypt;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.example.gcm.permission.C2D_MESSAGE";
    }
}
