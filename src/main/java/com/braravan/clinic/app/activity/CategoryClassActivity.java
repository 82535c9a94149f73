/*
 * A two-pane picker where the left list shows categories and the right list shows the entries of
 * the selected category. The categories are loaded through CategoryFilterPresenter and arrive in
 * showFilters, which picks the first category flagged as selected, or else flags the first one,
 * and then builds both adapters and both click listeners. Tapping a left item clears every entry
 * flag and swaps the right adapter. Tapping a right item stores that entry on the category and
 * finishes with the entry's value and key.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.FilterLeftAdapter;
import com.braravan.clinic.app.adapter.FilterRightAdapter;
import com.braravan.clinic.app.bean.FilterTwoEntity;
import com.braravan.clinic.app.presenter.CategoryFilterPresenter;
import com.braravan.clinic.app.view2.FilterView;

import java.util.ArrayList;
import java.util.List;

public class CategoryClassActivity extends PASwipeBackActivity implements FilterView {

    @BindView(R.id.lv_left)
    ListView mLvLeft;
    @BindView(R.id.lv_right)
    ListView mLvRight;

    FilterLeftAdapter leftAdapter;
    FilterRightAdapter rightAdapter;
    CategoryFilterPresenter presenter;
    /**
     * The category shown on the right. It stays null until showFilters finds one or picks one.
     */
    FilterTwoEntity selectedCategory;
    /**
     * Replaced by the list given to showFilters; both click handlers index into it by position.
     */
    List<FilterTwoEntity> categories = new ArrayList<>();

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle("职位类别");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Binding comes first so the list views exist before categories are loaded and shown.
        initPresenter();
    }

    private void initPresenter() {
        presenter = new CategoryFilterPresenter(this);
        presenter.loadCategories();
    }

    @Override
    public void showFilters(List<FilterTwoEntity> list) {
        // The given list is kept as it is, so flags set below change the caller's objects too.
        categories = list;
        boolean noneSelected = true;
        // The first category flagged as selected wins, and the loop stops there.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).isSelected()) {
                selectedCategory = categories.get(i);
                noneSelected = false;
                break;
            }
        }
        // Fallback: with three categories and none flagged, index 0 is chosen and flagged. An
        // empty list leaves selectedCategory null.
        if (null == selectedCategory && categories.size() > 0 && noneSelected) {
            selectedCategory = categories.get(0);
            categories.get(0).setSelected(true);
        }
        leftAdapter = new FilterLeftAdapter(this, categories);
        mLvLeft.setAdapter(leftAdapter);
        if (selectedCategory != null) {
            // The right adapter is built only when a category is chosen.
            rightAdapter = new FilterRightAdapter(this, selectedCategory.getList());
        }
        mLvRight.setAdapter(rightAdapter);

        mLvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the chosen category's list, which is the list the right adapter
                // was built from.
                selectedCategory.setSelectedFilterEntity(selectedCategory.getList().get(position));
                rightAdapter.selectFilter(selectedCategory.getSelectedFilterEntity());
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("category_class", selectedCategory.getSelectedFilterEntity().getValue());
                bundle.putString("category_class_code", selectedCategory.getSelectedFilterEntity().getKey());
                intent.putExtras(bundle);
                // The caller gets result code 3 rather than RESULT_OK, with the value under
                // category_class and the key under category_class_code.
                CategoryClassActivity.this.setResult(3, intent);
                finish();
            }
        });

        mLvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entry flags are cleared in every category before switching, so no entry stays
                // marked from another category.
                clearSelection();
                selectedCategory = categories.get(position);
                leftAdapter.selectItem(selectedCategory);
                // Each switch builds a new right adapter instead of refilling the old one.
                rightAdapter = new FilterRightAdapter(CategoryClassActivity.this, selectedCategory.getList());
                mLvRight.setAdapter(rightAdapter);
            }
        });
    }

    @Override
    public void showFilterEmpty() {

    }

    /**
     * Walks every entry of every category and clears its flag. The flags on the categories
     * themselves are not touched here.
     */
    public void clearSelection() {
        for (int i = 0; i < categories.size(); i++) {
            for (int j = 0; j < categories.get(i).getList().size(); j++) {
                categories.get(i).getList().get(j).setSelected(false);
            }
        }
    }
}
