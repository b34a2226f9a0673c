package ma.mahindra.pocketworldmix.interfaces;

import java.util.ArrayList;

/**
 * Interface to get server response
 *
 * @param <T> type of the returned beans
 */
public interface IServerConnnectionResponseInterface<T> {

	/**
	 * Gets the updated details beans and the response message from the server
	 *
	 * @param updateDetailsDBBean updated details beans
	 * @param responseMessage     response message
	 */
	void getServerResponse(ArrayList<T> updateDetailsDBBean, String responseMessage);
}
