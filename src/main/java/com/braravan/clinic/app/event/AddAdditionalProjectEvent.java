/*
 * Event carrying a list of recipe extra-fee beans, stored by reference exactly as the constructor
 * receives it.
 */
package com.braravan.clinic.app.event;

import com.braravan.clinic.app.bean.RecipeExtraFeeBean;

import java.util.List;

public class AddAdditionalProjectEvent extends BaseEvent {
    public List<RecipeExtraFeeBean> list;

    public AddAdditionalProjectEvent(List<RecipeExtraFeeBean> list) {
        this.list = list;
    }
}
