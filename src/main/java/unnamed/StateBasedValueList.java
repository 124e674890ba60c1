/*
 * Maps view state sets to corner sizes, as a state list does for colors. States are kept in two
 * parallel arrays in insertion order; inflateItems builds them from <item> tags, each holding a
 * cornerSize and state attributes, and getValueForState picks the first entry that matches. A
 * separate default value covers the case where nothing matches. The of factory builds a list whose
 * only entry matches every state.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.fenrizo.txbus.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class StateBasedValueList {
    /**
     * Number of used slots; stateSpecs[i] and stateValues[i] for i below count always belong
     * together, and both arrays always have the same length.
     */
    public int count;
    public int[][] stateSpecs = new int[10][];
    public CornerSize[] stateValues = new CornerSize[10];
    public CornerSize defaultValue;

    public static StateBasedValueList of(CornerSize value) {
        StateBasedValueList stateBasedValueList = new StateBasedValueList();
        stateBasedValueList.addState(StateSet.WILD_CARD, value);
        return stateBasedValueList;
    }

    /**
     * The first state added becomes the default, and so does any later state with an empty spec,
     * the latest one winning.
     */
    public final void addState(int[] stateSpec, CornerSize value) {
        if (this.count == 0 || stateSpec.length == 0) {
            this.defaultValue = value;
        }
        int size = this.count;
        int[][] specs = this.stateSpecs;
        // Both arrays grow together by 10 slots, for example from 10 to 20 when the eleventh state
        // is added.
        if (size >= specs.length) {
            int newSize = size + 10;
            int[][] newSpecs = new int[newSize][];
            System.arraycopy(specs, 0, newSpecs, 0, size);
            this.stateSpecs = newSpecs;
            CornerSize[] newValues = new CornerSize[newSize];
            System.arraycopy(this.stateValues, 0, newValues, 0, size);
            this.stateValues = newValues;
        }
        int index = this.count;
        this.stateSpecs[index] = stateSpec;
        this.stateValues[index] = value;
        this.count = index + 1;
    }

    // Returns the value of the first matching state, else of the wildcard state, else the default.
    public final CornerSize getValueForState(int[] state) {
        int[][] specs;
        int i = 0;
        int found = -1;
        while (true) {
            int size = this.count;
            specs = this.stateSpecs;
            if (i < size) {
                // Entries are checked in insertion order, so an earlier, more general spec hides
                // later ones: with {pressed} then {} and a focused state, the empty spec at index
                // 1 wins.
                if (StateSet.stateSetMatches(specs[i], state)) {
                    found = i;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        if (found < 0) {
            int[] wildCard = StateSet.WILD_CARD;
            int j = 0;
            while (true) {
                if (j >= this.count) {
                    break;
                }
                if (StateSet.stateSetMatches(specs[j], wildCard)) {
                    found = j;
                    break;
                }
                j++;
            }
        }
        // With no states added and no default set, this returns null.
        if (found < 0) {
            return this.defaultValue;
        }
        return this.stateValues[found];
    }

    public final void inflateItems(Context context, XmlResourceParser parser, AttributeSet attributeSet, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // Items are read only one level below the parser's current element, so nested tags inside
        // an item are skipped.
        int innerDepth = parser.getDepth() + 1;
        while (true) {
            int next = parser.next();
            // The loop ends at document end or at the parent's end tag.
            if (next == XmlPullParser.END_DOCUMENT) {
                return;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && next == XmlPullParser.END_TAG) {
                return;
            }
            if (next == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
                Resources resources = context.getResources();
                int[] attrs = R.styleable.ShapeAppearance;
                // With a theme, theme attributes in the item are resolved; without one, only plain
                // resource values are read.
                TypedArray typedArray = theme == null ? resources.obtainAttributes(attributeSet, attrs) : theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
                // Reads the item's cornerSize, with a fixed zero size when it has none.
                CornerSize value = ResourceUtils.getCornerSize(typedArray, R.styleable.ShapeAppearance_cornerSize, new AbsoluteCornerSize(0.0f));
                typedArray.recycle();
                int attributeCount = attributeSet.getAttributeCount();
                int[] stateSpec = new int[attributeCount];
                int stateCount = 0;
                for (int i = 0; i < attributeCount; i++) {
                    int attributeNameResource = attributeSet.getAttributeNameResource(i);
                    if (attributeNameResource != R.attr.cornerSize) {
                        int nextCount = stateCount + 1;
                        // A state attribute set to false is stored as its negated id;
                        // state_pressed="true" with state_enabled="false" gives {pressed,
                        // -enabled}.
                        if (!attributeSet.getAttributeBooleanValue(i, false)) {
                            attributeNameResource = -attributeNameResource;
                        }
                        stateSpec[stateCount] = attributeNameResource;
                        stateCount = nextCount;
                    }
                }
                // stateSpec was sized for every attribute, including cornerSize, so it is trimmed
                // to the state entries actually written.
                addState(StateSet.trimStateSet(stateSpec, stateCount), value);
            }
        }
    }
}
