package ma.mahindra.pocketworldmix.adapters.testdriveadapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;

/**
 * Pages of the test drive questionnaire: each page shows the feature image, the question and the
 * four ratings (Truly Exceptional, Exceptional, Average, Not Acceptable). The last page is the
 * overall rating the fragment appends. Image i belongs to question i.
 * <p>
 * A page's rating is kept while the pager runs and marks its question as selected. Each choice is
 * reported to the listener with whether the question had been answered before, so the first answer
 * can move on to the next page and a later change stays put.
 */
public class TestDriveQuestionnaireAdapter extends PagerAdapter {

    private final Fragment fragment;
    private final ArrayList<MasterRecordBean> questions;
    private final ArrayList<Bitmap> images;
    private final OnTestDriveQuestionnaireListener listener;
    /**
     * Chosen radio button id per page, 0 while unanswered.
     */
    private final int[] checkedRatings;

    public TestDriveQuestionnaireAdapter(Fragment fragment, ArrayList<MasterRecordBean> questions,
                                         ArrayList<Bitmap> images, OnTestDriveQuestionnaireListener listener) {
        this.fragment = fragment;
        this.questions = questions != null ? questions : new ArrayList<MasterRecordBean>();
        this.images = images != null ? images : new ArrayList<Bitmap>();
        this.listener = listener;
        this.checkedRatings = new int[this.questions.size()];
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page = LayoutInflater.from(fragment.getContext())
                .inflate(R.layout.test_drive_questionnaire_adapter_page, container, false);
        ImageView ivImage = (ImageView) page.findViewById(R.id.iv_questionnaire_image);
        TextView tvQuestion = (TextView) page.findViewById(R.id.tv_td_question);
        RadioGroup radioGroup = (RadioGroup) page.findViewById(R.id.feedback_radio_group);

        if (position < images.size() && images.get(position) != null) {
            ivImage.setImageBitmap(images.get(position));
        } else {
            ivImage.setImageResource(R.drawable.mahindra);
        }
        tvQuestion.setText(questions.get(position).getDescription());

        // The saved rating is restored before the listener is set, so restoring reports nothing.
        if (checkedRatings[position] != 0) {
            radioGroup.check(checkedRatings[position]);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == -1) {
                    return;
                }
                checkedRatings[position] = checkedId;
                MasterRecordBean question = questions.get(position);
                boolean answeredBefore = question.isSelected();
                question.setSelected(true);
                if (listener != null) {
                    listener.onQuestionChanged(answeredBefore);
                }
            }
        });

        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Told each time a rating is chosen; isSelected is true when the question already had a rating.
     */
    public interface OnTestDriveQuestionnaireListener {
        void onQuestionChanged(boolean isSelected);
    }
}
