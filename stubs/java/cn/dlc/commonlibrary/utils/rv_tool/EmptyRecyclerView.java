// Stand-in for the common library's EmptyRecyclerView: shows an empty view while the list's adapter has no items.
package cn.dlc.commonlibrary.utils.rv_tool;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyRecyclerView {

    private final RecyclerView.Adapter<?> mAdapter;
    private final View mEmptyView;

    private EmptyRecyclerView(RecyclerView.Adapter<?> adapter, View emptyView) {
        mAdapter = adapter;
        mEmptyView = emptyView;
    }

    /** The RecyclerView must already have its adapter. */
    public static EmptyRecyclerView bind(RecyclerView recyclerView, View emptyView) {
        final EmptyRecyclerView binding = new EmptyRecyclerView(recyclerView.getAdapter(), emptyView);
        binding.mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                binding.update();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                binding.update();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                binding.update();
            }
        });
        binding.update();
        return binding;
    }

    private void update() {
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
