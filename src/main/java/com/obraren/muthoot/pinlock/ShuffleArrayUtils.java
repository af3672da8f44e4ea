/*
 * Shuffles an int array in place with a forward Fisher-Yates pass and returns the same array.
 */
package com.obraren.muthoot.pinlock;

import java.util.Random;

public class ShuffleArrayUtils {
    static int[] shuffle(int[] array) {
        int count = array.length;

        Random ran = new Random();
        ran.nextInt();
        for (int i = 0; i < count; i++) {
            // Picks from i to count-1 inclusive; with count 10 and i 3, nextInt(7) gives 0 to 6,
            // so i2 is 3 to 9.
            int i2 = ran.nextInt(count - i) + i;
            swap(array, i, i2);
        }
        return array;
    }

    private static void swap(int[] array, int i, int k) {
        int t = array[i];
        array[i] = array[k];
        array[k] = t;
    }

}
