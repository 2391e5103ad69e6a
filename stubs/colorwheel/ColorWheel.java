// Stand-in for the colour picker library the app calls, which no registry here serves: a small
// working colour wheel written for this app.
package colorwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of colour dots in rings: the angle of a dot gives its hue, its distance from the centre
 * its saturation. Ring 0 is the white centre dot, ring i holds 6 * i dots. Touching a dot selects
 * its colour and tells the listener at once.
 */
public class ColorWheel extends View {

    public enum WheelType {
        FLOWER
    }

    private final int rings;
    private int selectedColor;
    private ColorSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorWheel(Context context, int density, int initialColor) {
        super(context);
        this.rings = Math.max(2, density);
        this.selectedColor = initialColor;
        setMinimumHeight((int) (260 * getResources().getDisplayMetrics().density));
    }

    public void setOnColorSelectedListener(ColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private static int dotsOnRing(int ring) {
        return ring == 0 ? 1 : 6 * ring;
    }

    private int colorOf(int ring, int dot) {
        float hue = 360f * dot / dotsOnRing(ring);
        return Color.HSVToColor(new float[]{hue, (float) ring / (rings - 1), 1f});
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    private float step() {
        return radius() / rings;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float dotRadius = step() * 0.45f;
        for (int ring = 0; ring < rings; ring++) {
            for (int dot = 0; dot < dotsOnRing(ring); dot++) {
                double angle = 2 * Math.PI * dot / dotsOnRing(ring);
                float x = cx + (float) (ring * step() * Math.cos(angle));
                float y = cy + (float) (ring * step() * Math.sin(angle));
                int color = colorOf(ring, dot);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                canvas.drawCircle(x, y, dotRadius, paint);
                if (color == selectedColor) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(dotRadius / 3);
                    paint.setColor(Color.BLACK);
                    canvas.drawCircle(x, y, dotRadius * 1.2f, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        int ring = Math.min(rings - 1, Math.round((float) Math.hypot(dx, dy) / step()));
        double angle = Math.atan2(dy, dx);
        if (angle < 0) {
            angle += 2 * Math.PI;
        }
        int dot = (int) Math.round(angle / (2 * Math.PI) * dotsOnRing(ring)) % dotsOnRing(ring);
        selectedColor = colorOf(ring, dot);
        invalidate();
        if (listener != null) {
            listener.onColorSelected(selectedColor);
        }
        return true;
    }
}
