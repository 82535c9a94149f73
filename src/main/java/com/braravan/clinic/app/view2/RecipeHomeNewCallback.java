/*
 * Drives a recipe home list: the result, counts and totals, loading by page, an error state, a
 * flag setter, and paging position with a has-next flag.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.RecipeHomeNewResponse;

public interface RecipeHomeNewCallback extends LoadingView {
    void showRecipeHome(RecipeHomeNewResponse.RecipeHomeResult recipeHome);

    void showRecipeCount(boolean isSuccess, int count);

    void showRecipeLoading(boolean isPage);

    void showRecipeError(boolean isAcuity, int count);

    void setRecipeFlag(boolean fsta);

    void showRecipePage(boolean isHasNext, int currentPage);

    void showRecipeTotal(boolean isAcuity, int count);
}
