/*
 * Holds the application's map-receive permission name as a string constant.
 */
package com.belneto.pepmerchant;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.belneto.pepmerchant.permission.MAPS_RECEIVE";
    }
}
