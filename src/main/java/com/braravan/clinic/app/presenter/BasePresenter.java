/*
 * Base for model-backed presenters; bindModel takes a model but its body is empty.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.model.BaseM;

public class BasePresenter{

    protected void bindModel(BaseM baseM) {

    }
}
