package com.braravan.clinic.app.session;

/**
 *
 * Application URLs and network-related configuration
 * 
 */
public class AppUrls {

    /**
     * Public non-final statics: any code can change these at runtime, and later reads see the new
     * value.
     */
    public static boolean debugMode;

    public static boolean logEnabled = true;

    public static boolean sslEnabled = true;

    /** API base URL */
    public static String apiBaseUrl = "https://gw.health-platform.example/api/";

    /** Clinic API base URL */
    public static String clinicApiBaseUrl = "https://gwbclinic.health-platform.example/api/";

    /** Open API (e-sign, face compare) base URL */
    public static String openApiBaseUrl = "https://openapi.clinic.example/";

    /** The back end's cloud-clinic page */
    public static String cloudClinicUrl = "https://gwbclinic.health-platform.example/files/cloud-clinic.html";
}
