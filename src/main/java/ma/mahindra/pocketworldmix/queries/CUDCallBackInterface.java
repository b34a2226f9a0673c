package ma.mahindra.pocketworldmix.queries;

/**
 * Callback for insert, update or delete results.
 */
public interface CUDCallBackInterface {

    /**
     *
     * @param rowID : value returned from the sqlite.
     */
    public void rowID(long rowID);
}
