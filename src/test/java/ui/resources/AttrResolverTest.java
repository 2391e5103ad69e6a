/*
 * Checks AttrResolver's lookups against attribute sets built by Robolectric and read into
 * TypedArray or TintTypedArray. Each test fills chosen slots of ATTRS with a theme reference, a
 * resource reference or a plain value and compares the resolver's answer with the value the
 * platform gives directly. Some arrays come from obtainStyledAttributes, which applies the
 * activity theme. Others come from Resources.obtainAttributes, which applies no theme.
 */
package ui.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vpn.myphoto.keyboard.theme.picture.emoji.R;
import vpn.myphoto.keyboard.theme.picture.emoji.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AttrResolverTest {

    /**
     * Array indices used below: 0 text colour, 1 background, 2 layout height, 3 text appearance.
     */
    static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.background,
            android.R.attr.layout_height, android.R.attr.textAppearance};

    Activity context;

    @Before
    public void setUp() {
        // A real MainActivity supplies the app theme, which resolves ?attr and @style references.
        context = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Adds only the non-null values, so each omitted slot is absent from the resulting array.
     */
    AttributeSet set(String textColor, String background, String height, String appearance) {
        Robolectric.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        if (textColor != null) builder.addAttribute(android.R.attr.textColor, textColor);
        if (background != null) builder.addAttribute(android.R.attr.background, background);
        if (height != null) builder.addAttribute(android.R.attr.layout_height, height);
        if (appearance != null) builder.addAttribute(android.R.attr.textAppearance, appearance);
        return builder.build();
    }

    @Test
    public void dimensionsResolveThemeAttributesValuesAndDefaults() {
        TypedValue actionBarSize = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.actionBarSize, actionBarSize, true);
        // The expected value is the theme's actionBarSize converted to whole pixels for this
        // display.
        int expected = TypedValue.complexToDimensionPixelSize(actionBarSize.data, context.getResources().getDisplayMetrics());
        // Without a theme the reference stays an attribute, which the resolver looks up.
        TypedArray unresolved = context.getResources().obtainAttributes(set(null, null, "?attr/actionBarSize", null), ATTRS);
        assertEquals(expected, AttrResolver.getDimensionOrDefault(context, unresolved, 2, -1));

        TypedArray plain = context.obtainStyledAttributes(set(null, null, "10px", null), ATTRS);
        // A plain 10px value needs no theme and comes back as 10.
        assertEquals(10, AttrResolver.getDimensionOrDefault(context, plain, 2, -1));
        // Slot 1 was not set, so the default -1 is returned.
        assertEquals(-1, AttrResolver.getDimensionOrDefault(context, plain, 1, -1));
        assertEquals(2, AttrResolver.getIndexOrDefault(plain, 2, 3));
        // getIndexOrDefault returns the index when the slot is set (2) and the default when it is
        // not (slot 1 gives 3).
        assertEquals(3, AttrResolver.getIndexOrDefault(plain, 1, 3));
    }

    @Test
    public void colourListsComeFromResourcesOrPlainColours() {
        TypedArray reference = context.obtainStyledAttributes(set("@color/purple", null, null, null), ATTRS);
        ColorStateList purple = AttrResolver.getColorStateList(context, reference, 0);
        // A colour resource reference yields a list whose default colour is that resource's
        // colour.
        assertEquals(context.getColor(R.color.purple), purple.getDefaultColor());

        TypedArray plain = context.obtainStyledAttributes(set("#ff00ff00", null, null, null), ATTRS);
        assertEquals(0xff00ff00, AttrResolver.getColorStateList(context, plain, 0).getDefaultColor());
        // An unset slot gives null rather than an empty list.
        assertNull(AttrResolver.getColorStateList(context, plain, 1));

        TintTypedArray tint = TintTypedArray.obtainStyledAttributes(context, set("@color/purple", null, null, null), ATTRS);
        // The TintTypedArray form gives the same colours as the plain one for both a reference and
        // a literal.
        assertEquals(context.getColor(R.color.purple), AttrResolver.getTintColorStateList(context, tint, 0).getDefaultColor());
        TintTypedArray tintPlain = TintTypedArray.obtainStyledAttributes(context, set("#ff00ff00", null, null, null), ATTRS);
        assertEquals(0xff00ff00, AttrResolver.getTintColorStateList(context, tintPlain, 0).getDefaultColor());
    }

    @Test
    public void drawablesAndTextAppearancesComeFromReferencesOnly() {
        TypedArray attrs = context.obtainStyledAttributes(
                set(null, "@mipmap/bg2", null, "@style/TextAppearance.AppCompat.Large"), ATTRS);
        // The shadow records which resource the drawable was built from, so this checks the
        // reference and not the pixels.
        assertEquals(R.mipmap.bg2, shadowOf(AttrResolver.getDrawable(context, attrs, 1)).getCreatedFromResId());
        assertNotNull(AttrResolver.getTextAppearance(context, attrs, 3));
        // The resolved appearance carries the Large text size, compared within 0.01.
        assertEquals(context.getResources().getDimension(androidx.appcompat.R.dimen.abc_text_size_large_material),
                AttrResolver.getTextAppearance(context, attrs, 3).textSize, 0.01f);

        // A theme-less array with only a literal colour, so slots 1 and 3 are unset.
        TypedArray none = context.getResources().obtainAttributes(set("#ff00ff00", null, null, null), ATTRS);
        assertNull(AttrResolver.getDrawable(context, none, 1));
        assertNull(AttrResolver.getTextAppearance(context, none, 3));
        // Slot 0 holds a colour value, not a style reference, so no text appearance comes from it.
        assertNull(AttrResolver.getTextAppearance(context, none, 0));
    }
}
