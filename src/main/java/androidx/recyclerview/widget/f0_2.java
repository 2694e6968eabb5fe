package androidx.recyclerview.widget;

import android.view.ViewGroup;

/**
 * RecyclerView.Adapter under a short name: a() = getItemCount, f() = onBindViewHolder,
 * g() = onCreateViewHolder (given the RecyclerView), d() = notifyDataSetChanged, e() =
 * notifyItemChanged.
 */
public abstract class f0_2 extends RecyclerView.Adapter<e1_2> {

    public abstract int a();

    public abstract void f(e1_2 holder, int position);

    public abstract e1_2 g(RecyclerView parent, int viewType);

    public final void d() {
        notifyDataSetChanged();
    }

    public final void e(int position) {
        notifyItemChanged(position);
    }

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final void onBindViewHolder(e1_2 holder, int position) {
        f(holder, position);
    }

    @Override
    public final e1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return g((RecyclerView) parent, viewType);
    }
}
