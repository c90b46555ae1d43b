package com.zd.kuntaibao.ui.wallet.model;

/**
 * One tile of the photo picker: a drawable id, or 0 and a local file path.
 */
public class ImgModel {
    private int id;
    private String name;

    public ImgModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
