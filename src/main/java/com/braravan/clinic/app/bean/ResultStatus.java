/*
 * Holds a success flag and an accompanying message string, both set directly.
 */
package com.braravan.clinic.app.bean;

public class ResultStatus {
    public boolean success;
    public String message;
}
