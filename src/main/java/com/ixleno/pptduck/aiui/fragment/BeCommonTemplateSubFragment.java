/*
 * Builds a two-column template grid in code and sends request "1050" through ChatRequest with the
 * page's category code; the record list in the JSON answer becomes the adapter's data. A tap marks
 * that position as selected in the adapter.
 */
package com.ixleno.pptduck.aiui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleno.pptduck.aiui.adapter.rv.TemplateAdapter;
import com.ixleno.pptduck.chat.Callbacks;
import com.ixleno.pptduck.chat.ChatRequest;
import com.ixleno.pptduck.network.bean.ListPptTemplateItemBean;
import com.ixleno.pptduck.utils.GsonUtils;

/**
 * One page of the template tab: the templates of one category code (0: all). A tap selects a template.
 */
public class BeCommonTemplateSubFragment extends BaseFragment {
    private final TemplateAdapter adapter = new TemplateAdapter();

    /**
     * Only code is kept in the arguments; arg1 to arg4 and from are accepted but unused.
     */
    public static Fragment newInstance(Object arg1, Object arg2, Object arg3, int arg4, int code, String from) {
        BeCommonTemplateSubFragment fragment = new BeCommonTemplateSubFragment();
        Bundle args = new Bundle();
        // Kept in the arguments Bundle, so the code survives when the FragmentManager recreates
        // the fragment.
        args.putInt("code", code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> adapter.setSelectedPosition(position));
        // The body is built by concatenation, so code 7 gives {"code":7}; the request is sent on
        // every onCreateView, so the grid reloads each time the view is recreated.
        ChatRequest.requestChat(requireContext(), "1050", "{\"code\":" + requireArguments().getInt("code") + "}", 0, new Callbacks.ApiCallback() {
            @Override
            public void onSuccess(String json) {
                adapter.setNewData(GsonUtils.jsonToBean(json, ListPptTemplateItemBean.Result.class).data.record);
            }

            @Override
            public void onError(String message) {
                // Only a fragment still attached shows the error; one that has been removed drops
                // it.
                if (isAdded()) {
                    showMessage(message);
                }
            }
        });
        return recyclerView;
    }
}
