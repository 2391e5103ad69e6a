// Stand-in for the colour picker library the app calls, which no registry here serves: a small
// working colour wheel written for this app.
package colordialog;

import android.content.DialogInterface;

public interface ColorDialogClickListener {
    void onClick(DialogInterface dialog, int which, Integer[] allColors);
}
