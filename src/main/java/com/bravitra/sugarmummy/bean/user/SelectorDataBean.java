/*
 * Mutable description of one selector dialog, filled through setters. type picks which list is
 * used: options for a single choice, or info for several choices whose DataInfo entries carry
 * their own checked state.
 */
package com.bravitra.sugarmummy.bean.user;

import com.bravitra.sugarmummy.bean.DataInfo;

import java.util.List;

/**
 * What DialogSelector shows: type 1 picks one of options, type 2 picks several of info.
 */
public class SelectorDataBean {

    private String title;
    /**
     * Only 1 and 2 are described; nothing in this class checks the value.
     */
    private int type;
    private List<String> options;
    private String toastText;
    private List<DataInfo> info;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public String getToastText() {
        return toastText;
    }

    public void setToastText(String toastText) {
        this.toastText = toastText;
    }

    public List<DataInfo> getInfo() {
        return info;
    }

    public void setInfo(List<DataInfo> info) {
        this.info = info;
    }
}
