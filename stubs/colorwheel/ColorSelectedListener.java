// Stand-in for the colour picker library the app calls, which no registry here serves: a small
// working colour wheel written for this app.
package colorwheel;

public interface ColorSelectedListener {
    void onColorSelected(int color);
}
