/*
 * Plain holder for one list entry's name, price, description and image URL, all kept as strings.
 * Each constructor sets only some of these fields and leaves the others null, so callers must read
 * only the getters that match the constructor they used.
 */
package com.quaroza.android.marketplace;

class CartItem {
    private String name;
    private String price;
    private String description;
    private String imageUrl;

    public CartItem(String name, String description, String price) {
        this.name = name;
        this.price = price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }


    public CartItem(String description, String imageUrl) {
        this.description = description;
        this.imageUrl = imageUrl;
    }

}
