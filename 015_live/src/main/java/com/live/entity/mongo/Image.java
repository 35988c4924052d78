/*
 * Holds an image's id, its name and a date, through plain accessors. Without @Document it has no
 * collection of its own.
 */
package com.live.entity.mongo;

import java.util.Date;

public class Image {

    private String id;
    private String imageName;
    /**
     * dateSort is a mutable Date that is stored and returned by reference, so editing the returned
     * object changes this Image.
     */
    private Date dateSort;

    public String getId() {
        return id;
    }

    public String getImageName() {
        return imageName;
    }

    public Date getDateSort() {
        return dateSort;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setImageName(final String imageName) {
        this.imageName = imageName;
    }

    public void setDateSort(final Date dateSort) {
        this.dateSort = dateSort;
    }

    public Image() {
    }

    public Image(final String id, final String imageName, final Date dateSort) {
        this.id = id;
        this.imageName = imageName;
        this.dateSort = dateSort;
    }
}
