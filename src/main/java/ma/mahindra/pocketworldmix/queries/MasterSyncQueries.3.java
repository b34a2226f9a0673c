package ma.mahindra.pocketworldmix.queries;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.ColorNameRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.OtherConsiderationRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.SeatingCapacityRecyclerAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.mastersync.CampaignDetailsBean;
import ma.mahindra.pocketworldmix.mastersync.ConsiderMakeModelDetailsBean;
import ma.mahindra.pocketworldmix.mastersync.GetAllImagesBean;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;
import ma.mahindra.pocketworldmix.mastersync.OwnedVehileBean;
import ma.mahindra.pocketworldmix.mastersync.TDCancelReasonBean;

public class MasterSyncQueries<T> {

    private static final String LOG_TAG;
    private SQLiteDatabase mSqLiteDatabase;
    private Context mContext;

    /**
     * Returns the bitmap saved under imageName in the private "imageDir" folder, or the
     * owned_car_2 drawable when the name is empty, the file is missing or it cannot be opened. A
     * null name throws NullPointerException, which is not caught.
     */
    public Bitmap getDownloadedImageNew(String imageName) {
        try {
            Bitmap b = null;
            if (!imageName.equalsIgnoreCase("")) {
                ContextWrapper cw = new ContextWrapper(mContext.getApplicationContext());
                File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                File mypath = new File(directory, imageName);
                if (mypath.exists()) {
                    // The input stream is not closed after decoding.
                    b = BitmapFactory.decodeStream(new FileInputStream(mypath));
                    return b;
                }
            }
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        }
        return BitmapFactory.decodeResource(mContext.getResources(), R.drawable.owned_car_2);
    }

    /**
     * Returns the folder's absolute path, not the file's, and only when the named file is present;
     * otherwise returns null.
     */
    public String getImagePathIfAlreadyExists(String imageName) {
        try {
            if (!imageName.equalsIgnoreCase("")) {
                ContextWrapper cw = new ContextWrapper(mContext.getApplicationContext());
                File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                File mypath = new File(directory, imageName);
                if (mypath.exists()) {
                    return directory.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Deletes the named file from the private "imageDir" folder when it exists; an empty name does
     * nothing.
     */
    public void deleteImageIfAlreadyExists(String imageName) {
        try {
            if (!imageName.equalsIgnoreCase("")) {
                ContextWrapper cw = new ContextWrapper(mContext.getApplicationContext());
                File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                File mypath = new File(directory, imageName);
                if (mypath.exists()) {
                    // The result of delete() is ignored, so the log line appears even if the
                    // delete failed.
                    mypath.delete();
                    Log.e(LOG_TAG, imageName + " deleted");
                } else {
                    Log.e(LOG_TAG, imageName + " not found");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes each image for the model in QuestionId order. The database is always closed
     * afterwards, even after an error, and the list may be partly filled.
     */
    public ArrayList<Bitmap> getImageNameforFeedBack(String modelNo) {

        ArrayList<Bitmap> imageBeenArrayList = new ArrayList<>();

        try {
            openDatabase();

            String query = "SELECT ImageName FROM MASTER_IMAGES WHERE ModelNo=? ORDER BY QuestionId";

            Cursor c = mSqLiteDatabase.rawQuery(query, new String[]{String.valueOf(modelNo)});

            if (c != null && c.moveToFirst()) {
                do {
                    // A missing image may add null or a fallback bitmap, depending on
                    // getDownloadedImage.
                    Bitmap getImages = getDownloadedImage(c.getString(c.getColumnIndex("ImageName")));
                    imageBeenArrayList.add(getImages);

                } while (c.moveToNext());
                c.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return imageBeenArrayList;
    }

    /**
     * method to get all models of the given make
     */
    public ArrayList<ConsiderMakeModelDetailsBean> getConsiderationMakeModelBean(OtherConsiderationRecylerAdapter.OtherConsiderationBean bean) {
        ArrayList<ConsiderMakeModelDetailsBean> considerMakeModelDetailsBeanList = new ArrayList<>();
        try {
            openDatabase();
            Cursor cursor;
            String query = "SELECT * FROM " + "MASTER_CONSIDERATION_MAKE_MODEL WHERE MakeCode = ? GROUP BY ModelDesc";

            Log.d(LOG_TAG, query);
            cursor = mSqLiteDatabase.rawQuery(query, new String[]{String.valueOf(bean.getMakeCode())});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ConsiderMakeModelDetailsBean considerMakeBean = new ConsiderMakeModelDetailsBean();
                    considerMakeBean.setMakeCode(cursor.getString(cursor
                            .getColumnIndex("MakeCode")));
                    considerMakeBean.setModelGroup(cursor.getString(cursor
                            .getColumnIndex("ModelGroup")));
                    considerMakeBean.setModelDesc(cursor.getString(cursor
                            .getColumnIndex("ModelDesc")));
                    considerMakeBean.setModelCode(cursor.getString(cursor
                            .getColumnIndex("ModelCode")));
                    considerMakeBean.setMake(cursor.getString(cursor
                            .getColumnIndex("Make")));
                    considerMakeModelDetailsBeanList.add(considerMakeBean);
                } while (cursor.moveToNext());
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return considerMakeModelDetailsBeanList;
    }

    /**
     * method to get all active campaign events
     */
    public ArrayList<CampaignDetailsBean> getCampaignEventMasterBean() {
        ArrayList<CampaignDetailsBean> considerMakeModelDetailsBeanList = new ArrayList<>();
        try {
            openDatabase();
            Cursor cursor;
            // Only rows flagged 'Y' are returned; the database is left open after this call.
            String query = "SELECT * FROM " + "MASTER_CAMPAIGN_EVENT WHERE activeflg = 'Y' ";

            Log.d(LOG_TAG, query);
            cursor = mSqLiteDatabase.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CampaignDetailsBean campaignDetailsBean = new CampaignDetailsBean();
                    campaignDetailsBean.setActiveflg(cursor.getString(cursor
                            .getColumnIndex("activeflg")));
                    campaignDetailsBean.setEventname(cursor.getString(cursor
                            .getColumnIndex("eventname")));
                    campaignDetailsBean.setEventcd(cursor.getString(cursor
                            .getColumnIndex("eventcd")));

                    considerMakeModelDetailsBeanList.add(campaignDetailsBean);
                } while (cursor.moveToNext());
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return considerMakeModelDetailsBeanList;
    }

    public ArrayList<SeatingCapacityRecyclerAdapter.SeatingCapacityBean> getSeatingCapacity(String modelGroupCode, String modelVariantCode, FlatEnquiryBean flatEnquiryBean) {
        Cursor c;
        try {
            ArrayList<SeatingCapacityRecyclerAdapter.SeatingCapacityBean> seatingCapacities = new ArrayList<>();
            openDatabase();
            // GROUP BY gives one entry for each seating capacity of the variant; activeIndicator
            // is not filtered here, unlike the colour queries.
            String selectQuery = "SELECT * FROM " + "MODELGROUP_VARIENT WHERE modelvariantcd = ? AND modelgroupcd = ?  GROUP BY seating_capacity";
            c = mSqLiteDatabase.rawQuery(selectQuery,
                    new String[]{String.valueOf(modelVariantCode), String.valueOf(modelGroupCode)});

            if (c != null && c.moveToFirst()) {
                do {
                    SeatingCapacityRecyclerAdapter.SeatingCapacityBean seatingCapacityBean;
                    String seatingCapacityName = c.getString(c.getColumnIndex("seating_capacity"));
                    seatingCapacityBean = new SeatingCapacityRecyclerAdapter.SeatingCapacityBean();

                    // "4" uses the five-seater images, and any value not listed here falls through
                    // to the nine-seater images.
                    if (seatingCapacityName.equalsIgnoreCase("4")) {
                        seatingCapacityBean.setName(seatingCapacityName);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_five_seater_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_five_seater_unselected);
                    } else if (seatingCapacityName.equalsIgnoreCase("5")) {
                        seatingCapacityBean.setName(seatingCapacityName);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_five_seater_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_five_seater_unselected);
                    } else if (seatingCapacityName.equalsIgnoreCase("6")) {
                        seatingCapacityBean.setName(seatingCapacityName);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_six_seater_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_six_seater_unselected);
                    } else if (seatingCapacityName.equalsIgnoreCase("7")) {
                        seatingCapacityBean.setName(seatingCapacityName);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_seven_seater_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_seven_seater_unselected);
                    } else if (seatingCapacityName.equalsIgnoreCase("7CC")) {
                        seatingCapacityBean.setName(seatingCapacityName);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_seven_cc_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_seven_cc_unselected);
                    } else if (seatingCapacityName.equalsIgnoreCase("7SF")) {
                        seatingCapacityBean.setName(seatingCapacityName);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_seven_sf_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_seven_sf_unslected);
                    } else if (seatingCapacityName.equalsIgnoreCase("8")) {
                        seatingCapacityBean.setName(seatingCapacityName);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_eight_seater_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_eight_seater_unselected);
                    } else if (seatingCapacityName.equalsIgnoreCase("9")) {
                        seatingCapacityBean.setName(seatingCapacityName);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_nine_seater_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_nine_seater_unselected);
                    } else {
                        seatingCapacityBean.setName(seatingCapacityName);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_nine_seater_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_nine_seater_unselected);
                    }

                    // Matching is case-insensitive, so "7cc" on the enquiry selects the "7CC" row.
                    if (flatEnquiryBean != null && flatEnquiryBean.getSeatingCapacity() != null
                            && seatingCapacityName.equalsIgnoreCase(flatEnquiryBean.getSeatingCapacity())) {
                        seatingCapacityBean.setSelected(true);
                    } else {
                        seatingCapacityBean.setSelected(false);
                    }
                    seatingCapacities.add(seatingCapacityBean);
                } while (c.moveToNext());
                c.close();
            }

            // Empty list when no rows match; null only after an exception.
            return seatingCapacities;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ArrayList<ColorNameRecylerAdapter.ModelColorBean> getColorCodeBean(String modelGroupCode, String modelVariantCode, FlatEnquiryBean flatEnquiryBean) {
        ArrayList<ColorNameRecylerAdapter.ModelColorBean> colorCodes;
        Cursor c;
        try {
            openDatabase();
            colorCodes = new ArrayList<>();
            // Only active rows, with one entry for each colour code.
            String selectQuery = "SELECT * FROM " + "MODELGROUP_VARIENT WHERE modelvariantcd = ? AND modelgroupcd = ? AND activeIndicator = 'Y' GROUP BY colorcd";

            Log.d(LOG_TAG, selectQuery);
            c = mSqLiteDatabase.rawQuery(selectQuery,
                    new String[]{String.valueOf(modelVariantCode), String.valueOf(modelGroupCode)});

            if (c != null && c.moveToFirst()) {
                do {
                    ColorNameRecylerAdapter.ModelColorBean colorCode = new ColorNameRecylerAdapter.ModelColorBean();
                    colorCode.setModelColorCode(c.getString(c
                            .getColumnIndex("colorcd")));
                    colorCode.setModelColor(c.getString(c
                            .getColumnIndex("hexCode")));

                    // A colour is marked selected only when the enquiry also has a seating
                    // capacity set; an enquiry with a colour but no seating capacity shows nothing
                    // selected.
                    if (flatEnquiryBean != null && flatEnquiryBean.getSeatingCapacity() != null &&
                            c.getString(c.getColumnIndex("colorcd"))
                                    .equalsIgnoreCase(flatEnquiryBean.getModelColor())) {
                        colorCode.setSelected(true);
                    } else {
                        colorCode.setSelected(false);
                    }
                    colorCodes.add(colorCode);
                } while (c.moveToNext());
                c.close();
                // Returns null rather than an empty list when no active colour matches, unlike the
                // seating-capacity variant below.
                return colorCodes;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ArrayList<ColorNameRecylerAdapter.ModelColorBean> getColorCodeBeanWithSeatingCapacity(String modelGroupCode, String modelVariantCode, String seatingCapacity, FlatEnquiryBean flatEnquiryBean) {
        ArrayList<ColorNameRecylerAdapter.ModelColorBean> colorCodes;
        Cursor c;
        try {
            openDatabase();
            colorCodes = new ArrayList<>();
            // Narrows the colours to one seating capacity; String.valueOf turns a null capacity
            // into "null", which matches nothing.
            String selectQuery = "SELECT * FROM MODELGROUP_VARIENT WHERE modelvariantcd = ? AND modelgroupcd = ? AND seating_capacity = ? AND activeIndicator = 'Y'  GROUP BY colorcd";

            c = mSqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(modelVariantCode),
                    String.valueOf(modelGroupCode), String.valueOf(seatingCapacity)});
            Log.d(LOG_TAG, selectQuery);

            if (c != null && c.moveToFirst()) {
                do {
                    ColorNameRecylerAdapter.ModelColorBean colorCode;

                    colorCode = new ColorNameRecylerAdapter.ModelColorBean();
                    colorCode.setModelColorCode(c.getString(c
                            .getColumnIndex("colorcd")));
                    colorCode.setModelColor(c.getString(c
                            .getColumnIndex("hexCode")));
                    colorCode.setModelColorName(c.getString(c.
                            getColumnIndex("color")));

                    // Same rule as getColorCodeBean: selection also needs a non-null seating
                    // capacity on the enquiry.
                    if (flatEnquiryBean != null && flatEnquiryBean.getSeatingCapacity() != null &&
                            c.getString(c.getColumnIndex("colorcd"))
                                    .equalsIgnoreCase(flatEnquiryBean.getModelColor())) {
                        colorCode.setSelected(true);
                    } else {
                        colorCode.setSelected(false);
                    }
                    colorCodes.add(colorCode);
                } while (c.moveToNext());
                c.close();
            }
            // Returns an empty list when nothing matches and null only after an exception.
            return colorCodes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ArrayList<OwnedVehileBean> getSpinnerOwnedCarModel(String makeCode) {
        Cursor c;
        try {
            ArrayList<OwnedVehileBean> ownedVehileBeens = new ArrayList<>();
            openDatabase();
            // One entry for each model description of the make.
            String selectQuery = "SELECT * FROM " + "MASTER_OWNED_MAKE_MODEL WHERE MakeCode = ?  GROUP BY ModelDesc";

            c = mSqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(makeCode)});

            if (c != null && c.moveToFirst()) {
                do {
                    OwnedVehileBean ownedVehileBean = new OwnedVehileBean();
                    ownedVehileBean.setMakeCode(c.getString(c
                            .getColumnIndex("MakeCode")));
                    ownedVehileBean.setModelGroupCode(c.getString(c
                            .getColumnIndex("ModelGroupCode")));
                    ownedVehileBean.setModelDesc(c.getString(c
                            .getColumnIndex("ModelDesc")));
                    ownedVehileBean.setMakeDesc(c.getString(c
                            .getColumnIndex("MakeDesc")));
                    ownedVehileBean.setModelCode(c.getString(c
                            .getColumnIndex("ModelCode")));

                    ownedVehileBeens.add(ownedVehileBean);
                } while (c.moveToNext());
                c.close();
            }

            return ownedVehileBeens;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads every MASTER_IMAGES row with no filter; database errors are passed to the caller.
     */
    public ArrayList<GetAllImagesBean> getGetAllImageBean() throws RuntimeException {
        Cursor c;
        GetAllImagesBean getAllImagesBean;
        ArrayList<GetAllImagesBean> getAllImagesBeen = new ArrayList<>();
        openDatabase();
        c = mSqLiteDatabase.query("MASTER_IMAGES", new String[]{"ImageName", "ModelNo",
                        "VersionNo", "QuestionId", "ImagePath"}, null, null,
                null, null, null);

        if (c != null && c.moveToFirst()) {
            do {
                getAllImagesBean = new GetAllImagesBean();

                getAllImagesBean.setImageName(c.getString(c
                        .getColumnIndex("ImageName")));

                getAllImagesBean.setModelNo(c.getString(c
                        .getColumnIndex("ModelNo")));

                getAllImagesBean.setVersionNo(c.getString(c
                        .getColumnIndex("VersionNo")));

                getAllImagesBean.setQuestionId(c.getString(c
                        .getColumnIndex("QuestionId")));

                getAllImagesBean.setImagePath(c.getString(c
                        .getColumnIndex("ImagePath")));

                getAllImagesBeen.add(getAllImagesBean);
            } while (c.moveToNext());

            c.close();

        }

        return getAllImagesBeen;
    }


    /**
     * get all cancellation reasons for TD
     */
    public ArrayList<TDCancelReasonBean> getALLCancelReasons() {
        ArrayList<TDCancelReasonBean> tdCancelReasonBeanArrayList = new ArrayList<>();
        // Opened outside the try, so a failure to open is passed to the caller; inactive reasons
        // are included, and the caller must filter on isActive.
        openDatabase();
        Cursor c = null;
        try {
            c = mSqLiteDatabase.query("MASTER_TEST_DRIVE_CANCELLATION_REASON", new String[]{"CancelBookingReasonId", "isActive",
                            "Reason", "Role"},
                    null, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                do {
                    TDCancelReasonBean tdCancelReasonBean = new TDCancelReasonBean();
                    tdCancelReasonBean.setCancelBookingReasonId(c.getString(c.getColumnIndex("CancelBookingReasonId")));
                    tdCancelReasonBean.setIsActive(c.getString(c.getColumnIndex("isActive")));
                    tdCancelReasonBean.setReason(c.getString(c.getColumnIndex("Reason")));
                    tdCancelReasonBean.setRole(c.getString(c.getColumnIndex("Role")));

                    tdCancelReasonBeanArrayList.add(tdCancelReasonBean);
                } while (c.moveToNext());
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tdCancelReasonBeanArrayList;
    }

    /**
     * selectedVarient is not used; questions depend only on the model group. Exceptions are not
     * caught, so the caller must handle them.
     */
    public ArrayList<MasterRecordBean> getFeedbackQuestion(String selectedModelgroup, String selectedVarient) throws RuntimeException {
        Cursor c;
        ArrayList<MasterRecordBean> masterRecordBeans = new ArrayList<>();
        openDatabase();

        // The subquery returns one ReleaseNo; if the model group maps to several releases, only
        // the first is used, and if it maps to none, the result is empty.
        String query = "SELECT * FROM MASTER_TD_RELEASE_TO_QUESTION_MAP WHERE ReleaseNo = (SELECT ReleaseNo FROM MASTER_TD_MG_TO_RELEASE_MAP WHERE ModelGroup = ?)";

        Log.v(LOG_TAG, query);

        c = mSqLiteDatabase.rawQuery(query, new String[]{String.valueOf(selectedModelgroup)});

        if (c != null && c.moveToFirst()) {
            do {
                MasterRecordBean masterRecordBean = new MasterRecordBean(
                        c.getInt(c.getColumnIndex("QuestionNo")),
                        c.getString(c.getColumnIndex("Description")),
                        c.getString(c.getColumnIndex("ReleaseNo")));
                masterRecordBeans.add(masterRecordBean);

            } while (c.moveToNext());
            c.close();
        }

        return masterRecordBeans;
    }

    public int getNumberOfFeedbackQuestionForSelectedModel(String selectedModelGroup, String type) throws RuntimeException {
        openDatabase();
        String query;
        String[] args;

        // Type "P" counts questions for the model group's release; any other type counts release
        // '001'. A null type throws.
        if (type.equalsIgnoreCase("P")) {
            query = "SELECT * FROM MASTER_TD_RELEASE_TO_QUESTION_MAP WHERE ReleaseNo = (SELECT ReleaseNo FROM MASTER_TD_MG_TO_RELEASE_MAP WHERE ModelGroup = ?)";
            args = new String[]{String.valueOf(selectedModelGroup)};
        } else {
            // Fixed release with no arguments, so selectedModelGroup is ignored here.
            query = "SELECT * FROM MASTER_TD_RELEASE_TO_QUESTION_MAP WHERE ReleaseNo = '001'";
            args = null;
        }

        Cursor cursor = mSqLiteDatabase.rawQuery(query, args);
        // Counts the rows by loading them all, because the query selects every column.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public ArrayList<OtherConsiderationRecylerAdapter.OtherConsiderationBean> getOtherConsiderationBeanArrayList(String modelGroup) {
        ArrayList<OtherConsiderationRecylerAdapter.OtherConsiderationBean> otherConsiderationBeens = new ArrayList<>();
        try {
            openDatabase();
            Cursor cursor, cursorImage;
            String query = "SELECT * FROM "
                    + "MASTER_CONSIDERATION_MAKE_MODEL WHERE ModelGroup = ? GROUP BY MakeCode";
            Log.d(LOG_TAG, query);
            cursor = mSqLiteDatabase.rawQuery(query, new String[]{String.valueOf(modelGroup)});
            // Placeholder with an empty make code; it is replaced only when a row with make code
            // "NN" is read.
            OtherConsiderationRecylerAdapter.OtherConsiderationBean otherConsiderationBean = new OtherConsiderationRecylerAdapter.OtherConsiderationBean("", "", null, false);
            if (cursor != null && cursor.moveToFirst()) {
                do {

                    String make = cursor.getString(cursor.getColumnIndex("Make"));
                    String makeCode = cursor.getString(cursor.getColumnIndex("MakeCode"));
                    // Each make's image is looked up by using its make code as ModelNo, with
                    // QuestionId fixed at 1; only the first matching row is used.
                    String fetchImageQuery = "SELECT * FROM MASTER_IMAGES WHERE ModelNo=? and QuestionId=1";
                    cursorImage = mSqLiteDatabase.rawQuery(fetchImageQuery, new String[]{String.valueOf(makeCode)});
                    // Stays empty when no image row exists, so getDownloadedImageNew falls back to
                    // the default drawable.
                    String imagename = "";
                    if (cursorImage != null && cursorImage.moveToFirst()) {
                        imagename = cursorImage.getString(cursorImage.getColumnIndex("ImageName"));
                        // Only closed when it has a first row; an empty image cursor is left open.
                        cursorImage.close();
                    }

                    // the "NN" (none) entry is kept aside and put first in the list
                    if (!makeCode.equalsIgnoreCase("NN")) {
                        otherConsiderationBeens.add(new OtherConsiderationRecylerAdapter.OtherConsiderationBean(make, makeCode, getDownloadedImageNew(imagename), false));
                    } else {
                        otherConsiderationBean = new OtherConsiderationRecylerAdapter.OtherConsiderationBean(make, makeCode, getDownloadedImageNew(imagename), false);
                    }


                } while (cursor.moveToNext());
                // Only a real "NN" row moves the placeholder to the front; if no "NN" row came
                // back, the placeholder keeps the empty make code and is dropped.
                if (otherConsiderationBean.getMakeCode().equalsIgnoreCase("NN"))
                    otherConsiderationBeens.add(0, otherConsiderationBean);
                cursor.close();
            } else {
                // With no rows for the model group, the list still gets a single "None" entry with
                // make code "NN" and the "novehicle9_1.png" image, so callers never see an empty
                // list from this branch.
                otherConsiderationBean = new OtherConsiderationRecylerAdapter.OtherConsiderationBean("None", "NN", getDownloadedImageNew("novehicle9_1.png"), false);
                if (otherConsiderationBean.getMakeCode().equalsIgnoreCase("NN"))
                    otherConsiderationBeens.add(0, otherConsiderationBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return otherConsiderationBeens;
    }
}
