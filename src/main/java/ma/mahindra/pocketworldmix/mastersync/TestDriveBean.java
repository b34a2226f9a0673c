/*
 * Groups two lists of count-plus-records blocks, one of TestDriveMGToReleaseMap and one of
 * TestDriveReleaseToquestionMap; both lists are null until set.
 */
package ma.mahindra.pocketworldmix.mastersync;

import java.util.ArrayList;

public class TestDriveBean {

    /**
     * Each field shares its name with its element type. Java resolves the name as a type inside
     * the generic brackets, so the declaration compiles, but renaming one of them needs care.
     */
    private ArrayList<TestDriveMGToReleaseMap> TestDriveMGToReleaseMap;

    private ArrayList<TestDriveReleaseToquestionMap> TestDriveReleaseToquestionMap;

    public ArrayList<TestDriveMGToReleaseMap> getTestDriveMGToReleaseMap ()
    {
        return TestDriveMGToReleaseMap;
    }

    public void setTestDriveMGToReleaseMap (ArrayList<TestDriveMGToReleaseMap> TestDriveMGToReleaseMap)
    {
        this.TestDriveMGToReleaseMap = TestDriveMGToReleaseMap;
    }

    public ArrayList<TestDriveReleaseToquestionMap> getTestDriveReleaseToquestionMap ()
    {
        return TestDriveReleaseToquestionMap;
    }

    public void setTestDriveReleaseToquestionMap (ArrayList<TestDriveReleaseToquestionMap> TestDriveReleaseToquestionMap)
    {
        this.TestDriveReleaseToquestionMap = TestDriveReleaseToquestionMap;
    }
}
