/*
 * Permission name strings for cloud-to-device messaging and map reception.
 */
package torbevo.ATA2012;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="torbevo.ATA2012.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="com.example.mapdemo.permission.MAPS_RECEIVE";
    }
}
