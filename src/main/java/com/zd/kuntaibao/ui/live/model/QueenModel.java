/*
 * Holds one beauty or filter option: icons, a type, a name, an optional path and a value. Two
 * constructors set different subsets of these fields. value is the only field that can change
 * after construction, so only the value survives a change and gets saved.
 */
package com.zd.kuntaibao.ui.live.model;

/** One beauty or filter option of the host's beauty panel, saved locally as JSON. */
public class QueenModel {
    private int img;
    private int img_select;
    private int type;
    private String name;
    private String lv_path;
    private int value;

    /**
     * Needed because declaring the other constructors removes Java's implicit no-argument one.
     */
    public QueenModel() {
    }

    /**
     * Sets both icons but leaves lv_path null.
     */
    public QueenModel(int img, int img_select, int type, String name, int value) {
        this.img = img;
        this.img_select = img_select;
        this.type = type;
        this.name = name;
        this.value = value;
    }

    /**
     * Sets lv_path but leaves img_select at 0.
     */
    public QueenModel(int img, int type, String name, String lv_path, int value) {
        this.img = img;
        this.type = type;
        this.name = name;
        this.lv_path = lv_path;
        this.value = value;
    }

    public int getImg() {
        return img;
    }

    public int getImg_select() {
        return img_select;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getLv_path() {
        return lv_path;
    }

    public int getValue() {
        return value;
    }

    /**
     * The only setter, so every other field keeps the value set by its constructor.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
