/*
 * Shows a list of tag strings on the screen.
 */
package com.braravan.clinic.app.view2;

import java.util.List;

public interface TagListCallback extends LoadingView {
    void showTagList(List<String> tagList);
}
