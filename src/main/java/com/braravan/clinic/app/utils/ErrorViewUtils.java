/*
 * Swaps a content view for a placeholder error or empty-data view inside the same parent, and back
 * again. The placeholder is inflated once per parent and kept in the parent's tag, so later calls
 * only make the cached view visible again. The shorter overloads and showErrorView all pass
 * through to the six-argument showEmptyView, where an image resource of -1 keeps the layout's own
 * image. showContentView hides the placeholder by its fixed id and shows the content again,
 * leaving the tag in place for the next call.
 */
package com.braravan.clinic.app.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;

public class ErrorViewUtils {

    /**
     * Passes null title, null description and image -1, so the layout's default texts and image
     * stay.
     */
    public static View showEmptyView(Context context, View contentView, View.OnClickListener listener) {
        return showEmptyView(context, contentView, listener, null, null);
    }

    /**
     * Image -1 leaves the layout's own image in place.
     */
    public static View showEmptyView(Context context, View contentView, View.OnClickListener listener, String errorTitle, String errorDescription) {
        return showEmptyView(context, contentView, listener, errorTitle, errorDescription, -1);
    }

    /**
     * 展示加载出错的view：same as
     * {@link #showEmptyView(Context, View, View.OnClickListener, String, String, int)}, with the
     * arguments in the order the screens pass them.
     */
    public static View showErrorView(Context context, View contentView, String errorTitle, String errorDescription, int imgRes, View.OnClickListener listener) {
        return showEmptyView(context, contentView, listener, errorTitle, errorDescription, imgRes);
    }

    /**
     * 展示显示内容为空的view
     */
    public static View showEmptyView(Context context, View contentView, View.OnClickListener listener, String errorTitle, String errorDescription, int imgRes) {
        // A null content view, or a context that is a BraraVanBaseActivity already destroyed,
        // gives null and changes nothing.
        if (contentView != null) {
            if (context instanceof BraraVanBaseActivity) {
                if (((BraraVanBaseActivity) context).isDestroyed()) {
                    return null;
                }
            }

            // Only a ViewGroup parent can hold the placeholder; any other parent gives null and
            // the content view stays visible.
            ViewParent parent = contentView.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                // The parent's tag is reserved for the cached placeholder: any non-null tag is
                // cast to View below, so a tag of another type set elsewhere would fail there.
                Object tag = viewGroup.getTag();
                contentView.setVisibility(View.GONE);

                if (tag == null) {//如果没有设置tag说明是新增的错误view
                    // Inflated with a null root, so the layout's root layout params are not
                    // applied and addView gives it the parent's default params.
                    View errorView = LayoutInflater.from(context).inflate(R.layout.view_no_data, null);
                    //设置错误提示
                    if (errorTitle != null) {
                        TextView tvTitle = (TextView) errorView.findViewById(R.id.text_error);
                        tvTitle.setText(errorTitle);
                    }
                    if (errorDescription != null) {
                        TextView tvDescription = (TextView) errorView.findViewById(R.id.text_description);
                        tvDescription.setText(errorDescription);
                    }

                    if (imgRes != -1) {
                        ((ImageView)errorView.findViewById(R.id.img_error)).setImageResource(imgRes);
                    }
                    Button reloadButton = (Button) errorView.findViewById(R.id.btn_reload);
                    // With no listener the reload button keeps whatever visibility the layout
                    // gives it.
                    if (listener != null) {
                        reloadButton.setVisibility(View.VISIBLE);
                        reloadButton.setOnClickListener(listener);
                    }
                    // This fixed id is what showContentView looks for among the parent's children.
                    errorView.setId(R.id.error_view_id);
                    viewGroup.addView(errorView);
                    viewGroup.setTag(errorView);
                    return errorView;
                } else {
                    // A reused placeholder is only made visible: the title, description, image and
                    // listener of this call are not applied, and it keeps those from the call that
                    // inflated it.
                    View errorView = (View) tag;
                    errorView.setVisibility(View.VISIBLE);
                    return errorView;
                }
            }
        }
        return null;
    }

    /**
     * 展示内容view并隐藏错误view
     */
    public static void showContentView(View contentView) {
        // The parent's tag is not cleared, so a later showEmptyView on the same content view
        // reuses the same placeholder.
        hideSiblingAndShow(contentView, R.id.error_view_id);
    }

    /**
     * 隐藏兄弟节点并展示自己
     *
     * @param view      自己
     * @param siblingId 兄弟节点的id
     */
    private static void hideSiblingAndShow(View view, int siblingId) {
        if (view != null) {
            // Searches the whole parent subtree for the sibling id; if none is found only the
            // visibility change of the view itself happens.
            View parentView = (View) view.getParent();
            View content = parentView.findViewById(siblingId);
            if (content != null) {
                content.setVisibility(View.GONE);
            }
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works like the six-argument showEmptyView but paints a newly inflated placeholder white;
     * since the cache is the same parent tag, a placeholder first made by showEmptyView is reused
     * without that background.
     */
    public static View showEmptyViewWithBackground(Context context, View contentView, View.OnClickListener listener, String errorTitle, String errorDescription, int imgRes) {
        if (contentView != null) {
            if (context instanceof BraraVanBaseActivity) {
                if (((BraraVanBaseActivity) context).isDestroyed()) {
                    return null;
                }
            }

            ViewParent parent = contentView.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                Object tag = viewGroup.getTag();
                contentView.setVisibility(View.GONE);

                if (tag == null) {//如果没有设置tag说明是新增的错误view
                    View errorView = LayoutInflater.from(context).inflate(R.layout.view_no_data, null);
                    errorView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    //设置错误提示
                    if (errorTitle != null) {
                        TextView tvTitle = (TextView) errorView.findViewById(R.id.text_error);
                        tvTitle.setText(errorTitle);
                    }
                    if (errorDescription != null) {
                        TextView tvDescription = (TextView) errorView.findViewById(R.id.text_description);
                        tvDescription.setText(errorDescription);
                    }

                    if (imgRes != -1) {
                        ((ImageView)errorView.findViewById(R.id.img_error)).setImageResource(imgRes);
                    }
                    Button reloadButton = (Button) errorView.findViewById(R.id.btn_reload);
                    if (listener != null) {
                        reloadButton.setVisibility(View.VISIBLE);
                        reloadButton.setOnClickListener(listener);
                    }
                    errorView.setId(R.id.error_view_id);
                    viewGroup.addView(errorView);
                    viewGroup.setTag(errorView);
                    return errorView;
                } else {
                    View errorView = (View) tag;
                    errorView.setVisibility(View.VISIBLE);
                    return errorView;
                }
            }
        }

        return null;
    }
}
