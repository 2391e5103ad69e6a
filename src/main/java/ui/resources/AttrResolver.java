/*
 * Reads styled attribute values from a TypedArray and also handles forms the plain getters do not
 * resolve: theme attribute references for dimensions, and resource ids loaded through
 * AppCompatResources for colors and drawables. Each getter tries the richer lookup first and falls
 * back to the TypedArray's own getter.
 */
package ui.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.resources.TextAppearance;

public class AttrResolver {
    public static int getDimensionOrDefault(Context context, TypedArray attrs, int index, int defValue) {
        TypedValue typedValue = new TypedValue();
        // A TYPE_ATTRIBUTE value is a reference such as ?attr/name whose data holds the attribute
        // id, so it is resolved against the context's theme. recycle returns the temporary array
        // and must follow the read.
        if (attrs.getValue(index, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
            Resources.Theme theme = context.getTheme();
            TypedArray resolvedAttr = theme.obtainStyledAttributes(new int[]{typedValue.data});
            int result = resolvedAttr.getDimensionPixelSize(0, defValue);
            resolvedAttr.recycle();
            return result;
        } else {
            return attrs.getDimensionPixelSize(index, defValue);
        }
    }

    /**
     * Returns inIndex when that attribute is set, otherwise defIndex, so a caller can prefer one
     * attribute and fall back to another.
     */
    static int getIndexOrDefault(TypedArray typedArray, int inIndex, int defIndex) {
        return typedArray.hasValue(inIndex) ? inIndex : defIndex;
    }

    /**
     * Prefers a resource id loaded through AppCompatResources; a 0 id or a null result falls
     * through to the plain value.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            int resId = attrs.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList csl = AppCompatResources.getColorStateList(context, resId);
                if (csl != null) {
                    return csl;
                }
            }
        }
        // On API 15 and lower a raw color is wrapped in a single-color list, with -1 marking
        // absence. A set color of 0xFFFFFFFF (opaque white) equals -1, so it skips this step and
        // reaches the final getter.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            int color = attrs.getColor(index, -1);
            if (color != -1) {
                return ColorStateList.valueOf(color);
            }
        }
        return attrs.getColorStateList(index);
    }

    /**
     * Follows the same steps as getColorStateList, but for AppCompat's TintTypedArray.
     */
    public static ColorStateList getTintColorStateList(Context context, TintTypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            int resId = attrs.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList csl = AppCompatResources.getColorStateList(context, resId);
                if (csl != null) {
                    return csl;
                }
            }
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            int color = attrs.getColor(index, -1);
            if (color != -1) {
                return ColorStateList.valueOf(color);
            }
        }
        return attrs.getColorStateList(index);
    }

    /**
     * Loads through AppCompatResources when a nonzero resource id is present, otherwise returns
     * the TypedArray's own drawable.
     */
    public static Drawable getDrawable(Context context, TypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            int resId = attrs.getResourceId(index, 0);
            if (resId != 0) {
                Drawable d = AppCompatResources.getDrawable(context, resId);
                if (d != null) {
                    return d;
                }
            }
        }
        return attrs.getDrawable(index);
    }

    /**
     * Returns null when the attribute is missing or holds no resource id, so callers must check
     * the result before using it.
     */
    public static TextAppearance getTextAppearance(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resId = typedArray.getResourceId(index, 0);
            if (resId != 0) {
                return new TextAppearance(context, resId);
            }
        }
        return null;
    }
}
