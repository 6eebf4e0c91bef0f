/*
 * Global switches; BaseLog checks isLog before writing debug and error logs.
 */
package com.bravitra.sugarmummy.base;

/**
 * description: log及toast等开关配置
 */
public class BaseConfig {
    public static boolean isLog = true;
    public static boolean isToast = true;
}
