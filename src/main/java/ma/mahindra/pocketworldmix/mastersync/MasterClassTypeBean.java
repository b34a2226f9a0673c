/*
 * Wraps one master list: a record count string and its MasterRecordBean list.
 */
package ma.mahindra.pocketworldmix.mastersync;

import java.util.ArrayList;

public class MasterClassTypeBean {

	/**
	 * Set independently of MasterRecord, so nothing here keeps it equal to that list's size.
	 */
	private String NoOfMasterRecord;
	private ArrayList<MasterRecordBean> MasterRecord;

	public ArrayList<MasterRecordBean> getMasterRecord() {
		return MasterRecord;
	}

	public void setMasterRecord(ArrayList<MasterRecordBean> masterRecord) {
		this.MasterRecord = masterRecord;
	}

	public String getNoOfMasterRecord() {
		return NoOfMasterRecord;
	}

	public void setNoOfMasterRecord(String noOfMasterRecord) {
		NoOfMasterRecord = noOfMasterRecord;
	}

}
