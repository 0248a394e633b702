/*
 * Uses a view binding for its layout. Each result list is a two-column grid with its own adapter,
 * and showTab decides which panel and which underline are visible. A search sends the trimmed
 * keyword and, on success, fills both adapters from the same answer, then sets each list's empty
 * view.
 */
package com.ixleno.pptduck.aiui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixleno.pptduck.R;
import com.ixleno.pptduck.aiui.adapter.rv.MaterialTemplateRVAdapter;
import com.ixleno.pptduck.aiui.adapter.rv.TemplateAdapter;
import com.ixleno.pptduck.binding.ActivityMaterialTemplaterSearchBinding;
import com.ixleno.pptduck.chat.Callbacks;
import com.ixleno.pptduck.chat.ChatRequest;
import com.ixleno.pptduck.network.bean.ListPptTemplateItemBean;
import com.ixleno.pptduck.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Template search: the keyword fills the common template list and the material list (1072); two tabs
 * switch between them, and a list with no result shows its empty state.
 */
public class MaterialTemplateSearchActivity extends AppCompatActivity {
    private ActivityMaterialTemplaterSearchBinding binding;
    /**
     * The adapters are made once, with the activity, so each search replaces their data instead of
     * creating new adapters.
     */
    private final TemplateAdapter commonAdapter = new TemplateAdapter();
    private final MaterialTemplateRVAdapter materialAdapter = new MaterialTemplateRVAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMaterialTemplaterSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.commonRv.setLayoutManager(new GridLayoutManager(this, 2));
        binding.commonRv.setAdapter(commonAdapter);
        binding.materialRv.setLayoutManager(new GridLayoutManager(this, 2));
        binding.materialRv.setAdapter(materialAdapter);
        binding.commonLl.setOnClickListener(v -> showTab(true));
        binding.materialLl.setOnClickListener(v -> showTab(false));
        binding.mSubmitGv.setOnClickListener(v -> search());
        // The screen opens on the common tab.
        showTab(true);
    }

    private void showTab(boolean common) {
        binding.commonCl.setVisibility(common ? View.VISIBLE : View.GONE);
        // Underlines switch between VISIBLE and INVISIBLE rather than GONE, so the hidden one
        // keeps its space and the tab row does not shift. The panels themselves use GONE.
        binding.commonInd.setVisibility(common ? View.VISIBLE : View.INVISIBLE);
        binding.materialCl.setVisibility(common ? View.GONE : View.VISIBLE);
        binding.materialInd.setVisibility(common ? View.INVISIBLE : View.VISIBLE);
    }

    private void search() {
        String keyword = binding.searchEt.getText().toString().trim();
        // A blank or all-space keyword trims to empty and stops here, so no request is sent.
        if (keyword.isEmpty()) {
            Toast.makeText(this, R.string.template_keyword_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        ChatRequest.requestChat(this, "1072", GsonUtils.beanToJson(params), 0, new Callbacks.ApiCallback() {
            @Override
            public void onSuccess(String json) {
                ListPptTemplateItemBean.Result.Data data = GsonUtils.jsonToBean(json, ListPptTemplateItemBean.Result.class).data;
                commonAdapter.setNewData(data.record);
                materialAdapter.setNewData(data.office);
                // The empty state is judged from what each adapter holds after setNewData. The two
                // lists decide on their own: for example, records found but no office items shows
                // only the material empty view.
                binding.commonEmpty.getRoot().setVisibility(commonAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                binding.materialEmpty.getRoot().setVisibility(materialAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String message) {
                // On error the lists keep their previous data and only the message is shown.
                Toast.makeText(MaterialTemplateSearchActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
