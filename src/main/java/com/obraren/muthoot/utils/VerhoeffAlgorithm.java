package com.obraren.muthoot.utils;

/**
 * Verhoeff check-digit test used on Aadhaar numbers: twelve digits whose last digit is the
 * Verhoeff checksum of the first eleven.
 */
public class VerhoeffAlgorithm {

    // multiplication table of the dihedral group D5
    private static final int[][] D = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9},
            {1, 2, 3, 4, 0, 6, 7, 8, 9, 5},
            {2, 3, 4, 0, 1, 7, 8, 9, 5, 6},
            {3, 4, 0, 1, 2, 8, 9, 5, 6, 7},
            {4, 0, 1, 2, 3, 9, 5, 6, 7, 8},
            {5, 9, 8, 7, 6, 0, 4, 3, 2, 1},
            {6, 5, 9, 8, 7, 1, 0, 4, 3, 2},
            {7, 6, 5, 9, 8, 2, 1, 0, 4, 3},
            {8, 7, 6, 5, 9, 3, 2, 1, 0, 4},
            {9, 8, 7, 6, 5, 4, 3, 2, 1, 0}};

    // permutation table, row i applies to the digit i places from the right
    private static final int[][] P = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9},
            {1, 5, 7, 6, 2, 8, 3, 0, 9, 4},
            {5, 8, 0, 3, 7, 9, 6, 1, 4, 2},
            {8, 9, 1, 6, 0, 4, 3, 5, 2, 7},
            {9, 4, 5, 3, 1, 2, 6, 8, 7, 0},
            {4, 2, 8, 6, 5, 7, 3, 9, 0, 1},
            {2, 7, 9, 3, 8, 0, 6, 4, 1, 5},
            {7, 0, 4, 6, 9, 1, 3, 2, 5, 8}};

    /**
     * True only for exactly twelve digits that pass the Verhoeff check; false for null, other
     * lengths and any non-digit character.
     */
    public static boolean validateAadharNumber(String aadharNumber) {
        // After this check every character is a digit, so charAt - '0' always lies in 0-9.
        if (aadharNumber == null || !aadharNumber.matches("\\d{12}")) {
            return false;
        }
        int check = 0;
        int length = aadharNumber.length();
        for (int i = 0; i < length; i++) {
            // Digits are taken right to left. The check digit comes first, at i = 0, where the P
            // row maps each digit to itself.
            int digit = aadharNumber.charAt(length - 1 - i) - '0';
            // P repeats every eight places, so positions 8-11 reuse rows 0-3.
            check = D[check][P[i % 8][digit]];
        }
        // The number passes only when the running D product ends at 0.
        return check == 0;
    }
}
