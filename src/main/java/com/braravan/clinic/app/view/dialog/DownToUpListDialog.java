/*
 * Shows a bottom-pinned, full-width list dialog whose adapter the caller supplies. The content
 * view is set and bound in the constructor, so setAdapter works before show is called.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;

public class DownToUpListDialog extends Dialog {
    @BindView(R.id.listview)
    ListView listView;
    /**
     * Holds the window fetched in initWindow.
     */
    Window window;
    private BaseAdapter adapter;

    public DownToUpListDialog(Context context) {
        super(context, R.style.dialog_bottom);
        setContentView(R.layout.dialog_bottom_list);
        ButterKnife.bind(this);
        initWindow();
    }

    /**
     * Width fills the screen, height wraps the content, and the window sits at the bottom; calling
     * this again reapplies the same layout.
     */
    public void initWindow() {
        window = getWindow();
        //宽度充满全屏, 高度包裹内容
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置窗口显示位置在底部
        window.setGravity(Gravity.BOTTOM);
    }


    /**
     * Replaces any adapter set earlier.
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(this.adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Does nothing beyond the superclass call, since all setup already ran in the constructor.
        super.onCreate(savedInstanceState);
    }
}
