/*
 * Pairs a declared record count with a list of MasterRecordBean entries.
 */
package ma.mahindra.pocketworldmix.mastersync;

import java.util.ArrayList;

public class TestDriveMGToReleaseMap {

    /**
     * Defaults to 0 and is stored apart from the list, so it need not equal MasterRecord.size();
     * nothing here compares the two.
     */
    private int CountOfMasterRecords;

    private ArrayList<MasterRecordBean> MasterRecord;

    public ArrayList<MasterRecordBean> getMasterRecord ()
    {
        return MasterRecord;
    }

    public void setMasterRecord (ArrayList<MasterRecordBean> MasterRecord)
    {
        this.MasterRecord = MasterRecord;
    }

    public int getCountOfMasterRecords() {
        return CountOfMasterRecords;
    }

    public void setCountOfMasterRecords(int countOfMasterRecords) {
        CountOfMasterRecords = countOfMasterRecords;
    }
}
