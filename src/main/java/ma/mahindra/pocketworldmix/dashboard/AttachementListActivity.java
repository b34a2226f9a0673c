/*
 * Lists the attachments of one notification in a RecyclerView. onCreate copies the launching
 * intent's extras into static fields and sets up the toolbar. bind_data then searches
 * NotificationDetailsActivity.list_notificationDetails by category ID and notification ID and
 * copies the matching attachments' names, types and links into three parallel lists for
 * AttachementAdapter. Going back relaunches NotificationDetailsActivity in a cleared task and
 * passes the saved values back, so that screen's static list must already be filled before this
 * one opens.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.testdriveadapters.AttachementAdapter;
import ma.mahindra.pocketworldmix.tdbeans.AttachmentList;
import ma.mahindra.pocketworldmix.tdbeans.ImageList;
import ma.mahindra.pocketworldmix.tdbeans.NotificationList;
import ma.mahindra.pocketworldmix.tdbeans.NotificationResponse;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;

public class AttachementListActivity extends AppCompatActivity {
     /**
      * These static fields outlive the instance: backScreen reads them after onCreate, and a later
      * launch that skips a key keeps the value an earlier launch left.
      */
     public static int attachmentCount = 0;
     public static int notificationID = 0;
    public static  String str_selectedCategoryID = "";
    public static String str_selectedCategoryName = "";
    public static boolean str_readFlag = false;
     public static String str_view = "";
    public static String str_source = "";
    public static String str_expiryDate = "";
    public static String str_publishDate = "";
     public static String str_notificationDetails = "";
    public static String str_notificationTitle = "";
     public static  String videoLink = "";
      /**
       * Filled only in the Panel view; in other views they keep whatever an earlier launch stored.
       */
      public static  ArrayList<ImageList> list_images = new ArrayList<ImageList>();
     public static ArrayList<AttachmentList> list_attachement = new ArrayList<AttachmentList>();
    public static int imageListCount = 0;

    private LinearLayoutManager mLayoutManager;

    AttachementAdapter mAttachementAdapter;
    RecyclerView attachmentRecyclerView;
    List<AttachmentList> list_attachements;
    ImageButton btn_attachement;

    /**
     * Parallel lists: index k in each one describes the same attachment. bind_data creates them
     * anew on every call.
     */
    ArrayList<String> listName , listType , listLink;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_list);

        Bundle bundle = getIntent().getExtras();
        // The Panel branch below reads a different key, ATTACHEMENT_COUNT, and overwrites this
        // value.
        attachmentCount = bundle.getInt("ATTACHMENT_COUNT");
        notificationID = bundle.getInt("NOTIFICATION_ID");
        str_selectedCategoryID = bundle.getString("CATEGORY_ID");
        str_readFlag =  bundle.getBoolean("READ_FLAG");
        str_selectedCategoryName = bundle.getString("CATEGORY_NAME");
        str_view = bundle.getString("VIEW");

        // str_view must not be null. Only the Panel view carries the detail, image and attachment
        // extras, and backScreen sends them back under the same keys.
        if(str_view.equals("Panel"))
        {
            str_publishDate = bundle.getString("PUBLISH_DATE");
            str_expiryDate = bundle.getString("EXPIRY_DATE");
            str_source = bundle.getString("SOURCE");
            str_notificationDetails = bundle.getString("DETAILS");
            attachmentCount = bundle.getInt("ATTACHEMENT_COUNT");
            imageListCount = bundle.getInt("IMAGE_COUNT");
            str_notificationTitle = bundle.getString("TITLE");
            videoLink = bundle.getString("VIDEO_lINK");
            // These unchecked casts need each extra to be an ArrayList of the named type, or null.
            list_images =(ArrayList<ImageList>) getIntent().getSerializableExtra("ImageListExtra");
            list_attachement =(ArrayList<AttachmentList>) getIntent().getSerializableExtra("AttachementListExtra");
        }

        mLayoutManager = new LinearLayoutManager(this);
        attachmentRecyclerView = (RecyclerView)findViewById(R.id.attachementRecyclerView);
        attachmentRecyclerView.setLayoutManager(mLayoutManager);

        btn_attachement = (ImageButton)findViewById(R.id.btn_attachment);
        // Built before bind_data can replace attachmentCount, so an intent count of 3 shows 3
        // Attachements even if the matched notification reports another count.
        String attachmentsText = attachmentCount+" "+"Attachements";
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color
                .parseColor(getString(R.color.colorAccent))));

        // setStatusBarColor exists only from Android 5, so the call is guarded.
        if (ApplicationUtils.isAndroid5())
        {
            getWindow().setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));
            getWindow().setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));
        }
        TextView txt_attachmentCount = (TextView)toolbar.findViewById(R.id.txt_attchmentCount);
        txt_attachmentCount.setText(attachmentsText+"");
        bind_data();
    }

    /**
     * Searches only the first entry of list_notificationDetails, so that list must hold at least
     * one entry or get(0) throws. For each main category whose ID equals str_selectedCategoryID,
     * it scans the notifications for the one whose ID equals notificationID and appends its
     * attachments to the three lists. If nothing matches, the lists stay empty and the adapter
     * shows nothing.
     */
    private void bind_data() {
        listName = new ArrayList<String>();
        listType = new ArrayList<String>();
        listLink  = new ArrayList<String>();
        for(int i = 0;i<NotificationDetailsActivity.list_notificationDetails.get(0).getList_MainCategory().size();i++)
        {
            if(((NotificationResponse) NotificationDetailsActivity.list_notificationDetails.get(0).getList_MainCategory().get(i)).getCategoryID().equals(str_selectedCategoryID))
            {
                for(int j = 0;j<((NotificationResponse) NotificationDetailsActivity.list_notificationDetails.get(0).getList_MainCategory().get(i)).getList().size();j++)
                {
                    if(notificationID==((NotificationList) ((NotificationResponse) NotificationDetailsActivity.list_notificationDetails.get(0).getList_MainCategory().get(i)).getList().get(j)).getNOTIFICATIONID().intValue())
                    {
                        // Replaces the intent count with the matched notification's own count, and
                        // backScreen later sends this value back.
                        attachmentCount = ((NotificationList) ((NotificationResponse) NotificationDetailsActivity.list_notificationDetails.get(0).getList_MainCategory().get(i)).getList().get(j)).getAttachmentCount();
                        // A count of 0 skips the copy even if the list has entries. Any positive
                        // count copies every entry of getAttachmentList, whatever the number.
                        if(attachmentCount>0)
                        {
                            for(int k = 0;k<((NotificationList) ((NotificationResponse) NotificationDetailsActivity.list_notificationDetails.get(0).getList_MainCategory().get(i)).getList().get(j)).getAttachmentList().size();k++)
                            {
                                listName.add(((AttachmentList) ((NotificationList) ((NotificationResponse) NotificationDetailsActivity.list_notificationDetails.get(0).getList_MainCategory().get(i)).getList().get(j)).getAttachmentList().get(k)).getName());
                                listType.add(((AttachmentList) ((NotificationList) ((NotificationResponse) NotificationDetailsActivity.list_notificationDetails.get(0).getList_MainCategory().get(i)).getList().get(j)).getAttachmentList().get(k)).getType());
                                listLink.add(((AttachmentList) ((NotificationList) ((NotificationResponse) NotificationDetailsActivity.list_notificationDetails.get(0).getList_MainCategory().get(i)).getList().get(j)).getAttachmentList().get(k)).getLink());
                            }
                        }
                    }
                }
            }
        }
        // The adapter receives the three parallel lists, which must stay the same length.
        mAttachementAdapter = new AttachementAdapter(AttachementListActivity.this , listName , listType , listLink);
        attachmentRecyclerView.setAdapter(mAttachementAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow goes through backScreen, just like the back key.
            case android.R.id.home:
                backScreen();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first, and backScreen then starts the details
        // screen.
        super.onBackPressed();
        backScreen();
    }

    /**
     * Rebuilds the extras that NotificationDetailsActivity reads. NEW_TASK together with
     * CLEAR_TASK empties the current task, so the details screen starts as its only activity.
     */
    private void backScreen() {
        Intent notification = new Intent(this,NotificationDetailsActivity.class);
        notification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("NOTIFICATION_ID",notificationID);
        bundle.putString("CATEGORY_ID",str_selectedCategoryID);
        bundle.putString("CATEGORY_NAME",str_selectedCategoryName);
        bundle.putBoolean("READ_FLAG",str_readFlag);
        bundle.putString("VIEW",str_view);

        if(str_view.equals("Panel"))
        {
            bundle.putString("VIDEO_lINK",videoLink);
            // SOURCE is sent as a fixed string, not the str_source read in onCreate.
            bundle.putString("SOURCE","Northwind");
            bundle.putString("EXPIRY_DATE",str_expiryDate);
            bundle.putString("PUBLISH_DATE",str_publishDate);
            bundle.putString("DETAILS",str_notificationDetails);
            bundle.putString("TITLE",str_notificationTitle);
            bundle.putInt("ATTACHEMENT_COUNT",attachmentCount);
            bundle.putInt("IMAGE_COUNT",imageListCount);
            notification.putExtra("ImageListExtra" , list_images);
            notification.putExtra("AttachementListExtra" , list_attachement);
        }
        // The bundle is added last, after the list extras set directly on the intent.
        notification.putExtras(bundle);
        startActivity(notification);
    }
}
