/*
 * Mutable static values shared across the process: the selected location's names and ids, gender
 * and age filters held as strings with default bounds of 18 and 99, and display flags. TOKEN is
 * the only final member.
 */
package com.bravitra.sugarmummy.base;

public class Constant {
    public static String USER_ID ="";
    //定位所需
    public static String CITY_NAME_SEL ="";
    public static String STATES_NAME_SEL ="";
    public static String COUNTRY_NAME_SEL ="";
    public static String CITY_ID_SEL ="";
    public static String STATES_ID_SEL ="";
    public static String COUNTRY_ID_SEL ="";
    public static int GM_FLAG=0;
    public static boolean SHOW_LOCATION=false;
    public static boolean SHOW_UPGRADE_DIALOG=true;
    public static String GENDER ="0";
    public static String SEARCH_GENDER = "0";
    public static String ISSUGAR ="0";
    public static String APPCLIENT_SPARE19TH = "0";
    /**
     * The age bounds are stored as strings, not numbers.
     */
    public static String LOW_AGE = "18";
    public static String BIG_AGE = "99";
    // SPUtils key of the login token
    public static final String TOKEN = "token";
}
