/*
 * Maps an effect index to a ColorMatrix by range: below 2 grey, 2 a negative, 3 to 8 hue turns, 9
 * to 14 tints from TINTS, and 15 to 22 saturation, brightness, contrast, a channel swap and a cool
 * tone. apply wraps that matrix in a ColorMatrixColorFilter and replaces the view's filter with
 * it, so effects never stack. Each numbered wrapper passes one fixed index to apply.
 */
package app.effect;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The 23 colour effects, each a colour matrix put on an image view as its colour filter. The
 * thumbnails and the editor's photo both go through apply.
 */
public class ImageEffects {
    /** Channel scales (red, green, blue) of the six tints, effects 9 to 14. */
    private static final float[][] TINTS = {
            {1.3f, .7f, .7f}, {.7f, 1.3f, .7f}, {.7f, .7f, 1.3f},
            {1.2f, 1.2f, .6f}, {.6f, 1.2f, 1.2f}, {1.2f, .6f, 1.2f},
    };

    /** The matrix of effect 0 to 22. */
    public static ColorMatrix matrix(int effect) {
        // Each branch overwrites this identity matrix, because setSaturation, set, setRotate and
        // setScale all replace every entry, so nothing carries over from one effect to the next.
        ColorMatrix matrix = new ColorMatrix();
        // Any negative index also lands here and turns grey, and any index above 22 falls to the
        // last branch, so no index throws.
        if (effect < 2) {
            // grey; sepia warms the grey
            matrix.setSaturation(0f);
            if (effect == 1) {
                // postConcat applies the scale after the greying, so a grey pixel of 100 comes out
                // as red 100, green 90, blue 70.
                matrix.postConcat(scale(1f, .9f, .7f, 0f));
            }
        } else if (effect == 2) {
            // negative
            matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
        } else if (effect < 9) {
            // turns of the colours about the red, green and blue axes
            matrix.setRotate((effect - 3) % 3, effect < 6 ? 120f : 240f);
        } else if (effect < 15) {
            // Effect 12 picks TINTS[3] = {1.2, 1.2, .6}, raising red and green and cutting blue;
            // the filter clamps results above 255.
            float[] tint = TINTS[effect - 9];
            matrix.setScale(tint[0], tint[1], tint[2], 1f);
        } else if (effect < 17) {
            // vivid, faded
            matrix.setSaturation(effect == 15 ? 2f : .4f);
        } else if (effect < 19) {
            // brighter, darker
            matrix.set(scale(1f, 1f, 1f, effect == 17 ? 50f : -50f));
        } else if (effect < 21) {
            // contrast about the middle grey
            float contrast = effect == 19 ? 1.6f : .6f;
            // The offset keeps 128 fixed. At 1.6 it is -76.8, so 128 stays 128, 200 becomes 243.2
            // and 50 becomes 3.2; at .6 it is 51.2.
            matrix.set(scale(contrast, contrast, contrast, 128f * (1f - contrast)));
        } else if (effect == 21) {
            // red and blue swapped
            matrix.set(new float[]{0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0});
        } else {
            // cold: half greyed and cooled
            matrix.setSaturation(.5f);
            // Applied after the half desaturation, this lowers red by a fifth and raises blue by a
            // quarter.
            matrix.postConcat(scale(.8f, .95f, 1.25f, 0f));
        }
        return matrix;
    }

    /** Scales each colour channel and adds an offset to each. */
    private static ColorMatrix scale(float red, float green, float blue, float offset) {
        // This is a row-major 4 by 5 matrix: each colour channel is its input times its factor
        // plus the offset in 0 to 255 units, and alpha passes through unchanged.
        return new ColorMatrix(new float[]{red, 0, 0, 0, offset, 0, green, 0, 0, offset, 0, 0, blue, 0, offset, 0, 0, 0, 1, 0});
    }

    public static void apply(ImageView view, int effect) {
        // Only how the view draws the image changes; the drawable's pixels are left as they are.
        view.setColorFilter(new ColorMatrixColorFilter(matrix(effect)));
    }

    /**
     * The wrappers count from one while the indexes count from zero, so this one maps to 0 and the
     * twenty-third maps to 22.
     */
    public static void applyFirstEffect(ImageView view) {
        apply(view, 0);
    }

    public static void applySecondEffect(ImageView view) {
        apply(view, 1);
    }

    public static void applyThirdEffect(ImageView view) {
        apply(view, 2);
    }

    public static void applyFourthEffect(ImageView view) {
        apply(view, 3);
    }

    public static void applyFifthEffect(ImageView view) {
        apply(view, 4);
    }

    public static void applySixthEffect(ImageView view) {
        apply(view, 5);
    }

    public static void applySeventhEffect(ImageView view) {
        apply(view, 6);
    }

    public static void applyEighthEffect(ImageView view) {
        apply(view, 7);
    }

    public static void applyNinthEffect(ImageView view) {
        apply(view, 8);
    }

    public static void applyTenthEffect(ImageView view) {
        apply(view, 9);
    }

    public static void applyEleventhEffect(ImageView view) {
        apply(view, 10);
    }

    public static void applyTwelfthEffect(ImageView view) {
        apply(view, 11);
    }

    public static void applyThirteenthEffect(ImageView view) {
        apply(view, 12);
    }

    public static void applyFourteenthEffect(ImageView view) {
        apply(view, 13);
    }

    public static void applyFifteenthEffect(ImageView view) {
        apply(view, 14);
    }

    public static void applySixteenthEffect(ImageView view) {
        apply(view, 15);
    }

    public static void applySeventeenthEffect(ImageView view) {
        apply(view, 16);
    }

    public static void applyEighteenthEffect(ImageView view) {
        apply(view, 17);
    }

    public static void applyNineteenthEffect(ImageView view) {
        apply(view, 18);
    }

    public static void applyTwentiethEffect(ImageView view) {
        apply(view, 19);
    }

    public static void applyTwentyFirstEffect(ImageView view) {
        apply(view, 20);
    }

    public static void applyTwentySecondEffect(ImageView view) {
        apply(view, 21);
    }

    public static void applyTwentyThirdEffect(ImageView view) {
        apply(view, 22);
    }
}
