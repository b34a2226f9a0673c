/*
 * Holds the app's custom map-receive permission name as a string constant.
 */
package ma.mahindra.pocketworldmix;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="ma.mahindra.pocketworldmix.permission.MAPS_RECEIVE";
    }
}
