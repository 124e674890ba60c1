/*
 * Static binding helpers for nearby-place views: a category icon in the picture slot, a five-star
 * rating row built from scratch, and a Base64 encoder for a prefix of a byte array.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenrizo.txbus.R;

/** Binds the parts shared by the nearby cards, rows and detail page. */
public final class ViewBinder {

    private ViewBinder() {
    }

    /**
     * Shows the place's picture slot. No image loader ships with the app, so the slot shows the
     * icon of the place's category.
     */
    public static void bindPlaceImage(FrameLayout frame, ImageView icon, NearbyItem item) {
        NearbyCategory category = item.category;
        // Any category other than FOOD or SCENIC, including a null category, gets the hotel icon.
        icon.setImageResource(category == NearbyCategory.FOOD ? R.drawable.ic_nearby_food
                : category == NearbyCategory.SCENIC ? R.drawable.ic_nearby_scenic : R.drawable.ic_nearby_hotel);
        frame.setContentDescription(item.name);
    }

    /** Five stars, the rounded rating of them lit; as on the detail page, clamped to 0..5. */
    public static void bindRating(LinearLayout container, double rating) {
        // Old stars are removed first, so rebinding a reused row never stacks extra stars.
        container.removeAllViews();
        // For example, 3.5 rounds to 4 lit stars, 7.2 clamps to 5 and -1 clamps to 0.
        int lit = Math.max(0, Math.min(5, (int) Math.round(rating)));
        // Each star is 12 dp square, converted to pixels with the screen density.
        int size = Math.round(12f * container.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 5; i++) {
            ImageView star = new ImageView(container.getContext());
            star.setImageResource(i < lit ? R.drawable.nearby_star_on : R.drawable.nearby_star_off);
            container.addView(star, new LinearLayout.LayoutParams(size, size));
        }
    }

    /** The bytes' first length bytes in Base64, on one line. */
    public static String encodeBytes(int length, byte[] bytes) {
        return android.util.Base64.encodeToString(bytes, 0, length, android.util.Base64.NO_WRAP);
    }
}
