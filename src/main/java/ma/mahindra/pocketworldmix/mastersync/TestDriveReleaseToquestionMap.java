/*
 * Has the same shape as TestDriveMGToReleaseMap: a declared record count next to a list of
 * MasterRecordBean entries.
 */
package ma.mahindra.pocketworldmix.mastersync;

import java.util.ArrayList;

public class TestDriveReleaseToquestionMap {

    /**
     * An int that reads 0 when never set and is independent of the list, which stays null until
     * set and is never checked against it.
     */
    private int CountOfMasterRecords;

    private ArrayList<MasterRecordBean> MasterRecord;

    public int getCountOfMasterRecords() {
        return CountOfMasterRecords;
    }

    public void setCountOfMasterRecords(int countOfMasterRecords) {
        CountOfMasterRecords = countOfMasterRecords;
    }

    public ArrayList<MasterRecordBean> getMasterRecord ()
    {
        return MasterRecord;
    }

    public void setMasterRecord (ArrayList<MasterRecordBean> MasterRecord)
    {
        this.MasterRecord = MasterRecord;
    }

}
