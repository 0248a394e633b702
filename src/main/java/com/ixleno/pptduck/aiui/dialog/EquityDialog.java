/*
 * Builds a dialog with no title bar whose four-column grid shows the repository's equity items
 * through TextRVAdapter.
 */
package com.ixleno.pptduck.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleno.pptduck.R;
import com.ixleno.pptduck.aiui.adapter.rv.TextRVAdapter;
import com.ixleno.pptduck.manager.TemplateRepository;

/**
 * Lists every VIP equity (TemplateRepository's equity items).
 */
public class EquityDialog extends Dialog {
    public EquityDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_equity);
        TextRVAdapter adapter = new TextRVAdapter(context);
        // The items are read once, when the dialog is constructed.
        adapter.setData(TemplateRepository.getInstance().getEquityItems());
        RecyclerView equityRv = findViewById(R.id.m_equity_rv);
        // With 4 columns, eight items fill two rows and nine put a single item in a third row.
        equityRv.setLayoutManager(new GridLayoutManager(context, 4));
        equityRv.setAdapter(adapter);
    }
}
