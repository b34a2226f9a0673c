package ma.mahindra.pocketworldmix.adapters.quickenqadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter base for simple lists of one bean type. Subclasses only inflate a row
 * (createView) and fill it (bindView); the base keeps the data, looks views up through a cached
 * ViewHolder and reports row taps to an OnViewHolderClick.
 * <p>
 * It holds two lists: the full list (setList/getList) and the list shown (setFilterList), which is
 * the full list until a filter result is set. Positions (getItem, remove, getItemCount) always
 * refer to the shown list.
 *
 * @param <T> the bean shown in each row
 */
public abstract class GenericAdapter<T> extends RecyclerView.Adapter<GenericAdapter.ViewHolder> {

    private final Context context;
    private final OnViewHolderClick listener;
    private List<T> list = new ArrayList<>();
    private List<T> filterList = list;

    public GenericAdapter(Context context, OnViewHolderClick listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Inflates the row view for the view type; the base wraps it in a ViewHolder.
     */
    protected abstract View createView(Context context, ViewGroup parent, int viewType);

    /**
     * Fills the row held by the holder with the bean.
     */
    protected abstract void bindView(T item, ViewHolder holder);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(context, parent, viewType), listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindView(getItem(position), holder);
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the full list, whatever filter is shown.
     */
    public List<T> getList() {
        return list;
    }

    /**
     * Sets the full list (kept by reference, null counts as empty) and shows all of it.
     */
    public void setList(List<T> list) {
        this.list = list != null ? list : new ArrayList<T>();
        this.filterList = this.list;
        notifyDataSetChanged();
    }

    /**
     * Shows only the given items (kept by reference); the full list stays as it is. The caller
     * calls notifyDataSetChanged.
     */
    public void setFilterList(List<T> filterList) {
        this.filterList = filterList != null ? filterList : new ArrayList<T>();
    }

    /**
     * Returns the shown item at the position, or null when the position is out of range.
     */
    public T getItem(int position) {
        if (position < 0 || position >= filterList.size()) {
            return null;
        }
        return filterList.get(position);
    }

    /**
     * Removes the shown item at the position, from the full list as well, and animates the row
     * out. An out-of-range position (such as RecyclerView.NO_POSITION) does nothing.
     */
    public void remove(int position) {
        if (position < 0 || position >= filterList.size()) {
            return;
        }
        T item = filterList.remove(position);
        if (filterList != list) {
            list.remove(item);
        }
        notifyItemRemoved(position);
    }

    /**
     * Receives taps on a row with the row's adapter position (-1 once the row is no longer bound).
     */
    public interface OnViewHolderClick {
        void onClick(View view, int position);
    }

    /**
     * Row holder that finds child views once and keeps them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final SparseArray<View> views = new SparseArray<>();
        private final OnViewHolderClick listener;

        public ViewHolder(View itemView, OnViewHolderClick listener) {
            super(itemView);
            this.listener = listener;
            if (listener != null) {
                itemView.setOnClickListener(this);
            }
        }

        /**
         * Returns the child view with the id, typed as the caller expects; null when there is none.
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                if (view != null) {
                    views.put(id, view);
                }
            }
            return (V) view;
        }

        @Override
        public void onClick(View view) {
            listener.onClick(view, getAdapterPosition());
        }
    }
}
