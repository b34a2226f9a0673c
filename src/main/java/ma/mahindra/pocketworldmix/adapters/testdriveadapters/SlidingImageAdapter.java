/*
 * Pages through preloaded bitmaps in a ViewPager and shows a play button on pages flagged as
 * video, which opens VideoPlayerActivity. IMAGES, IMAGES_URL and listFlag are parallel lists
 * indexed by page position. The page count comes from IMAGES_URL, so the other two lists must hold
 * at least as many entries. Every video page launches the same link that was passed to the
 * constructor.
 */
package ma.mahindra.pocketworldmix.adapters.testdriveadapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.dashboard.VideoPlayerActivity;

public class SlidingImageAdapter extends PagerAdapter {

    /**
     * Read only in instantiateItem, one bitmap per page position.
     */
    private ArrayList<Bitmap> IMAGES;
    /**
     * Only its size is read here, and that size sets the page count.
     */
    private ArrayList<String> IMAGES_URL;
    /**
     * A flag equal to "video" at a position shows the play button for that page; any other value
     * hides it.
     */
    private ArrayList<String> listFlag;
    private LayoutInflater inflater;
    private Context context;
    private YouTubePlayer youTubePlayer;
    private YouTubePlayerView youTubePlayerView;
    private MyPlaybackEventListener myPlaybackEventListener;
    private MyPlayerStateChangeListener myPlayerStateChangeListener;

    String log = "";
    String videoLink = "";
    private final static int RQS_ErrorDialog = 1;
    private final static int RECOVERY_DIALOG_REQUEST = 1;

    public SlidingImageAdapter(Context context, ArrayList<Bitmap> IMAGES, ArrayList<String> IMAGES_URL, ArrayList<String> listFlag, String link) {

        this.context = context;
        this.IMAGES = IMAGES;
        this.IMAGES_URL = IMAGES_URL;
        this.listFlag = listFlag;
        // One link serves the whole adapter, not one per page.
        videoLink = link;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        (container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES_URL.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false, so the view is added to the container explicitly
        // further down.
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, container, false);
        ImageView imageView = imageLayout.findViewById(R.id.image);
        ImageButton playButton = imageLayout.findViewById(R.id.play_button);
        imageView.setImageBitmap(IMAGES.get(position));
        if (listFlag.get(position).equals("video")) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the page layout.
            playButton.setVisibility(View.INVISIBLE);
        }
        (container).addView(imageLayout, 0);


        // The listener is set even when the button is hidden. It passes videoLink under the key
        // VIDEO_URL and starts the activity from the adapter's context.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, VideoPlayerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("VIDEO_URL", videoLink);
                i.putExtras(bundle);
                context.startActivity(i);
            }
        });

        // The inflated root doubles as the page key: isViewFromObject compares it with equals, and
        // destroyItem casts it back to a View to remove it.
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Together with the empty restoreState, returning null means no adapter state survives a
     * ViewPager save and restore.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }


    private final class MyPlaybackEventListener implements YouTubePlayer.PlaybackEventListener {

        @Override
        public void onBuffering(boolean arg0) {
            updateLog("onBuffering(): " + String.valueOf(arg0));
        }

        @Override
        public void onPaused() {
            updateLog("onPaused()");
        }

        @Override
        public void onPlaying() {
            updateLog("onPlaying()");
        }

        @Override
        public void onSeekTo(int arg0) {
            updateLog("onSeekTo(): " + String.valueOf(arg0));
        }

        @Override
        public void onStopped() {
            updateLog("onStopped()");
        }

        private void updateLog(String string) {
        }

    }

    private final class MyPlayerStateChangeListener implements YouTubePlayer.PlayerStateChangeListener {

        @Override
        public void onAdStarted() {
            updateLog("onAdStarted()");
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason arg0) {
            updateLog("onError(): " + arg0.toString());
        }

        @Override
        public void onLoaded(String arg0) {
            updateLog("onLoaded(): " + arg0);
        }

        @Override
        public void onLoading() {
            updateLog("onLoading()");
        }

        @Override
        public void onVideoEnded() {
            updateLog("onVideoEnded()");
        }

        @Override
        public void onVideoStarted() {
            updateLog("onVideoStarted()");
        }

        private void updateLog(String string) {
        }

    }

    private YouTubePlayer.Provider getYouTubePlayerProvider() {

        return null;
    }

}
