/*
 * Holds one process-wide zip code in a lazily built singleton. getInstence re-checks inside a
 * class lock so that racing first calls create only one instance, and the code stays null until it
 * is set.
 */
package com.bravitra.sugarmummy.retrifit.login;

public class ZipcodeConfig {
    private static ZipcodeConfig zipcodeConfig;
    private String zipCode;
    public static ZipcodeConfig getInstence(){
        if (zipcodeConfig==null){
            synchronized (ZipcodeConfig.class){
                if (zipcodeConfig==null){
                    zipcodeConfig=new ZipcodeConfig();
                }
            }
        }
        return zipcodeConfig;
    }
    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
