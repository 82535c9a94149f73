/*
 * Base of the model classes; every new instance takes one API service from each of the
 * application's two HTTP clients.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.model.net.RestfulApi;

public class BaseM {
    public RestfulApi api = WanjiaApplication.getSecondHttpClient().getApiService();
    public RestfulApi businessApi = WanjiaApplication.getHttpClient().getApiService();
}
