/*
 * Holds one gift entry with its group and gift ids, an image, an amount and a count, through plain
 * accessors. It carries no @Document or @Id, so Spring Data gives it no collection of its own.
 */
package com.live.entity.mongo;

public class GiftEvent {
    private String giftGroupId;
    private String giftId;
    private String image;
    /**
     * amount and count are primitives, so when absent they read as 0 rather than null.
     */
    private double amount;
    private int count;

    public String getGiftGroupId() {
        return giftGroupId;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getImage() {
        return image;
    }

    public double getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public void setGiftGroupId(final String giftGroupId) {
        this.giftGroupId = giftGroupId;
    }

    public void setGiftId(final String giftId) {
        this.giftId = giftId;
    }

    public void setImage(final String image) {
        this.image = image;
    }

    public void setAmount(final double amount) {
        this.amount = amount;
    }

    public void setCount(final int count) {
        this.count = count;
    }

    public GiftEvent() {
    }

    public GiftEvent(final String giftGroupId, final String giftId,
                     final String image, final double amount,
                     final int count) {
        this.giftGroupId = giftGroupId;
        this.giftId = giftId;
        this.image = image;
        this.amount = amount;
        this.count = count;
    }
}
