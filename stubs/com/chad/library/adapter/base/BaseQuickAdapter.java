// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library): the adapter members this app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Has no header, footer, load-more module or item animation, unlike the library's adapter, so
 * adapter positions here are plain indexes into the data list.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int EMPTY_VIEW = 0x10000555;

    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private Context context;
    private int emptyLayoutResId;
    private boolean useEmpty = true;
    private final Set<Integer> childClickViewIds = new LinkedHashSet<>();
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(@NonNull VH holder, T item);

    public Context getContext() {
        return context;
    }

    @NonNull
    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public int getItemPosition(T item) {
        return item == null ? -1 : data.indexOf(item);
    }

    public void setData(int index, T item) {
        data.set(index, item);
        notifyItemChanged(index);
    }

    /** Keeps the given list itself, so later changes to it show after a notify call. */
    public void setNewData(List<T> list) {
        if (list == data) {
            return;
        }
        data = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        if (position >= data.size()) {
            return;
        }
        data.remove(position);
        if (data.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, data.size() - position);
        }
    }

    /**
     * Keeps the layout id and inflates it when the empty row is created, so it works before the
     * adapter is attached; the library's setEmptyView(int) inflates at once and does nothing while
     * no RecyclerView is attached.
     */
    public void setEmptyView(int layoutResId) {
        emptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    public void setUseEmpty(boolean useEmpty) {
        this.useEmpty = useEmpty;
        notifyDataSetChanged();
    }

    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    private boolean hasEmptyView() {
        return emptyLayoutResId != 0 && useEmpty && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return hasEmptyView() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return hasEmptyView() ? EMPTY_VIEW : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        context = recyclerView.getContext();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        boolean empty = viewType == EMPTY_VIEW;
        View view = LayoutInflater.from(context).inflate(empty ? emptyLayoutResId : layoutResId, parent, false);
        final VH holder = newHolder(view);
        if (!empty) {
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, v, position);
                }
            });
            for (int id : childClickViewIds) {
                View child = view.findViewById(id);
                if (child != null) {
                    child.setOnClickListener(v -> {
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION && onItemChildClickListener != null) {
                            onItemChildClickListener.onItemChildClick(this, v, position);
                        }
                    });
                }
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (holder.getItemViewType() != EMPTY_VIEW) {
            convert(holder, getItem(position));
        }
    }

    /** Makes the holder type named in the subclass's type arguments (an inner class gets this adapter). */
    @SuppressWarnings("unchecked")
    private VH newHolder(View view) {
        Class<?> type = BaseViewHolder.class;
        search:
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                        type = (Class<?>) arg;
                        break search;
                    }
                }
            }
        }
        try {
            boolean inner = type.isMemberClass() && !Modifier.isStatic(type.getModifiers());
            Constructor<?> constructor = inner
                    ? type.getDeclaredConstructor(type.getEnclosingClass(), View.class)
                    : type.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (VH) (inner ? constructor.newInstance(this, view) : constructor.newInstance(view));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }
}
