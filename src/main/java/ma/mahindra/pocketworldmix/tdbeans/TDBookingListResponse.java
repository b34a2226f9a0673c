/*
 * Declares no fields or methods, so Gson parses any JSON object into an empty instance.
 */
package ma.mahindra.pocketworldmix.tdbeans;

public class TDBookingListResponse {

}
