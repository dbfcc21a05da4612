/*
 * Holds one tariff card's display data: a drawable resource id, the price, duration and badge
 * texts, a color int and a View visibility constant. The constructor sets all six values, the
 * setters replace single values, and TariffAdapter reads them through the getters when binding a
 * card.
 */
package com.quaroza.android.Promote;

public class TariffItem {
    /**
     * Drawable resource id, passed to ImageView.setImageResource.
     */
    int image;
    /**
     * A View visibility constant such as View.VISIBLE or View.GONE, given to setVisibility on the
     * badge.
     */
    int popularityVisibility;
    /**
     * A resolved color int, not a resource id.
     */
    int backgroundColor;

    String price;
    String duration;
    String popularChoice;

    /**
     * Argument order differs from field order: the three texts come before the color and
     * visibility.
     */
    public TariffItem(int image, String price, String duration, String popularChoice,int backgroundColor, int popularityVisibility) {
        this.image = image;
        this.price = price;
        this.duration = duration;
        this.popularChoice = popularChoice;
        this.backgroundColor = backgroundColor;
        this.popularityVisibility = popularityVisibility;
    }

    public int getTariffBackgroundColor() {
        return backgroundColor;
    }

    public String getTariffDuration() {
        return duration;
    }

    public int getTariffImage() {
        return image;
    }

    public String getTariffPopularChoice() {
        return popularChoice;
    }

    public int getTariffPopularityVisibility() {
        return popularityVisibility;
    }

    public String getTariffPrice() {
        return price;
    }

    public void setTariffBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTariffDuration(String duration) {
        this.duration = duration;
    }

    public void setTariffImage(int image) {
        this.image = image;
    }

    public void setTariffPopularChoice(String popularChoice) {
        this.popularChoice = popularChoice;
    }

    public void setTariffPopularityVisibility(int popularityVisibility) {
        this.popularityVisibility = popularityVisibility;
    }

    public void setTariffPrice(String price) {
        this.price = price;
    }
}
