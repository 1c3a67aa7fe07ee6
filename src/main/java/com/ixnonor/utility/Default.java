/*
 * Shared constants for the app: preference and tag names, permission names with their request
 * codes, the 31 drawable ids offered as drawings, splash timing, sizes, field indices and integer
 * tags. The tag and type constants from 1000 to 6011 fall into families, one per thousand, so the
 * thousands digit gives the family and the low digits the action within it.
 */
package com.ixnonor.utility;

import zalverio.farhad.mediaeditor.R;

public class Default {
    /**
     * Permission names from the platform manifest, paired with the request codes below.
     */
    public static final String CAMERA_PERMISSION = android.Manifest.permission.CAMERA;
    public static final String STORAGE_WRITE_PERMISSION = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Name of the shared preference file; MainActivity passes it to the utility helper on every
     * launch.
     */
    public static final String PREFERENCE_NAME = "photo_editor_preference";
    public static final String AVAILABLE_TEXT_TAG = "available_text_tag";
    public static final String AVAILABLE_IMAGE_TAG = "available_image_tag";
    public static final String AVAILABLE_DRAWING_TAG = "available_srawing_tag";
    public static final String IMAGE_BACKUP_NAME = "backup_image";

    /**
     * Drawable ids in order, drawing_1 through drawing_31; a valid index into this array runs from
     * 0 to 30.
     */
    public static final int DRAWING_LIST[] = {
            R.drawable.drawing_1,
            R.drawable.drawing_2,
            R.drawable.drawing_3,
            R.drawable.drawing_4,
            R.drawable.drawing_5,
            R.drawable.drawing_6,
            R.drawable.drawing_7,
            R.drawable.drawing_8,
            R.drawable.drawing_9,
            R.drawable.drawing_10,
            R.drawable.drawing_11,
            R.drawable.drawing_12,
            R.drawable.drawing_13,
            R.drawable.drawing_14,
            R.drawable.drawing_15,
            R.drawable.drawing_16,
            R.drawable.drawing_17,
            R.drawable.drawing_18,
            R.drawable.drawing_19,
            R.drawable.drawing_20,
            R.drawable.drawing_21,
            R.drawable.drawing_22,
            R.drawable.drawing_23,
            R.drawable.drawing_24,
            R.drawable.drawing_25,
            R.drawable.drawing_26,
            R.drawable.drawing_27,
            R.drawable.drawing_28,
            R.drawable.drawing_29,
            R.drawable.drawing_30,
            R.drawable.drawing_31
    };

    /**
     * Milliseconds, as CountDownTimer expects: MainActivity's countdown lasts 2000 ms with ticks
     * every 1000 ms, and its tick callback does nothing, so only the total delay matters.
     */
    public static final long SPLASH_UPDATE_TIME = 1000;
    public static final long SPLASH_SHOWING_TIME = 2000;

    public static final float TEXT_SIZE = 20.0f;
    public static final float FONT_SIZE = 13.0f;

    public static final int IMAGEVIEW_SIZE = 100;
    public static final int IMAGE_CROP_SIZE = 500;
    public static final int BACKGROUND_IMAGEVIEW_SIZE = 1000;
    public static final int DRAWING_SIZE = 50;

    /**
     * Distinct values let a permission result be matched to the request that asked for it.
     */
    public static final int WRITE_PERMISSION_REQUEST_CODE = 101;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 102;

    /**
     * Positions 0 to 4 for the text, color, font, style and size entries.
     */
    public static final int TEXT_INDEX = 0;
    public static final int COLOR_INDEX = 1;
    public static final int FONT_INDEX = 2;
    public static final int STYLE_INDEX = 3;
    public static final int SIZE_INDEX = 4;

    /**
     * Label family at base 2000 with actions from 2001, delete at base plus 10 and close at base
     * plus 11; every family below uses the same two offsets.
     */
    public static final int LABEL_TAG = 2000;
    public static final int LABEL_TAG_TEXT = 2001;
    public static final int LABEL_TAG_COLOR = 2002;
    public static final int LABEL_TAG_FONT = 2003;
    public static final int LABEL_TAG_STYLE = 2004;
    public static final int LABEL_TAG_DELETE = 2010;
    public static final int LABEL_TAG_CLOSE = 2011;

    /**
     * The image actions skip 3003, so no image tag has that value.
     */
    public static final int IMAGE_TAG = 3000;
    public static final int IMAGE_TAG_CAMERA = 3001;
    public static final int IMAGE_TAG_GALLERY = 3002;
    public static final int IMAGE_TAG_IMAGECROPPING = 3004;
    public static final int IMAGE_TAG_DELETE = 3010;
    public static final int IMAGE_TAG_CLOSE = 3011;

    /**
     * Each type id sits at base plus 50 of its family: text with labels at 2000, image views at
     * 3000 and drawings at 4000.
     */
    public static final int TYPE_TEXT = 2050;
    public static final int TYPE_IMAGEVIEW = 3050;
    public static final int TYPE_DRAWING = 4050;

    /**
     * Background family at 1000, the only family with a colour-picker action.
     */
    public static final int BACKGROUND_TAG = 1000;
    public static final int BACKGROUND_TAG_CAMERA = 1001;
    public static final int BACKGROUND_TAG_GALLERY = 1002;
    public static final int BACKGROUND_TAG_COLORPICKER = 1003;
    public static final int BACKGROUND_TAG_IMAGECROPPING = 1004;
    public static final int BACKGROUND_TAG_DELETE = 1010;
    public static final int BACKGROUND_TAG_CLOSE = 1011;
    public static final int BACKGROUND_TAG_ = 0;

    /**
     * Filter family at 5000, where 5006 heads the COLORB group and 5007 to 5009 are its red, green
     * and blue members, all below the delete offset of 10.
     */
    public static final int FILTER_TAG = 5000;
    public static final int FILTER_TAG_BRIGHTNESS = 5001;
    public static final int FILTER_TAG_CONTRAST = 5002;
    public static final int FILTER_TAG_HUE = 5003;
    public static final int FILTER_TAG_SATURATION = 5004;
    public static final int FILTER_TAG_SADDING = 5005;
    public static final int FILTER_TAG_COLORB = 5006;
    public static final int FILTER_TAG_COLORB_RED = 5007;
    public static final int FILTER_TAG_COLORB_GREEN = 5008;
    public static final int FILTER_TAG_COLORB_BLUE = 5009;
    public static final int FILTER_TAG_DELETE = 5010;
    public static final int FILTER_TAG_CLOSE = 5011;

    public static final int DRAWING_TAG = 4000;
    public static final int DRAWING_TAG_DELETE = 4010;
    public static final int DRAWING_TAG_CLOSE = 4011;

    public static final int EFFECT_TAG = 6000;
    public static final int EFFECT_TAG_GRAYSCALE = 6001;
    public static final int EFFECT_TAG_GAUSSIANBLUR = 6002;
    public static final int EFFECT_TAG_ENGRAVING = 6003;
    public static final int EFFECT_TAG_SNOW = 6004;
    public static final int EFFECT_TAG_REFRECLTION = 6005;
    public static final int EFFECT_TAG_MIRRORING = 6006;
    public static final int EFFECT_TAG_DELETE = 6010;
    public static final int EFFECT_TAG_CLOSE = 6011;

    public static final int ZERO = 0;
}
