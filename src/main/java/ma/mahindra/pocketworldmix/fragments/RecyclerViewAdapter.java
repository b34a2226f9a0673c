/*
 * Binds a list of ModelWiseCustomerBean rows to checkbox items and limits how many can be
 * selected. onCreateViewHolder inflates each row into a MyView. onBindViewHolder sets the checkbox
 * and text from the bean and attaches a click handler, which first notifies the listener and then
 * updates the checkbox and the bean. The model name saved under "ModelName" in the "mypref"
 * preferences picks the rule. For X300, a counter shared by all rows allows three accepted
 * selections. For any other saved model, every selection is accepted. With no saved model, nothing
 * is selected.
 */
package ma.mahindra.pocketworldmix.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.ModelWiseCustomerBean;
import ma.mahindra.pocketworldmix.dashboard.EnquiryFormActivity;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyView> {

    private Context context;
    private ArrayList<ModelWiseCustomerBean> list;
    /**
     * Position of the most recently accepted selection, -1 until one is accepted.
     */
    private int lastCheckPostion=-1;
    private RecyclerViewClickListener mListener;
    private EnquiryFormActivity enquiryFormActivity;
    SharedPreferences sharedpreferences;
    private boolean isclick=false;
    /**
     * Counter shared by every row: raised only by an accepted X300 selection and lowered by an
     * uncheck while above zero.
     */
    int count=0;
    /**
     * Raw list collecting the position of each accepted selection, in click order.
     */
    ArrayList positin;
    public interface RecyclerViewClickListener {
        void onClick(View v, int position);
    }

    public RecyclerViewAdapter(Context context, ArrayList<ModelWiseCustomerBean>  list, RecyclerViewClickListener listener) {
        this.context = context;
        this.list = list;
        this.mListener = listener;
        positin =new ArrayList();
    }

    @Override
    public RecyclerViewAdapter.MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_enquiry_rect_recyler1, parent, false);

        return new MyView(itemView, mListener);
    }

    @Override
    public void onBindViewHolder(final MyView holder, final int position) {
        sharedpreferences =context.getSharedPreferences("mypref",
                Context.MODE_PRIVATE);

        sharedpreferences.getString("ModelName","");
        list.get(position);
        try {
            // A NullPointerException here is only logged, leaving the checkbox in whatever state
            // the recycled view already had.
            holder.cb_customer.setChecked(list.get(position).getSeleted());
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        holder.tv_data.setText((list.get(position).getDescvalue().toString()));

        holder.cb_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before any limit check, so it hears about every click,
                // including ones that are then rejected.
                mListener.onClick(v, position);
                if (list.get(position).selected()){
               if (sharedpreferences.contains("ModelName")){
                   Log.e("Count",""+count);
                   // X300 allows at most three selected interest areas
                   if (sharedpreferences.getString("ModelName","").equalsIgnoreCase("X300")){
                       // count is compared before it is raised: values 0, 1 and 2 pass and end at
                       // 3, so a fourth selection sees 3 and is rejected.
                       if (count<=2) {
                           lastCheckPostion = position;
                           positin.add(position);
                           holder.cb_customer.setChecked(true);
                           list.get(position).setSeleted(true);
                           Log.e("Count",""+count);
                           count++;
                       }else {
                           holder.cb_customer.setChecked(false);
                           // The listener already took the item as selected; a second call takes
                           // it back.
                           mListener.onClick(v, position);
                           // This holder's checkbox stays clickable and focusable so it can be
                           // selected again once a slot frees up.
                           holder.cb_customer.setClickable(true);
                           holder.cb_customer.setFocusable(true);

                           Log.e("Count",""+count);
                           Toast.makeText(context, "Max 3 top interest area\u2019s are allowed to be selected", Toast.LENGTH_LONG).show();
                       }
                   }else {
                   // Any saved model other than X300 accepts the selection without touching count.
                   lastCheckPostion = position;
                   positin.add(position);
                   holder.cb_customer.setChecked(true);
                   list.get(position).setSeleted(true);
               }
               }

                }else {
                    Log.e("Count"," - "+count);
                    holder.cb_customer.setChecked(false);
                    list.get(position).setSeleted(false);
                    // Runs on every uncheck while count is above zero, whatever the saved model is.
                    if (count>0) {
                        count--;
                    }

                }

            }
        });

    }




    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row views, looked up once per inflated item; the checkbox click handling is
     * attached by the adapter in onBindViewHolder.
     */
    public class MyView extends RecyclerView.ViewHolder {
        public TextView tv_data_click;
        public LinearLayout linearLayout;
        public CheckBox cb_customer;
        public TextView tv_data;
        private RecyclerViewClickListener mListener;
        public MyView(View view, RecyclerViewClickListener listener) {
            super(view);

            mListener = listener;
            tv_data = view.findViewById(R.id.tv_data);
            tv_data_click = view.findViewById(R.id.tv_data_click);
            cb_customer = view.findViewById(R.id.cb_customer);
            linearLayout=itemView.findViewById(R.id.linear_layout);

        }
    }


}
