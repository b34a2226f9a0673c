package ma.mahindra.pocketworldmix.queries;

import java.util.List;

import org.json.JSONException;

/**
 * Callback delivering the rows read by a query, typed by T.
 */
public interface CallBackInterface<T> {

    /**
     *
     * @param readList list of table entries read as per WHERE clause specified.
     */
    public void readList(List<T> readList) throws JSONException;
}
