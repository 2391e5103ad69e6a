// Stand-in for the colour picker library the app calls, which no registry here serves: a small
// working colour wheel written for this app.
package colordialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import colorwheel.ColorSelectedListener;
import colorwheel.ColorWheel;

/**
 * Builds a dialog around a {@link ColorWheel}.
 */
public class ColorDialogBuilder {

    private final AlertDialog.Builder builder;
    private final Context context;
    private int initialColor = Color.WHITE;
    private int density = 10;
    private ColorSelectedListener listener;
    private ColorWheel wheel;

    private ColorDialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public static ColorDialogBuilder with(Context context) {
        return new ColorDialogBuilder(context);
    }

    public ColorDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorDialogBuilder initialColor(int color) {
        initialColor = color;
        return this;
    }

    /**
     * The wheel comes in one shape, so the type changes nothing.
     */
    public ColorDialogBuilder wheelType(ColorWheel.WheelType type) {
        return this;
    }

    /**
     * The number of rings of dots.
     */
    public ColorDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorDialogBuilder setOnColorSelectedListener(ColorSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The listener gets the selected colour as the only entry of allColors.
     */
    public ColorDialogBuilder setPositiveButton(String text, final ColorDialogClickListener onClick) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClick.onClick(dialog, which, new Integer[]{wheel.getSelectedColor()});
            }
        });
        return this;
    }

    public ColorDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener onClick) {
        builder.setNegativeButton(text, onClick);
        return this;
    }

    public AlertDialog build() {
        wheel = new ColorWheel(context, density, initialColor);
        wheel.setOnColorSelectedListener(listener);
        builder.setView(wheel);
        return builder.create();
    }
}
