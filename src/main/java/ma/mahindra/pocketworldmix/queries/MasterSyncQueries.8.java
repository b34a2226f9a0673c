package ma.mahindra.pocketworldmix.queries;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.CorporateDetail;
import ma.mahindra.pocketworldmix.mastersync.MasterClassTypeBean;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;

public class MasterSyncQueries<T> {

    private static final String LOG_TAG;
    private SQLiteDatabase mSqLiteDatabase;

    /**
     * Returns SaleType list from DB.
     *
     * @return {@link ArrayList}
     * @throws RuntimeException
     */
    public ArrayList<CodeDescriptionBean> getSalesTypeBean() throws RuntimeException {
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean;
        openDatabase();
        Cursor cursor = mSqLiteDatabase.query("MASTER_SALE_TYPE", new String[]{
                        "Description", "Code"}, null, null, null,
                null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                codeDescriptionBean = new CodeDescriptionBean();
                codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                codeDescriptionBean.setDescription(cursor.getString(cursor
                        .getColumnIndex("Description")));
                list.add(codeDescriptionBean);
            } while (cursor.moveToNext());
        }
        // The "Select" placeholder with an empty code is added last but placed at index 0, so it
        // stays first, ahead of all rows from the table.
        codeDescriptionBean = new CodeDescriptionBean("Select", "", false);
        list.add(0, codeDescriptionBean);
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * Returns Pricing type list from DB.
     *
     * @return {@link ArrayList}
     * @throws RuntimeException
     */
    public ArrayList<CodeDescriptionBean> getPricingTypeBean() throws RuntimeException {
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean;
        openDatabase();
        Cursor cursor = mSqLiteDatabase.query("MASTER_PRICE_TYPE", new String[]{
                        "Description", "Code"}, null, null, null,
                null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {

                codeDescriptionBean = new CodeDescriptionBean();
                codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                codeDescriptionBean.setDescription(cursor.getString(cursor
                        .getColumnIndex("Description")));
                list.add(codeDescriptionBean);

            } while (cursor.moveToNext());
        }
        // The placeholder is put at index 0, so it comes before every row from the table, even
        // when the table is empty.
        codeDescriptionBean = new CodeDescriptionBean("Select", "", false);
        list.add(0, codeDescriptionBean);
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * Returns the registration type options, marking the one matching the given code.
     */
    public ArrayList<CodeDescriptionBean> getRegisterTypeList(String registrationCode) {
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean = null;
        codeDescriptionBean = new CodeDescriptionBean("Personal", "PER", false);
        // The match ignores case, and a null code leaves every option unselected.
        if (registrationCode != null && registrationCode.equalsIgnoreCase(codeDescriptionBean
                .getCode())) {
            codeDescriptionBean.setSelected(true);
        }
        list.add(codeDescriptionBean);
        // Personal and Commercial are kept in this fixed order. At most one can match, because
        // their codes differ.
        codeDescriptionBean = new CodeDescriptionBean("Commercial", "COM", false);
        if (registrationCode != null && registrationCode.equalsIgnoreCase(codeDescriptionBean
                .getCode())) {
            codeDescriptionBean.setSelected(true);
        }
        list.add(codeDescriptionBean);

        return list;
    }

    /**
     * Returns the "registered by" options, marking the one matching the given code.
     */
    public ArrayList<CodeDescriptionBean> getRegisterByList(String registrationBy) {
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean = null;
        codeDescriptionBean = new CodeDescriptionBean("Dealer", "DLR", false);
        if (registrationBy != null && registrationBy.equalsIgnoreCase(codeDescriptionBean
                .getCode())) {
            codeDescriptionBean.setSelected(true);
        }
        list.add(codeDescriptionBean);

        codeDescriptionBean = new CodeDescriptionBean("Self", "SELF", false);
        if (registrationBy != null && registrationBy.equalsIgnoreCase(codeDescriptionBean
                .getCode())) {
            codeDescriptionBean.setSelected(true);
        }
        list.add(codeDescriptionBean);

        return list;
    }

    /**
     * Returns the insurance type options, marking the one matching the given code.
     */
    public ArrayList<CodeDescriptionBean> getInsuranceTypeList(String insuranceTypeCode) {
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean = null;
        // The code "COM" here means Comprehensive. The same code means Commercial in the
        // registration type list.
        codeDescriptionBean = new CodeDescriptionBean("Comprehensive", "COM",
                false);
        if (insuranceTypeCode != null && insuranceTypeCode.equalsIgnoreCase(codeDescriptionBean
                .getCode())) {
            codeDescriptionBean.setSelected(true);
        }
        list.add(codeDescriptionBean);
        codeDescriptionBean = new CodeDescriptionBean("Nil", "NIL", false);
        if (insuranceTypeCode != null && insuranceTypeCode.equalsIgnoreCase(codeDescriptionBean
                .getCode())) {
            codeDescriptionBean.setSelected(true);
        }
        list.add(codeDescriptionBean);
        return list;
    }

    /**
     * Returns the "insurance by" options, marking the one matching the given code.
     */
    public ArrayList<CodeDescriptionBean> getInsuranceByList(String registrationBy) {
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean = null;
        codeDescriptionBean = new CodeDescriptionBean("Dealer", "DLR", false);
        if (registrationBy != null && registrationBy.equalsIgnoreCase(codeDescriptionBean
                .getCode())) {
            codeDescriptionBean.setSelected(true);
        }
        list.add(codeDescriptionBean);

        codeDescriptionBean = new CodeDescriptionBean("Self", "SELF", false);
        if (registrationBy != null && registrationBy.equalsIgnoreCase(codeDescriptionBean
                .getCode())) {
            codeDescriptionBean.setSelected(true);
        }
        list.add(codeDescriptionBean);

        return list;
    }

    /**
     * Returns the "finance by" options, marking the one matching the given code.
     */
    public ArrayList<CodeDescriptionBean> getFinanceByList(String finNoneDesc) {
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean = null;
        // Self comes before Dealer here, the reverse of the order in the registration and
        // insurance lists.
        codeDescriptionBean = new CodeDescriptionBean("Self", "SELF", false);
        // The match ignores case, and a null value leaves both options unselected.
        if (finNoneDesc != null && finNoneDesc.equalsIgnoreCase(codeDescriptionBean.getCode())) {
            codeDescriptionBean.setSelected(true);
        }
        list.add(codeDescriptionBean);

        codeDescriptionBean = new CodeDescriptionBean("Dealer", "DLR", false);
        if (finNoneDesc != null && finNoneDesc.equalsIgnoreCase(codeDescriptionBean.getCode())) {
            codeDescriptionBean.setSelected(true);
        }
        list.add(codeDescriptionBean);

        return list;
    }

    /**
     * Returns relationship list from DB.
     *
     * @return {@link ArrayList}
     * @throws RuntimeException
     */
    public ArrayList<CodeDescriptionBean> getRelationshipTypeBean() throws RuntimeException {
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean;
        openDatabase();
        Cursor cursor = mSqLiteDatabase.query("MASTER_RELATIONSHIP", new String[]{
                        "Description", "Code"}, null, null, null,
                null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {

                codeDescriptionBean = new CodeDescriptionBean();
                codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                codeDescriptionBean.setDescription(cursor.getString(cursor
                        .getColumnIndex("Description")));
                list.add(codeDescriptionBean);

            } while (cursor.moveToNext());
        }
        // The placeholder goes to index 0, ahead of the table rows, so the list always has at
        // least one entry.
        codeDescriptionBean = new CodeDescriptionBean("Select", "", false);
        list.add(0, codeDescriptionBean);
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * Returns paymentModeType list from DB.
     *
     * @return {@link ArrayList}
     * @throws RuntimeException
     */
    public ArrayList<CodeDescriptionBean> getPaymentModeType() throws RuntimeException {
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean;
        openDatabase();
        Cursor cursor = mSqLiteDatabase.query("MASTER_PAYMENT_MODE", new String[]{
                        "Description", "Code"}, null, null, null,
                null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {

                codeDescriptionBean = new CodeDescriptionBean();
                codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                codeDescriptionBean.setDescription(cursor.getString(cursor
                        .getColumnIndex("Description")));
                list.add(codeDescriptionBean);

            } while (cursor.moveToNext());
        }
        // The placeholder is placed at index 0, so it stays first whatever the table holds.
        codeDescriptionBean = new CodeDescriptionBean("Select", "", false);
        list.add(0, codeDescriptionBean);
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * Returns FinancerList list from DB.
     *
     * @return {@link ArrayList}
     * @throws RuntimeException
     */
    public ArrayList<CodeDescriptionBean> getFinancerList() throws RuntimeException {
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean;
        openDatabase();
        Cursor cursor = mSqLiteDatabase.query("MASTER_FINANCER_DETAILS", new String[]{
                        "Description", "Code"}, null, null, null,
                null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {

                codeDescriptionBean = new CodeDescriptionBean();
                codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                codeDescriptionBean.setDescription(cursor.getString(cursor
                        .getColumnIndex("Description")));
                list.add(codeDescriptionBean);

            } while (cursor.moveToNext());
        }
        // The placeholder is placed first, so the list is never empty.
        codeDescriptionBean = new CodeDescriptionBean("Select", "", false);
        list.add(0, codeDescriptionBean);
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * Returns getInsurance list from DB.
     *
     * @return {@link ArrayList}
     * @throws RuntimeException
     */
    public ArrayList<CodeDescriptionBean> getInsuranceList() throws RuntimeException {
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean;
        openDatabase();
        // This table uses its own column names, which are mapped onto code and description.
        Cursor cursor = mSqLiteDatabase.query("MASTER_INSURANCE", new String[]{
                        "insuranceDesc",
                        "insuranceCode"}, null, null, null,
                null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {

                codeDescriptionBean = new CodeDescriptionBean();
                codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex(
                        "insuranceCode")));
                codeDescriptionBean.setDescription(cursor.getString(cursor
                        .getColumnIndex("insuranceDesc")));
                list.add(codeDescriptionBean);
            } while (cursor.moveToNext());
        }
        // The placeholder is placed at index 0, ahead of the table rows.
        codeDescriptionBean = new CodeDescriptionBean("Select", "", false);
        list.add(0, codeDescriptionBean);
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * Returns FI Details by enquiry code list from DB.
     *
     * @param enquiryID
     * @return {@link ArrayList} of financer code and fi descriptions.
     */
    public ArrayList<String> getFIDetailsByEnquiryCode(String enquiryID) {

        ArrayList<String> fiDetails = new ArrayList<String>();
        try {
            openDatabase();
            Cursor cursor = mSqLiteDatabase.rawQuery("select * from " +
                    "APP_FI_DONE_TABLE WHERE enquiry_id = ?", new String[]{String.valueOf(enquiryID)});

            // Only the first row for the enquiry is read, and only while its sync_flag is exactly
            // "No" (case-sensitive). In every other case the list comes back empty.
            if (cursor.moveToFirst() && cursor.getString(cursor.getColumnIndex
                    ("sync_flag")).equals("No")) {
                String financierCode = cursor.getString(cursor.getColumnIndex
                        ("financiar_code"));
                String FIDoneStatus = cursor.getString(cursor.getColumnIndex
                        ("fi_done_status"));
                String downPayment = cursor.getString(cursor.getColumnIndex
                        ("down_payment"));
                String financeAmount = cursor.getString(cursor.getColumnIndex
                        ("finance_amount"));
                // The order is financier code, FI done status, down payment, finance amount.
                // Callers read the values by these positions.
                fiDetails.add(financierCode);
                fiDetails.add(FIDoneStatus);
                fiDetails.add(downPayment);
                fiDetails.add(financeAmount);
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fiDetails;
    }

    /**
     * Returns FI Details of given enquiry id.
     *
     * @param enquiryID
     * @return {@link ArrayList} consists of FI Detail string array.
     */
    public ArrayList<String> updateFIDetailsByEnquiryCode(String enquiryID) {

        ArrayList<String> fiDetails = new ArrayList<String>();
        try {
            openDatabase();
            Cursor cursor = mSqLiteDatabase.rawQuery("select * from APP_FI_DONE_TABLE WHERE " +
                    "enquiry_id = ?", new String[]{String.valueOf(enquiryID)});

            // Only the first row is read, and only while its sync_flag is exactly "No". Otherwise
            // the list is empty.
            if (cursor.moveToFirst() && cursor.getString(cursor.getColumnIndex
                    ("sync_flag")).equals("No")) {
                String financierCode = cursor.getString(cursor.getColumnIndex
                        ("financiar_code"));
                String FIDoneStatus = cursor.getString(cursor.getColumnIndex
                        ("fi_done_status"));
                String downPayment = cursor.getString(cursor.getColumnIndex
                        ("down_payment"));
                String financeAmount = cursor.getString(cursor.getColumnIndex
                        ("finance_amount"));
                // The order is financier code, FI done status, down payment, finance amount.
                // Callers read the values by position.
                fiDetails.add(financierCode);
                fiDetails.add(FIDoneStatus);
                fiDetails.add(downPayment);
                fiDetails.add(financeAmount);
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fiDetails;
    }

    /**
     * Returns SeatingCapacity for EBooking from the model group variants, or from the
     * commercial table when the purchase type is not "P".
     *
     * @param registrationTypeCode
     * @param enquiryBean
     * @return {@link ArrayList}
     */
    public ArrayList<CodeDescriptionBean> getSeatingCapacityForEBooking(String registrationTypeCode,
                                                                        String commercialType, FlatEnquiryBean enquiryBean, String purchaseType) {
        try {
            openDatabase();

            String SQL_QUERY;
            ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();

            // A null purchase type is handled like "P" and reads the model group variant table.
            // Any other value reads the commercial table, whose column names differ, so the same
            // test is repeated when the rows are read.
            if (purchaseType == null || purchaseType.equalsIgnoreCase("P")) {
                SQL_QUERY = "SELECT * "
                        + "FROM MODELGROUP_VARIENT "
                        + "WHERE modelvariantcd = ? "
                        + "AND modelgroupcd = ?"
                        + "  GROUP BY seating_capacity";
            } else {
                SQL_QUERY = "SELECT * "
                        + "FROM MASTER_COMMERCIAL_INTERESTED "
                        + "WHERE ModelVariantCode = ? "
                        + "AND ModelGroupCode = ?"
                        + "  GROUP BY SeatingCapacity";
            }
            // The first bound value fills the variant-code placeholder and the second fills the
            // group-code placeholder.
            Cursor cursor = mSqLiteDatabase.rawQuery(SQL_QUERY, new String[]{
                    String.valueOf(commercialType), String.valueOf(registrationTypeCode)});
            Log.d(LOG_TAG, SQL_QUERY);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String seatingCapacity;
                    if (purchaseType == null || purchaseType.equalsIgnoreCase("P")) {
                        seatingCapacity = cursor.getString(cursor
                                .getColumnIndex("seating_capacity"));
                    } else {
                        seatingCapacity = cursor.getString(cursor
                                .getColumnIndex("SeatingCapacity"));
                    }
                    // The capacity is used as both code and description, so the list shows the raw
                    // value.
                    CodeDescriptionBean codeDescription = new CodeDescriptionBean();
                    codeDescription.setCode(seatingCapacity);
                    codeDescription.setDescription(seatingCapacity);
                    list.add(codeDescription);
                } while (cursor.moveToNext());
                cursor.close();
            }
            // The "Select" entry is put at index 0 even when no rows matched, so the list is never
            // empty on success.
            CodeDescriptionBean codeDescriptionBean = new CodeDescriptionBean("Select", "", false);
            list.add(0, codeDescriptionBean);
            return list;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Only a failure in the lookup gives null instead of a list.
        return null;
    }

    /**
     * Replaces the family size master records.
     *
     * @param beanList
     */
    public void insertFamilySizeMaster(ArrayList<MasterClassTypeBean> beanList) {
        try {
            openDatabase();
            // Each sync replaces the whole table, so no row from an earlier sync survives.
            mSqLiteDatabase.delete("MASTER_FAMILY_SIZE", null, null);
            // The table is cleared before the list is checked, so a null list or one whose first
            // entry is null or has no records leaves it empty. An empty list makes get(0) throw;
            // the catch below absorbs that and the table also stays empty. Only the records of the
            // first entry are stored.
            if (beanList != null && beanList.get(0) != null && beanList.get(0).getMasterRecord() != null) {
                for (MasterRecordBean mrb : beanList.get(0).getMasterRecord()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("Code", mrb.getCode());
                    contentValues.put("Description", mrb
                            .getDescription());
                    mSqLiteDatabase.insert("MASTER_FAMILY_SIZE", null,
                            contentValues);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Returns Family size list from DB for Master_Family_Size.
     *
     * @return {@link ArrayList}
     */
    public ArrayList<CodeDescriptionBean> getFamilySizeMaster() {
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        try {
            openDatabase();
            String SQL_QUERY = "SELECT * "
                    + "FROM MASTER_FAMILY_SIZE";
            Log.d(LOG_TAG, SQL_QUERY);

            Cursor cursor = mSqLiteDatabase.rawQuery(SQL_QUERY, null);
            // An empty table gives an empty list, with no placeholder. A failure returns the rows
            // read so far.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CodeDescriptionBean codeDescription = new CodeDescriptionBean();
                    codeDescription.setDescription(cursor.getString(cursor
                            .getColumnIndex("Description")));
                    codeDescription.setCode(cursor.getString(cursor
                            .getColumnIndex("Code")));
                    list.add(codeDescription);
                } while (cursor.moveToNext());
                cursor.close();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return list;
    }

    /**
     * Replaces the number-of-cars-owned master records.
     *
     * @param beanList
     */
    public void insertNoOfCarsOwnedMaster(ArrayList<MasterClassTypeBean> beanList) {
        try {
            openDatabase();
            // Each sync replaces the whole table rather than merging into it.
            mSqLiteDatabase.delete("MASTER_NOOF_CARS_OWNED", null, null);
            // The table is cleared before this check, so a null list, a null first entry or an
            // empty list (get(0) throws and is caught) all leave it empty. Only the first entry's
            // records are stored.
            if (beanList != null && beanList.get(0) != null && beanList.get(0).getMasterRecord() != null) {
                for (MasterRecordBean mrb : beanList.get(0).getMasterRecord()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("Code", mrb.getCode());
                    contentValues.put("Description", mrb
                            .getDescription());
                    mSqLiteDatabase.insert("MASTER_NOOF_CARS_OWNED", null,
                            contentValues);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Returns No of Own Car list from DB for Master_No_Of_Car_owned.
     *
     * @return {@link ArrayList}
     */
    public ArrayList<CodeDescriptionBean> getNoOfOwnCarMaster() {
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        try {
            openDatabase();
            String SQL_QUERY = "SELECT * "
                    + "FROM MASTER_NOOF_CARS_OWNED";
            Log.d(LOG_TAG, SQL_QUERY);

            Cursor cursor = mSqLiteDatabase.rawQuery(SQL_QUERY, null);
            // An empty table gives an empty list, with no placeholder. A failure returns the rows
            // collected so far.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CodeDescriptionBean codeDescription = new CodeDescriptionBean();
                    codeDescription.setDescription(cursor.getString(cursor
                            .getColumnIndex("Description")));
                    codeDescription.setCode(cursor.getString(cursor
                            .getColumnIndex("Code")));
                    list.add(codeDescription);
                } while (cursor.moveToNext());
                cursor.close();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return list;
    }

    /**
     * Returns Persona Type list from DB.
     *
     * @return {@link ArrayList}
     * @throws RuntimeException
     */
    public ArrayList<CodeDescriptionBean> getPersonaTypeDetails() throws RuntimeException {
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean;
        openDatabase();
        Cursor cursor = mSqLiteDatabase.query("MASTER_PERSONA_DETAILS", new String[]{
                        "Description", "Code"}, null, null, null,
                null, null);

        // Unlike the other master lists, no "Select" placeholder is added here. An empty table
        // gives an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {

                codeDescriptionBean = new CodeDescriptionBean();
                codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                codeDescriptionBean.setDescription(cursor.getString(cursor
                        .getColumnIndex("Description")));
                list.add(codeDescriptionBean);

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * Inserts Persona details into MASTER_Persona detail TABLE.
     * A record code has the form "code-modelGroup-activeIndicator".
     *
     * @param beanList
     */
    public void insertPersonaTypeMaster(ArrayList<MasterClassTypeBean> beanList) {
        try {
            openDatabase();
            mSqLiteDatabase.delete("MASTER_PERSONA_DETAILS", null, null);
            // The table is cleared before this check. A null list, a null first entry or an empty
            // list (get(0) throws and is caught) leaves it empty, and only the first entry's
            // records are read.
            if (beanList != null && beanList.get(0) != null && beanList.get(0).getMasterRecord() != null) {
                for (MasterRecordBean personaType : beanList.get(0).getMasterRecord()) {
                    ContentValues contentValues = new ContentValues();
                    // A null or empty code still inserts a row, with only the description set.
                    if (personaType.getCode() != null && !personaType.getCode().equalsIgnoreCase("")) {
                        // For example, "P1-MG01-Y" stores Code "P1", modelgroupcd "MG01" and
                        // activeIndicator "Y". A code with fewer parts leaves the later columns
                        // unset, and parts after the third are dropped.
                        String[] arrayCodes = personaType.getCode().split("-");
                        if (arrayCodes != null && arrayCodes.length > 0) {
                            contentValues.put("Code", arrayCodes[0]);
                        }
                        if (arrayCodes != null && arrayCodes.length > 1) {
                            contentValues.put("modelgroupcd", arrayCodes[1]);
                        }
                        if (arrayCodes != null && arrayCodes.length > 2) {
                            contentValues.put("activeIndicator", arrayCodes[2]);
                        }
                    }

                    contentValues.put("Description", personaType
                            .getDescription());

                    mSqLiteDatabase.insert("MASTER_PERSONA_DETAILS", null, contentValues);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Returns persona type description from code.
     *
     * @param code
     * @return String
     */
    public String getPersonaTypeDetailsFromCode(String code) {
        String description = "";
        if (code != null) {
            try {
                this.openDatabase();
                // Only active personas are matched. GROUP BY collapses duplicate rows for the same
                // code, so the first description found is returned.
                String qry = "SELECT Description FROM "
                        + "MASTER_PERSONA_DETAILS" + " WHERE " + "Code"
                        + "=? AND activeIndicator ='Y'"
                        + " GROUP BY " + "Code";
                Log.v(LOG_TAG, qry);
                Cursor crs = mSqLiteDatabase.rawQuery(qry, new String[]{code});
                if (crs != null && crs.moveToFirst()) {
                    description = crs.getString(crs
                            .getColumnIndex("Description"));

                }
                if (crs != null) {
                    crs.close();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return description;
    }

    /**
     * Returns the value of the given column of MODELGROUP_VARIENT for the colour, variant and
     * group codes.
     *
     * @param columnName
     * @param colorCode
     * @param modelVariantCode
     * @param modelGroupCode
     * @return the value from the first matching row, or an empty string
     */
    public String getMODELGROUP_VARIENT_ByName(String columnName, String colorCode,
                                               String modelVariantCode, String modelGroupCode) {
        this.openDatabase();
        String colorDescription = "";
        // The column name is put into the SQL text directly, not bound, so it must name a real
        // column of MODELGROUP_VARIENT.
        String qry = "SELECT " + columnName + " " +
                "FROM  MODELGROUP_VARIENT where colorcd = ?"
                + " AND modelvariantcd = ? AND " +
                "modelgroupcd = ?";

        // String.valueOf turns a null argument into the text "null", so a null code matches only a
        // stored "null".
        Cursor cursor = mSqLiteDatabase.rawQuery(qry, new String[]{String.valueOf(colorCode),
                String.valueOf(modelVariantCode), String.valueOf(modelGroupCode)});
        // With several matching rows, only the first is read. No match gives an empty string.
        if (cursor != null && cursor.moveToFirst()) {
            colorDescription = cursor.getString(cursor
                    .getColumnIndex(columnName));
        }
        if (cursor != null) {
            cursor.close();
        }
        return colorDescription;
    }

    /*****************************************************************************************************************************************************************
     *Corporate
     *****************************************************************************************************************************************************************/
    /**
     * Inserts data into Master_Corporate_category.
     *
     * @param masterRecordBeanList
     */
    public void insertCorporateCategory(ArrayList<MasterRecordBean> masterRecordBeanList) {
        try {
            openDatabase();
            // The table is cleared before the flag check, so a batch whose first record is
            // inactive leaves no categories at all.
            mSqLiteDatabase.delete("MASTER_CORP_CATEGORY", null, null);
            // The whole batch is stored only if its first record is active. The flags of the other
            // records are copied as they are, not checked. A null flag on the first record throws,
            // the exception is caught, and the table stays empty.
            if (masterRecordBeanList != null && masterRecordBeanList.get(0) != null && masterRecordBeanList.get(0).getActiveflag().equalsIgnoreCase("Y")) {
                for (MasterRecordBean record : masterRecordBeanList) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("activeflag", record.getActiveflag());
                    contentValues.put("corporateCategory", record.getCorporateCategory1());
                    contentValues.put("corporateCategorytype", record.getCorporateCategorytype());

                    mSqLiteDatabase.insert("MASTER_CORP_CATEGORY", null, contentValues);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Returns the corporate category of the given corporate code and type.
     *
     * @param corpCode
     * @param corporateCategoryType
     * @return the category, or null if none matches
     */
    public String getcorpCategoryByCode(String corpCode, String corporateCategoryType) {

        // The result stays null, not empty, when no row matches.
        String corpCategory = null;
        this.openDatabase();
        String Qry = "SELECT * "
                + "FROM  " + "MASTER_CORPORATE_DETAILS" + " " +
                "WHERE " + "corp_code" + " = ? AND " +
                "corp_type_code" + " = ?";

        Cursor cursor = mSqLiteDatabase.rawQuery(Qry, new String[]{String.valueOf(corpCode),
                String.valueOf(corporateCategoryType)});
        // Only the first matching row's corp_cat is read.
        if (cursor != null && cursor.moveToFirst()) {
            corpCategory = cursor.getString(cursor.getColumnIndex("corp_cat"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return corpCategory;
    }

    /**
     * Returns those corporate details whose category is mapped to the given category type.
     *
     * @param corporateDetailsList
     * @return {@link ArrayList}
     * @throws RuntimeException
     */
    public ArrayList<CorporateDetail> getCorporateCatMapped(ArrayList<CorporateDetail> corporateDetailsList, String corporateCategoryType) throws RuntimeException {

        ArrayList<CorporateDetail> corporateDetailList = new ArrayList<CorporateDetail>();
        openDatabase();
        Cursor cursor = null;
        // Each detail is kept only if at least one category row matches its category and the given
        // type. The input order is kept.
        for (CorporateDetail corporateDetail : corporateDetailsList) {
            String qry = "SELECT * "
                    + "FROM  " + "MASTER_CORP_CATEGORY" + " "
                    + "WHERE " + "corporateCategory" + " = ? AND "
                    + "corporateCategorytype" + " = ?";
            cursor = mSqLiteDatabase.rawQuery(qry, new String[]{
                    String.valueOf(corporateDetail.getCorporateCategory()),
                    String.valueOf(corporateCategoryType)});
            // Only the row count is checked, so several matching rows keep the detail just once.
            if (cursor != null && cursor.getCount() > 0) {
                corporateDetailList.add(corporateDetail);
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return corporateDetailList;
    }

    /**
     * Returns the value of a column from the given table where a field equals the given value.
     *
     * @param tableName
     * @param returnColumnName
     * @param fieldName
     * @param value
     * @return the value found, or an empty string
     */
    public String getCodeFromNameForAll(String tableName, String returnColumnName, String fieldName, String value) {
        String description = "";
        // A null value skips the lookup and returns an empty string. Any exception also returns an
        // empty string.
        if (value != null) {
            try {
                this.openDatabase();
                // The table and column names are joined into the SQL text as they are given. Only
                // the value is bound as a parameter, so callers must pass real identifiers.
                String qry = "SELECT " + returnColumnName + " FROM "
                        + tableName + " WHERE " + fieldName
                        + "=? GROUP BY " + returnColumnName;
                Log.v(LOG_TAG, qry);
                Cursor crs = mSqLiteDatabase.rawQuery(qry, new String[]{value});
                if (crs != null && crs.moveToFirst()) {
                    description = crs.getString(crs
                            .getColumnIndex(returnColumnName));
                }
                if (crs != null) {
                    crs.close();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return description;
    }

    private void closeDatabase() {
    }
}
