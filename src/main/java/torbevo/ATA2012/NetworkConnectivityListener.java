package torbevo.ATA2012;

/**
 * Named as the type of an unused field in EventList and SpeakerHandler; nothing calls it.
 */
public class NetworkConnectivityListener {
}
