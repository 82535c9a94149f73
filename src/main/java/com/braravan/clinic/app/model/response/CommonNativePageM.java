/*
 * Empty subclass of BaseM that adds no fields or behavior of its own.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.model.BaseM;

public class CommonNativePageM extends BaseM  {

}
