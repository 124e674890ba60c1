/*
 * Animation evaluator with two modes. Mode 0, used by the shared ARGB_INSTANCE, blends packed ARGB
 * colors by converting the color channels to linear light with a 2.2 gamma, blending them, and
 * converting back. Any other mode blends two map LatLng positions one coordinate at a time.
 */
package unnamed;

import android.animation.TypeEvaluator;

import com.amap.api.maps.model.LatLng;

public final class ArgbLatLngEvaluator implements TypeEvaluator {
    public static final ArgbLatLngEvaluator ARGB_INSTANCE = new ArgbLatLngEvaluator(0);

    /**
     * 0 means Integer colors; any other value means LatLng positions, and evaluate casts its
     * arguments to match.
     */
    public final int mode;

    public ArgbLatLngEvaluator(int mode) {
        this.mode = mode;
    }

    // Interpolates two ARGB colors in linear space.
    public static Integer evaluateArgb(float fraction, Integer startInt, Integer endInt) {
        // The mask after the shift discards the sign bits the arithmetic shift copies in, so alpha
        // stays within 0 to 255 even for colors with the top bit set.
        int startA = (startInt >> 24) & 0xff;

        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;
        float startAFloat = startA / 255.0f;
        // Each color channel is decoded to linear light; for example, 128 becomes 128/255 ≈ 0.502,
        // and 0.502 raised to 2.2 gives about 0.2195.
        float startRFloat = (float) Math.pow(startR / 255.0f, 2.2);
        float startGFloat = (float) Math.pow(startG / 255.0f, 2.2);
        float startBFloat = (float) Math.pow(startB / 255.0f, 2.2);

        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = endInt & 0xff;
        float endAFloat = endA / 255.0f;
        float endRFloat = (float) Math.pow(endR / 255.0f, 2.2);
        float endGFloat = (float) Math.pow(endG / 255.0f, 2.2);
        float endBFloat = (float) Math.pow(endB / 255.0f, 2.2);

        // Alpha is blended directly without the gamma step, since it is not a light intensity.
        float aFloat = MathUtil.lerpFloat(endAFloat, startAFloat, fraction, startAFloat);
        float rFloat = MathUtil.lerpFloat(endRFloat, startRFloat, fraction, startRFloat);
        float gFloat = MathUtil.lerpFloat(endGFloat, startGFloat, fraction, startGFloat);
        float bFloat = MathUtil.lerpFloat(endBFloat, startBFloat, fraction, startBFloat);

        int a = Math.round(aFloat * 255);
        // Reverse gamma correction.
        int r = Math.round(255 * (float) Math.pow(rFloat, 1 / 2.2d));
        int g = Math.round(255 * (float) Math.pow(gFloat, 1 / 2.2d));
        int b = Math.round(255 * (float) Math.pow(bFloat, 1 / 2.2d));

        // Repacks the channels; an alpha of 128 or more makes the int negative, which is the
        // normal ARGB encoding.
        return a << 24 | r << 16 | g << 8 | b;
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        switch (this.mode) {
            case 0:
                return evaluateArgb(fraction, (Integer) startValue, (Integer) endValue);
            default:
                LatLng startPosition = (LatLng) startValue;
                LatLng endPosition = (LatLng) endValue;
                // Latitude and longitude are blended independently, each starting from the start
                // position's value.
                return new LatLng(MathUtil.lerpDouble(endPosition.latitude, startPosition.latitude, fraction, startPosition.latitude),
                        MathUtil.lerpDouble(endPosition.longitude, startPosition.longitude, fraction, startPosition.longitude));
        }
    }
}
