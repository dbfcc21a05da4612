// Stand-in for the unserved TextDrawable library (written from the app's calls).
package com.amulyakhare.textdrawable.util;

import java.util.Random;

/**
 * Picks colours at random from a palette.
 */
public class ColorGenerator {
    /** Material design colours (the 500 shades). */
    public static final ColorGenerator MATERIAL = new ColorGenerator(new int[]{
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3,
            0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39,
            0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF607D8B});

    private final int[] colors;
    private final Random random = new Random();

    private ColorGenerator(int[] colors) {
        this.colors = colors;
    }

    public int getRandomColor() {
        return colors[random.nextInt(colors.length)];
    }
}
