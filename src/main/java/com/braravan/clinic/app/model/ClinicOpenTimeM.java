package com.braravan.clinic.app.model;

public class ClinicOpenTimeM extends BaseM {

}
