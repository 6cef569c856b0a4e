// Stand-in for BRVAH v3's com.chad.library.adapter.base.BaseQuickAdapter.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * One item layout per adapter: each row inflates layoutResId and is filled by convert(). Clicks on
 * the child views named by addChildClickViewIds go to the OnItemChildClickListener.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutResId;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private List<T> data = new ArrayList<>();
    private OnItemChildClickListener onItemChildClickListener;
    private Context context;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(VH holder, T item);

    /**
     * Holds the row view; override when VH is a BaseViewHolder subclass.
     */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        return (VH) new BaseViewHolder(view);
    }

    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Uses the given list itself (not a copy) as the data; null means an empty list.
     */
    public void setNewInstance(List<T> list) {
        // Notifies even when the list already in use is passed again; BRVAH v3's setNewInstance
        // returns early without notifying in that case.
        data = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void removeAt(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size() - position);
    }

    public void addChildClickViewIds(int... viewIds) {
        for (int viewId : viewIds) {
            childClickViewIds.add(viewId);
        }
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        VH holder = createBaseViewHolder(view);
        for (int viewId : childClickViewIds) {
            View child = view.findViewById(viewId);
            if (child == null) {
                continue;
            }
            child.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                // The listener is read at click time, so one set after rows were created still
                // gets clicks; BRVAH v3 wires child clicks only when a listener is already set as
                // the holder is created.
                if (position == RecyclerView.NO_POSITION || onItemChildClickListener == null) {
                    return;
                }
                onItemChildClickListener.onItemChildClick(this, v, position);
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
