/*
 * Plays a notification's video. SlidingImageAdapter opens it with the YouTube link in VIDEO_URL.
 * The app has no player of its own (the YouTube player types are stand-ins that play nothing), so
 * the video is handed to whatever plays YouTube links on the device (the YouTube app or a
 * browser), and this screen closes at once.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ma.mahindra.pocketworldmix.utils.ApplicationUtils;

public class VideoPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String videoUrl = getIntent().getStringExtra("VIDEO_URL");
        String videoId = ApplicationUtils.getVideoIdFromYoutubeUrl(videoUrl);
        Uri videoUri = null;
        if (!TextUtils.isEmpty(videoId)) {
            videoUri = Uri.parse("https://www.youtube.com/watch?v=" + videoId);
        } else if (!TextUtils.isEmpty(videoUrl) && videoUrl.trim().startsWith("http")) {
            // Not a recognisable YouTube link: still a web link that something may play.
            videoUri = Uri.parse(videoUrl.trim());
        }

        if (videoUri == null) {
            Toast.makeText(this, "No video to play", Toast.LENGTH_SHORT).show();
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, videoUri));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No app found to play this video", Toast.LENGTH_LONG).show();
            }
        }
        finish();
    }
}
