/*
 * Shows vehicle models as rows with an image, a name and a marker, and allows one selected row at
 * a time. Each bean's isSelected flag holds the selection state, and lastCheckPosition remembers
 * the most recent selected row. When a different row is selected, that remembered row is cleared
 * and rebound. Taps toggle the tapped row and pass its bean to the listener. Binding a row that is
 * already selected also passes it to the listener. The nested InterestedInModelBean is the row
 * model, and the vertical adapter uses it too.
 */
package ma.mahindra.pocketworldmix.adapters.enquiryadapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ma.mahindra.pocketworldmix.R;

public class InterestedInModelRecylerAdapter extends RecyclerView.Adapter<InterestedInModelRecylerAdapter.InterestedInModelViewHolder> {

    private Context mContext;
    private List<InterestedInModelBean> interestedInModelBeans;
    private OnInterestedInModelClickListener onInterestedInModelClickListener;
    /**
     * Position of the last row seen as selected, or -1 if none. It is set when a selected row is
     * bound or when a row is selected by a tap.
     */
    private int lastCheckPosition = -1;

    public InterestedInModelRecylerAdapter(Context context, List<InterestedInModelBean> interestedInModelBeans, OnInterestedInModelClickListener onInterestedInModelClickListener) {

        this.mContext = context;
        this.interestedInModelBeans = interestedInModelBeans;
        this.onInterestedInModelClickListener = onInterestedInModelClickListener;

    }

    @Override
    public InterestedInModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view is inflated against the parent so its layout params resolve, but it is not
        // attached, because RecyclerView attaches it itself.
        return new InterestedInModelViewHolder( LayoutInflater.from(mContext).inflate(R.layout.item_enquiry_intrstdmodel, parent, false));
    }

    /**
     * Returns the default display's width in pixels, as filled in by Display.getSize.
     */
    public int getScreenWidth() {

        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);

        return size.x;
    }

    @Override
    public void onBindViewHolder(final InterestedInModelViewHolder holder, final int position)
    {

        holder.ivData.setImageBitmap(interestedInModelBeans.get(position).getImageBitmap());
        holder.tvVehicleName.setText(interestedInModelBeans.get(position).getModelName());

        // A preselected row records its position and reports itself to the listener each time it
        // is bound, not only when tapped. For example, if bean 3 starts selected, binding row 3
        // sets lastCheckPosition to 3 and fires the listener.
        if(interestedInModelBeans.get(position).isSelected())
        {
            lastCheckPosition = position;

            holder.ivMarker.setVisibility(View.VISIBLE);
            onInterestedInModelClickListener.onInterestedInModelClicked(holder.linearLayout, interestedInModelBeans.get(position));
        }else
        {
            holder.ivMarker.setVisibility(View.GONE);
        }

        // The handler captures the position from this bind, so it always acts on the bean at that
        // index.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {

                // Tapping the selected row deselects it, and lastCheckPosition keeps pointing at
                // it.
                if(interestedInModelBeans.get(position).isSelected()) {

                    interestedInModelBeans.get(position).setSelected(false);
                    holder.ivMarker.setVisibility(View.GONE);

                } else {

                    interestedInModelBeans.get(position).setSelected(true);

                    // For example, with lastCheckPosition 2, tapping row 5 flags bean 5 and
                    // unflags bean 2. notifyItemChanged(2) then rebinds row 2 so its marker hides,
                    // and lastCheckPosition becomes 5.
                    if(lastCheckPosition != -1 && position != lastCheckPosition)
                    {
                        interestedInModelBeans.get(lastCheckPosition).setSelected(false);

                        notifyItemChanged(lastCheckPosition);
                    }

                    holder.ivMarker.setVisibility(View.VISIBLE);
                    lastCheckPosition = position;

                }

                // The listener fires for both select and deselect, so it must read isSelected on
                // the bean to tell which happened.
                onInterestedInModelClickListener.onInterestedInModelClicked(view, interestedInModelBeans.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return interestedInModelBeans.size();
    }

    public class InterestedInModelViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are looked up once per holder. The field named linearLayout holds a
         * RelativeLayout.
         */
        public ImageView ivData, ivMarker;
        public TextView tvVehicleName;
        public RelativeLayout linearLayout;

        public InterestedInModelViewHolder(View itemView) {

            super(itemView);

            ivData = itemView.findViewById(R.id.iv_intstveh_img);
            ivMarker = itemView.findViewById(R.id.iv_intst_vehmrk);
            linearLayout = itemView.findViewById(R.id.linear_layout);
            tvVehicleName = itemView.findViewById(R.id.tv_intstveh_nm);

        }
    }


    public interface OnInterestedInModelClickListener {
        void onInterestedInModelClicked(View vieww, InterestedInModelBean interestedInModelBean);
    }


    /**
     * A mutable row model; its isSelected flag is the selection state the adapters read and write.
     */
    public static class InterestedInModelBean {

        private Bitmap imageBitmap;
        private String modelName, modelCode;
        private boolean isSelected;

        public InterestedInModelBean(Bitmap imageBitmap, String modelName, String modelCode, boolean isSelected) {

            this.imageBitmap = imageBitmap;
            this.modelName = modelName;
            this.modelCode = modelCode;
            this.isSelected = isSelected;

        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getModelCode() {
            return modelCode;
        }

        public void setModelCode(String modelCode) {
            this.modelCode = modelCode;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public Bitmap getImageBitmap() {
            return imageBitmap;
        }

        public void setImageBitmap(Bitmap imageBitmap) {
            this.imageBitmap = imageBitmap;
        }
    }

}
