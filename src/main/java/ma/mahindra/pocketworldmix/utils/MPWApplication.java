package ma.mahindra.pocketworldmix.utils;

import android.app.Application;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.draweradapters.DrawerRecylcerAdapter;

/**
 * Application class: keeps the navigation drawer's item list and the OTP last confirmed for a
 * follow-up or booking.
 */
public class MPWApplication extends Application {

    private static MPWApplication instance;
    /**
     * OTP confirmed in the OTP dialog, read when the follow-up is saved.
     */
    private static String otpOfFollowUp;

    /**
     * Drawer rows, in the order of the positions MPWMainActivity.onDrawerItemClicked handles.
     * Filled by {@link #bindData()}.
     */
    public ArrayList<DrawerRecylcerAdapter.DrawerItemsBean> drawerItemsBeans = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns the running application, or null before it has been created.
     */
    public static MPWApplication getInstance() {
        return instance;
    }

    /**
     * Rebuilds {@link #drawerItemsBeans}. The notifications icon shows whether the device is
     * registered for push messages; tapping the unregistered icon offers the registration.
     */
    public void bindData() {
        boolean registeredForPush = new MPWSharedPref(this).getUserRegisteredFCM();
        ArrayList<DrawerRecylcerAdapter.DrawerItemsBean> items = new ArrayList<>();
        // 0
        items.add(new DrawerRecylcerAdapter.DrawerItemsBean(
                registeredForPush ? R.drawable.ic_drawer_notifications : R.drawable.ic_drawer_notifications_unregistered,
                R.string.text_notifications));
        // 1
        items.add(new DrawerRecylcerAdapter.DrawerItemsBean(R.drawable.ic_drawer_dashboard, R.string.text_dashboard));
        // 2: opens the personal / commercial choice for a new enquiry
        items.add(new DrawerRecylcerAdapter.DrawerItemsBean(R.drawable.ic_drawer_new_enquiry, R.string.text_new_enquiry));
        // 3
        items.add(new DrawerRecylcerAdapter.DrawerItemsBean(R.drawable.ic_drawer_quick_enquiry, R.string.text_quick_enquiry));
        // 4
        items.add(new DrawerRecylcerAdapter.DrawerItemsBean(R.drawable.ic_drawer_follow_ups, R.string.text_follow_ups));
        // 5
        items.add(new DrawerRecylcerAdapter.DrawerItemsBean(R.drawable.ic_drawer_test_drives, R.string.text_test_drives));
        // 6
        items.add(new DrawerRecylcerAdapter.DrawerItemsBean(R.drawable.ic_drawer_drafts, R.string.text_drafts));
        // 7
        items.add(new DrawerRecylcerAdapter.DrawerItemsBean(R.drawable.ic_drawer_otf_follow_ups, R.string.text_otf_follow_ups));
        // 8
        items.add(new DrawerRecylcerAdapter.DrawerItemsBean(R.drawable.ic_drawer_settings, R.string.text_settings));
        // 9: opens the web portal in the browser
        items.add(new DrawerRecylcerAdapter.DrawerItemsBean(R.drawable.ic_drawer_one_view, R.string.text_one_view));
        drawerItemsBeans = items;
    }

    public static void setOTPofFollowUp(String otp) {
        otpOfFollowUp = otp;
    }

    public static String getOTPofFollowUp() {
        return otpOfFollowUp;
    }
}
