// Stand-in for com.j1adong.library's RvBaseAdapter: a RecyclerView adapter over a list, one layout for
// every row; subclasses fill a row in convert.
package com.j1adong.library.ui.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RvBaseAdapter<T> extends RecyclerView.Adapter<RvBaseAdapterHelper> {
    private final Context context;
    private final int layoutId;
    private List<T> list;

    public RvBaseAdapter(Context context, int layoutId, List<T> list) {
        this.context = context;
        this.layoutId = layoutId;
        this.list = list != null ? list : new ArrayList<T>();
    }

    protected abstract void convert(RvBaseAdapterHelper helper, T item, int position);

    /** The adapter's own list: changes to it show after notifyDataSetChanged. */
    public List<T> getList() {
        return list;
    }

    /** Shows list instead of the current one. */
    public void notifyDataChanged(List<T> list) {
        this.list = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RvBaseAdapterHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RvBaseAdapterHelper(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RvBaseAdapterHelper holder, int position) {
        convert(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
