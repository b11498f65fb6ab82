package com.velrevan.editornew;

/**
 * One overlay choice in the strip: its drawable and a caption.
 */
public class Data {
    public int imageId;
    public String txt;

    public Data(int imageId, String txt) {
        this.imageId = imageId;
        this.txt = txt;
    }
}
