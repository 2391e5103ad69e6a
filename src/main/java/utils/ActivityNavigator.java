package utils;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import emoji.pager.DefaultMsgAdapter;

/**
 * Opens the app's screens and holds the lists the screens and the keyboard share. The language
 * lists are index-aligned, as are statusIds and statusMessages.
 */
public class ActivityNavigator {

    public static String appName;

    public static ArrayList<Integer> languageIds = new ArrayList<>();
    public static ArrayList<String> languageNames = new ArrayList<>();
    public static ArrayList<Integer> languageStates = new ArrayList<>();
    public static ArrayList<Integer> languageCodes = new ArrayList<>();

    public static ArrayList<Integer> statusIds = new ArrayList<>();
    public static ArrayList<String> statusMessages = new ArrayList<>();

    /**
     * The keyboard's saved message list, null until the keyboard has shown it.
     */
    public static DefaultMsgAdapter defaultMsgAdapter;

    /**
     * Callers pass the application context or the keyboard service, neither of which is an
     * activity, so the screen starts in a new task.
     */
    public static void openActivity(Context context, Class<?> activity) {
        Intent intent = new Intent(context, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
