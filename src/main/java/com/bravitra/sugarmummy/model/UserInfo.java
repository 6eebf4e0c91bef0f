/*
 * Holds one user's fields with getters only. No setter or constructor is declared, so the values
 * can only be filled by reflection-based parsing such as Gson. The number fields are primitive
 * ints apart from age, so a key missing from the answer reads as 0 for those fields, while age
 * stays null. Text fields that are absent stay null, so callers must handle null for every String
 * getter.
 */
package com.bravitra.sugarmummy.model;

/**
 * A user record as the backend sends it (login, user detail, question lists). Generic columns:
 * tempStr1st/2nd approved/pending about-me, spareNum1st its review state, tempStr5th/6th state and
 * country abbreviations, tempStr7th new avatar key, imgStatus its review state, spareStr1st..16th
 * details, spareStr17th..20th what the user looks for. isHidden is a String: after a Gson round
 * trip of the login answer it reads "1.0" for a disabled account.
 */
public class UserInfo {

    /**
     * A primitive int, so a record without this key reads as 0 rather than null.
     */
    private int userId;
    private String email;
    private String nickName;
    private String imgUrl;
    private int memberLevel;
    private int gender;
    private int isSugar;
    /**
     * An Integer rather than an int, so a missing age is null and unboxing it without a check
     * throws NullPointerException.
     */
    private Integer age;
    private String country;
    /**
     * The country, province and city ids are kept as Strings, not numbers, so they are compared
     * and passed on as text.
     */
    private String countryId;
    private String province;
    private String provinceId;
    private String city;
    private String cityId;
    /**
     * Being a String, it is tested by text comparison: "1.0" and "1" are different values to
     * equals, so a check must match the exact form the answer uses.
     */
    private String isHidden;
    private String tempStr1st;
    private String tempStr2nd;
    private String tempStr5th;
    private String tempStr6th;
    private String tempStr7th;
    /**
     * Like the other int fields, it reads 0 when the key is absent, so 0 cannot be told apart from
     * a missing value.
     */
    private int imgStatus;
    private int spareNum1st;
    private String spareStr1st;
    private String spareStr2nd;
    private String spareStr3rd;
    private String spareStr4th;
    private String spareStr5th;
    private String spareStr6th;
    private String spareStr7th;
    private String spareStr8th;
    private String spareStr9th;
    private String spareStr10th;
    private String spareStr11th;
    private String spareStr12th;
    private String spareStr13th;
    private String spareStr14th;
    private String spareStr15th;
    private String spareStr16th;
    private String spareStr17th;
    private String spareStr18th;
    private String spareStr19th;
    private String spareStr20th;

    /**
     * Returns the primitive value, so a missing id comes back as 0.
     */
    public int getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public int getGender() {
        return gender;
    }

    public int getIsSugar() {
        return isSugar;
    }

    /**
     * May return null; callers that need a number must check for null before unboxing.
     */
    public Integer getAge() {
        return age;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * Returns the raw text as parsed, without converting it to a number or a boolean.
     */
    public String getIsHidden() {
        return isHidden;
    }

    public String getTempStr1st() {
        return tempStr1st;
    }

    public String getTempStr2nd() {
        return tempStr2nd;
    }

    public String getTempStr5th() {
        return tempStr5th;
    }

    public String getTempStr6th() {
        return tempStr6th;
    }

    public String getTempStr7th() {
        return tempStr7th;
    }

    public int getImgStatus() {
        return imgStatus;
    }

    public int getSpareNum1st() {
        return spareNum1st;
    }

    public String getSpareStr1st() {
        return spareStr1st;
    }

    public String getSpareStr2nd() {
        return spareStr2nd;
    }

    public String getSpareStr3rd() {
        return spareStr3rd;
    }

    public String getSpareStr4th() {
        return spareStr4th;
    }

    public String getSpareStr5th() {
        return spareStr5th;
    }

    public String getSpareStr6th() {
        return spareStr6th;
    }

    public String getSpareStr7th() {
        return spareStr7th;
    }

    public String getSpareStr8th() {
        return spareStr8th;
    }

    public String getSpareStr9th() {
        return spareStr9th;
    }

    public String getSpareStr10th() {
        return spareStr10th;
    }

    public String getSpareStr11th() {
        return spareStr11th;
    }

    public String getSpareStr12th() {
        return spareStr12th;
    }

    public String getSpareStr13th() {
        return spareStr13th;
    }

    public String getSpareStr14th() {
        return spareStr14th;
    }

    public String getSpareStr15th() {
        return spareStr15th;
    }

    public String getSpareStr16th() {
        return spareStr16th;
    }

    public String getSpareStr17th() {
        return spareStr17th;
    }

    public String getSpareStr18th() {
        return spareStr18th;
    }

    public String getSpareStr19th() {
        return spareStr19th;
    }

    public String getSpareStr20th() {
        return spareStr20th;
    }
}
