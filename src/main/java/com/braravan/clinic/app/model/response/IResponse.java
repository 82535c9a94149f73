/*
 * Interface that declares no methods, so implementing it adds no behaviour.
 */
package com.braravan.clinic.app.model.response;

public interface IResponse {

}
