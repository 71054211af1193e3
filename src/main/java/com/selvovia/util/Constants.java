/*
 * Holds app-wide mutable state in static fields: an application context and bitmap, gender and
 * toolbar or traybar selection flags, and per-category page indices. Because the fields are
 * static, values written on one screen stay visible everywhere until reset() returns every boolean
 * flag to false and every page index to zero, leaving context and BITMAP_IMAGE untouched.
 */
package com.selvovia.util;

import android.content.Context;
import android.graphics.Bitmap;

public class Constants {

    // Global variables for app.
    public static Context context;
    /**
     * Shared image reference that reset() does not clear, so it keeps its last value across
     * resets.
     */
    public static Bitmap BITMAP_IMAGE;

    // Boolean variables for gender and toolbar selection
    public static boolean FEMALE = false, MALE = false;
    /**
     * Each toolbar flag is an independent boolean; nothing here enforces that only one is true at
     * a time.
     */
    public static boolean FACE_TOOLBAR = false, EYES_TOOLBAR = false, HAIR_TOOLBAR = false, NOSE_TOOLBAR = false, LIPS_TOOLBAR = false, EARS_TOOLBAR = false,
            CLOTHES_TOOLBAR = false, BACKGROUND_TOOLBAR = false;

    // Boolean variables for traybar selection
    public static boolean LINES_TRAYBAR = false, BROWS_TRAYBAR = false, HAIRLONG_TRAYBAR = false, BEARD_TRAYBAR = false;
    public static boolean SIDEBURN_TRAYBAR = false, GLASS_TRAYBAR = false, HAT_TRAYBAR = false;

    // Page Index variables
    public static int FACE_PAGE_INDEX = 0, NOSE_PAGE_INDEX = 0, LIPS_PAGE_INDEX = 0, BROWS_PAGE_INDEX = 0,
            GLASS_PAGE_INDEX = 0, LINES_PAGE_INDEX = 0, HAIR_PAGE_INDEX = 0, HAIRLONG_PAGE_INDEX = 0,
            BEARD_PAGE_INDEX = 0, EYES_PAGE_INDEX = 0;

    /**
     * Values written here equal the field initializers, so after a call the flags and indices read
     * as they did when the class was first loaded.
     */
    public static void reset() {
        try {
            FEMALE = false;
            MALE = false;
            FACE_TOOLBAR = false;
            EYES_TOOLBAR = false;
            HAIR_TOOLBAR = false;
            NOSE_TOOLBAR = false;
            LIPS_TOOLBAR = false;
            EARS_TOOLBAR = false;
            CLOTHES_TOOLBAR = false;
            BACKGROUND_TOOLBAR = false;
            LINES_TRAYBAR = false;
            BROWS_TRAYBAR = false;
            HAIRLONG_TRAYBAR = false;
            BEARD_TRAYBAR = false;
            SIDEBURN_TRAYBAR = false;
            GLASS_TRAYBAR = false;
            HAT_TRAYBAR = false;
            FACE_PAGE_INDEX = 0;
            NOSE_PAGE_INDEX = 0;
            LIPS_PAGE_INDEX = 0;
            BROWS_PAGE_INDEX = 0;
            GLASS_PAGE_INDEX = 0;
            LINES_PAGE_INDEX = 0;
            HAIR_PAGE_INDEX = 0;
            HAIRLONG_PAGE_INDEX = 0;
            BEARD_PAGE_INDEX = 0;
            EYES_PAGE_INDEX = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
