/*
 * Runs an Android soft keyboard whose key panel, emoji pager, saved status list, settings panel
 * and language list live in one inflated layout, with toolbar buttons showing and hiding those
 * panels and recording which one is open in static flags. The framework calls onCreateInputView
 * before the input view starts; it opens the "photo_keyboard" preferences, builds the views and
 * the database helper, and wires the listeners that the later callbacks rely on. A tap goes
 * through onPress, which swaps layouts for codes 5001..5011 and 6011..6044 and starts a short
 * timer for digits, then onKey, which types, deletes or toggles shift, then onRelease, which turns
 * a held digit into either the digit or its saved hot key text. onStartInputView and
 * onConfigurationChanged repaint the background from per-orientation preference keys, and
 * inputConnection and keyboardView are static so the static helpers can use them without an
 * instance.
 */
package vpn.myphoto.keyboard.theme.picture.emoji.myphotokeyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import database.LanguageDatabase;

import utils.ActivityNavigator;

import emoji.pager.DefaultMsgAdapter;
import emoji.pager.EmojiPagerAdapter;
import emoji.pager.LanguageAdapter;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.RandomTransitionGenerator;
import com.flaviofaria.kenburnsview.Transition;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import vpn.myphoto.keyboard.theme.picture.emoji.R;
import vpn.myphoto.keyboard.theme.picture.emoji.activities.AddStatusActivity;
import vpn.myphoto.keyboard.theme.picture.emoji.activities.HotKeysActivity;
import vpn.myphoto.keyboard.theme.picture.emoji.activities.KeyIconctivity;
import vpn.myphoto.keyboard.theme.picture.emoji.activities.LanguagesActivity;
import vpn.myphoto.keyboard.theme.picture.emoji.activities.MainActivity;
import vpn.myphoto.keyboard.theme.picture.emoji.activities.PhotoActivity;
import vpn.myphoto.keyboard.theme.picture.emoji.activities.ThemeActivity;

/**
 * The service is its own key listener: onCreateInputView registers it on the keyboard view, and
 * for a normal tap the view calls onPress, then onKey, then onRelease, so state left by one step,
 * such as the digit timer, is read by the next.
 */
public class SimpleIME extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener {

    /**
     * Layout the key view shows; each layout switch replaces it with a fresh Keyboard, and the
     * shift case in onKey sets its shifted state.
     */
    public Keyboard currentKeyboard;

    /**
     * Timer started by each digit press; it stays null until the first digit press, and
     * commitHotKeyText does nothing while it is null.
     */
    CountDownTimer countdownTimer = null;
    /**
     * Seconds left as last reported by the timer, or 4 when no tick has arrived since the last
     * reset. commitHotKeyText reads it on release: 1 or less types the saved hot key text, 2 or
     * more types the digit itself. For example, a tick with 1600 ms left stores 1, so releasing
     * after it sends the saved text.
     */
    int countdownSeconds = 4;

    /**
     * Flipped by each shift key press in onKey; while true, letters typed there are upper-cased.
     */
    private boolean shiftOn = false;
    /**
     * Caps mode for the codes 65..90: onPress sets 2 for keys 5001 and 5011 and 0 for 5002, and
     * the 123 toolbar button sets 0. onKey types those codes only in mode 1 or 2, and mode 1 also
     * returns to the qwerty layout and drops to 0 after one letter.
     */
    int capsState = 0;
    /**
     * Connection to the focused editor, refreshed in onKey and onStartInputView; it is null until
     * one of those has run, so commitText depends on that order.
     */
    public static InputConnection inputConnection;
    /**
     * Assigned when onCreateInputView builds the view; invalidateKeyboard checks it for null
     * because it can be called before that.
     */
    public static CustomKeyboardview keyboardView;

    /**
     * Writes the text through the last stored connection; the cursor position 1 puts the cursor
     * just after the inserted text.
     */
    public static void commitText(String s) {
        inputConnection.commitText(s, 1);
    }

    /**
     * Character.toChars gives one char for code points up to 0xFFFF and a surrogate pair above
     * that, so 0x270C yields a one-char string and 0x1F600 a two-char string.
     */
    public static String codePointToString(int emojiUnicode) {
        return new String(Character.toChars(emojiUnicode));
    }

    /**
     * Called from onKey for every key before any text is handled; it picks the system click by
     * code and plays it only while the "sound" setting is on, which it is by default.
     */
    private void playKeySound(int keyCode) {
        AudioManager audioManager =
                (AudioManager) getSystemService(AUDIO_SERVICE);
        int soundEffect = AudioManager.FX_KEYPRESS_STANDARD;
        // 32 is space and 10 newline; all other codes get the standard click.
        if (keyCode == 32) {
            soundEffect = AudioManager.FX_KEYPRESS_SPACEBAR;
        } else if (keyCode == Keyboard.KEYCODE_DELETE) {
            soundEffect = AudioManager.FX_KEYPRESS_DELETE;
        } else if (keyCode == 10 || keyCode == Keyboard.KEYCODE_DONE) {
            soundEffect = AudioManager.FX_KEYPRESS_RETURN;
        }

        if (preferences.getBoolean("sound", true))
            audioManager.playSoundEffect(soundEffect);
    }

    /**
     * Redraws the view frame and all of its keys; it does nothing before the view exists.
     */
    public static void invalidateKeyboard() {
        if (keyboardView != null) {
            keyboardView.invalidate();
            keyboardView.invalidateAllKeys();
        }
    }

    /**
     * Tells the status list adapter held by ActivityNavigator that its data changed; nothing
     * happens until loadStatusList has created that adapter.
     */
    public static void refreshStatusList() {
        BaseAdapter adapter = ActivityNavigator.defaultMsgAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same for the language list adapter, which loadLanguageList creates.
     */
    public static void refreshLanguageList() {
        BaseAdapter adapter = languageAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the status panel from the database: both shared lists are cleared, then each row
     * adds its integer id from column 0 and its text from column 1, so the two lists stay
     * index-aligned. A new adapter over those lists is stored in ActivityNavigator and attached to
     * the list view, which setupToolbar must already have bound. An empty cursor leaves both lists
     * empty.
     */
    public void loadStatusList() {
        Cursor cs = dbHelper.getStatuses();

        ActivityNavigator.statusMessages.clear();
        ActivityNavigator.statusIds.clear();
        while (cs.moveToNext()) {
            cs.getString(0);
            ActivityNavigator.statusIds.add(cs.getInt(0));
            ActivityNavigator.statusMessages.add(cs.getString(1));
        }
        cs.close();
        ActivityNavigator.defaultMsgAdapter = new DefaultMsgAdapter(getApplicationContext(), ActivityNavigator.statusIds, ActivityNavigator.statusMessages);
        defaultMsgList.setAdapter(ActivityNavigator.defaultMsgAdapter);
    }

    /**
     * Called from onRelease for codes 48..57 to decide what a held digit types, using the
     * countdown that onPress started. When countdownSeconds is 1 or less, the text saved under
     * "ed" plus the digit is sent, so code 52 sends the "ed4" setting, or an empty string if none
     * is saved. Exactly one of the two branches applies, since the ranges do not overlap.
     */
    public void commitHotKeyText(int keyCode) {
        try {
            if (countdownTimer != null) {
                if (countdownSeconds <= 1) {

                    if (keyCode == 48) {
                        inputConnection.commitText(preferences.getString("ed0", ""), 1);
                    }
                    if (keyCode == 49) {
                        inputConnection.commitText(preferences.getString("ed1", ""), 1);
                    }
                    if (keyCode == 50) {
                        inputConnection.commitText(preferences.getString("ed2", ""), 1);
                    }
                    if (keyCode == 51) {
                        inputConnection.commitText(preferences.getString("ed3", ""), 1);
                    }
                    if (keyCode == 52) {
                        inputConnection.commitText(preferences.getString("ed4", ""), 1);
                    }
                    if (keyCode == 53) {
                        inputConnection.commitText(preferences.getString("ed5", ""), 1);
                    }
                    if (keyCode == 54) {
                        inputConnection.commitText(preferences.getString("ed6", ""), 1);
                    }
                    if (keyCode == 55) {
                        inputConnection.commitText(preferences.getString("ed7", ""), 1);
                    }
                    if (keyCode == 56) {
                        inputConnection.commitText(preferences.getString("ed8", ""), 1);
                    }
                    if (keyCode == 57) {
                        inputConnection.commitText(preferences.getString("ed9", ""), 1);
                    }
                }

                // A release before the timer ticks low enough finds 4, 3 or 2 here, so a short tap
                // types the plain digit; code 55 commits "7".
                if (countdownSeconds >= 2) {
                    inputConnection.commitText(String.valueOf((char) keyCode), 1);
                }
                // Resetting to 4 and cancelling stops further ticks from this timer, so they
                // cannot change the decision for the next digit press.
                countdownSeconds = 4;
                countdownTimer.cancel();
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Nine tab cells above the emoji pager; cell n selects page n-1 and is coloured by
     * highlightEmojiTab.
     */
    LinearLayout emojiTab1;
    LinearLayout emojiTab2;
    LinearLayout emojiTab3;
    LinearLayout emojiTab4;
    LinearLayout emojiTab5;
    LinearLayout emojiTab6;
    LinearLayout emojiTab7;
    LinearLayout emojiTab8;
    LinearLayout emojiTab9;
    /**
     * Labels of those tabs, each showing one emoji drawn with the bundled font.
     */
    TextView emojiTabText1;
    TextView emojiTabText2;
    TextView emojiTabText3;
    TextView emojiTabText4;
    TextView emojiTabText5;
    TextView emojiTabText6;
    TextView emojiTabText7;
    TextView emojiTabText8;
    TextView emojiTabText9;

    /**
     * Binds the nine tabs from the given view, labels each with one emoji given by code point, and
     * makes a click on a tab move the pager to that tab's page. It must get the inflated keyboard
     * layout, which holds both the tab ids and the label ids.
     */
    public void initEmojiTabs(View v) {
        emojiTab1 = (LinearLayout) v.findViewById(R.id.ll_e1);
        emojiTab2 = (LinearLayout) v.findViewById(R.id.ll_e2);
        emojiTab3 = (LinearLayout) v.findViewById(R.id.ll_e3);
        emojiTab4 = (LinearLayout) v.findViewById(R.id.ll_e4);
        emojiTab5 = (LinearLayout) v.findViewById(R.id.ll_e5);
        emojiTab6 = (LinearLayout) v.findViewById(R.id.ll_e6);
        emojiTab7 = (LinearLayout) v.findViewById(R.id.ll_e7);
        emojiTab8 = (LinearLayout) v.findViewById(R.id.ll_e8);
        emojiTab9 = (LinearLayout) v.findViewById(R.id.ll_e9);
        // The font is loaded from the app's assets on each call and shared by all nine labels.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TAU_BHON.TTF");
        // font face
        emojiTabText1 = (TextView) v.findViewById(R.id.tv_e1);
        emojiTabText1.setTypeface(font);
        emojiTabText1.setText(codePointToString(0x1F600));
        emojiTabText2 = (TextView) v.findViewById(R.id.tv_e2);
        emojiTabText2.setTypeface(font);
        emojiTabText2.setText(codePointToString(0x1F49A));
        //emojiTab3
        emojiTabText3 = (TextView) v.findViewById(R.id.tv_e3);
        emojiTabText3.setTypeface(font);
        emojiTabText3.setText(codePointToString(0x270C));
        //emojiTab4
        emojiTabText4 = (TextView) v.findViewById(R.id.tv_e4);
        emojiTabText4.setTypeface(font);
        emojiTabText4.setText(codePointToString(0x1F429));
        //emojiTab5
        emojiTabText5 = (TextView) v.findViewById(R.id.tv_e5);
        emojiTabText5.setTypeface(font);
        emojiTabText5.setText(codePointToString(0x1F349));
        //emojiTab6
        emojiTabText6 = (TextView) v.findViewById(R.id.tv_e6);
        emojiTabText6.setTypeface(font);
        emojiTabText6.setText(codePointToString(0x1F3E0));
        //emojiTab7
        emojiTabText7 = (TextView) v.findViewById(R.id.tv_e7);
        emojiTabText7.setTypeface(font);
        emojiTabText7.setText(codePointToString(0x1F384));
        //emojiTab8
        emojiTabText8 = (TextView) v.findViewById(R.id.tv_e8);
        emojiTabText8.setTypeface(font);
        emojiTabText8.setText(codePointToString(0x1F45C));
        //emojiTab9
        emojiTabText9 = (TextView) v.findViewById(R.id.tv_e9);
        emojiTabText9.setTypeface(font);
        emojiTabText9.setText(codePointToString(0x1F4F5));

        // The click listeners read the viewPager field when clicked, not now; onCreateInputView
        // assigns that field right after this method returns, before any click can arrive.
        emojiTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewPager.setCurrentItem(0);
            }
        });
        emojiTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewPager.setCurrentItem(1);
            }
        });
        emojiTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewPager.setCurrentItem(2);
            }
        });
        emojiTab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewPager.setCurrentItem(3);
            }
        });
        emojiTab5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(4);
            }
        });
        emojiTab6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(5);
            }
        });
        emojiTab7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewPager.setCurrentItem(6);
            }
        });
        emojiTab8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewPager.setCurrentItem(7);
            }
        });
        emojiTab9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewPager.setCurrentItem(8);
            }
        });
    }

    /**
     * Root of the inflated keyboard layout; the setup methods and onCreateInputView look up their
     * views through it.
     */
    View rootView;
    /**
     * Image laid over the background; setDarkOverlayAlpha sets its visibility and alpha.
     */
    ImageView darkOverlay;
    /**
     * Background image view that pans and zooms; setBackgroundImage fills it.
     */
    KenBurnsView backgroundView;

    /**
     * Precedence runs in this order: a positive theme_bg, then a non-zero bg_color, then a
     * non-empty uri, then the bundled bg5 image. uri must not be null when the third test is
     * reached, since equals is called on it. The image is cleared first, so an earlier preset or
     * photo never covers a colour or the default.
     */
    public void setBackgroundImage(String uri, int theme_bg, int bg_color) {
        backgroundView.setImageResource(0);
        backgroundView.setBackgroundResource(0);
        if (theme_bg > 0) {
            // A positive theme_bg is a drawable that Glide shows as the placeholder while the
            // image at uri loads; DiskCacheStrategy.ALL caches both the source and the resized
            // result.
            Glide.with(getApplicationContext()).
                            load(Uri.parse(uri)).
                            placeholder(theme_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(backgroundView);
            backgroundView.invalidate();
        } else if (bg_color != 0) {
            backgroundView.setBackgroundResource(0);
            backgroundView.setBackgroundColor(bg_color);
        } else if (!uri.equals("")) {
            Glide.with(getApplicationContext()).
                            load(Uri.parse(uri)).
                            placeholder(R.mipmap.bg5)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(backgroundView);
        } else {
            // With no theme, colour or uri, the bundled image is set as the view's background
            // rather than its image, the same slot a colour uses.
            backgroundView.setBackgroundResource(R.mipmap.bg5);

        }
    }


    /**
     * Wires the keyboard button that returns from other panels to the key panel, and the space,
     * delete and enter keys, which repeat while held. Every view it binds is looked up in
     * rootView, so it must run after onCreateInputView inflates the layout.
     */
    public void setupSpecialKeys() {
        final LinearLayout spaceButton = (LinearLayout) rootView.findViewById(R.id.iv_space);
        final LinearLayout delButton = (LinearLayout) rootView.findViewById(R.id.iv_delete);
        final LinearLayout enterButton = (LinearLayout) rootView.findViewById(R.id.iv_enter);
        LinearLayout set_kbd = (LinearLayout) rootView.findViewById(R.id.iv_kbd);
        // Returning to letters clears all three panel flags and resets the 123 icon, so the next
        // toolbar press opens its panel instead of closing it, then reloads the stored language
        // layout.
        set_kbd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle123Icon.setImageResource(R.mipmap.iv_km_123);
                defaultMsgShown = false;
                is123Mode = false;
                moreSettingShown = false;
                moreSettingLayout.setVisibility(View.GONE);
                keyboardLayout.setVisibility(View.VISIBLE);
                customKbdLayout.setVisibility(View.VISIBLE);
                defaultMsgLayout.setVisibility(View.GONE);
                emojiLayout.setVisibility(View.GONE);
                loadSelectedKeyboard();
            }
        });

        spaceButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The first space is typed at once on touch down, then one more every 100
                        // ms until ACTION_UP or ACTION_CANCEL removes the callback. All three
                        // special keys share the single repeater field, so each touch down first
                        // removes the repeat whose reference it replaces.
                        handler.removeCallbacks(repeater);
                        repeater = new Runnable() {
                            @Override
                            public void run() {

                                inputConnection.commitText(" ", 1);
                                // Re-posting itself every 100 ms keeps the repeat going until
                                // removeCallbacks is called with this same object.
                                handler.postDelayed(this, 100);
                            }
                        };
                        repeater.run();
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(repeater);
                        return true;
                }
                return false;
            }
        });

        // Delete repeats the same way as space: one deletion at once on touch down, then one every
        // 100 ms until the finger lifts.
        delButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        handler.removeCallbacks(repeater);
                        repeater = new Runnable() {
                            @Override
                            public void run() {
                                String selectedText =
                                        (String) inputConnection.getTextBeforeCursor(1, 0);
                                // Each repeat removes two chars when the char before the cursor is
                                // the low half of a surrogate pair, so a whole emoji goes at once,
                                // and removes nothing when no text precedes the cursor while still
                                // re-posting.
                                if (!selectedText.isEmpty()) {
                                    inputConnection.deleteSurroundingText(
                                            Character.isLowSurrogate(selectedText.charAt(0)) ? 2 : 1, 0);
                                }
                                handler.postDelayed(this, 100);
                            }
                        };
                        repeater.run();
                        return true;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(repeater);
                        return true;

                }
                return false;
            }
        });

        // Enter repeats like space, each run sending a key down and then a key up for the enter
        // key, so the editor receives a full enter press.
        enterButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        handler.removeCallbacks(repeater);
                        repeater = new Runnable() {
                            @Override
                            public void run() {
                                inputConnection.sendKeyEvent(
                                        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                                inputConnection.sendKeyEvent(
                                        new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                                handler.postDelayed(this, 100);
                            }
                        };
                        repeater.run();
                        return true;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(repeater);
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * A Handler built without arguments binds to the looper of the thread that constructs the
     * service, so the repeat runnables run there.
     */
    public final Handler handler = new Handler();

    /**
     * The one repeat in flight, shared by space, delete and enter; each touch down replaces it,
     * and touch up or cancel removes it.
     */
    Runnable repeater;

    /**
     * Colours the tab at pagePos with the selected colour and the other eight with the normal one.
     * A pagePos outside 0..8 matches no branch and leaves every tab unchanged. It is called once
     * at start for page 0 and again from the pager's listener on each page change.
     */
    public void highlightEmojiTab(int pagePos) {
        int red = getApplicationContext().getResources().getColor(R.color.emoji_selected);
        int normal = getApplicationContext().getResources().getColor(R.color.emoji_unselected);

        if (pagePos == 0) {
            emojiTab1.setBackgroundColor(red);
            emojiTab2.setBackgroundColor(normal);
            emojiTab3.setBackgroundColor(normal);
            emojiTab4.setBackgroundColor(normal);
            emojiTab5.setBackgroundColor(normal);
            emojiTab6.setBackgroundColor(normal);
            emojiTab7.setBackgroundColor(normal);
            emojiTab8.setBackgroundColor(normal);
            emojiTab9.setBackgroundColor(normal);
        }
        if (pagePos == 1) {
            emojiTab1.setBackgroundColor(normal);
            emojiTab2.setBackgroundColor(red);
            emojiTab3.setBackgroundColor(normal);
            emojiTab4.setBackgroundColor(normal);
            emojiTab5.setBackgroundColor(normal);
            emojiTab6.setBackgroundColor(normal);
            emojiTab7.setBackgroundColor(normal);
            emojiTab8.setBackgroundColor(normal);
            emojiTab9.setBackgroundColor(normal);
        }
        if (pagePos == 2) {
            emojiTab1.setBackgroundColor(normal);
            emojiTab2.setBackgroundColor(normal);
            emojiTab3.setBackgroundColor(red);
            emojiTab4.setBackgroundColor(normal);
            emojiTab5.setBackgroundColor(normal);
            emojiTab6.setBackgroundColor(normal);
            emojiTab7.setBackgroundColor(normal);
            emojiTab8.setBackgroundColor(normal);
            emojiTab9.setBackgroundColor(normal);
        }
        if (pagePos == 3) {
            emojiTab1.setBackgroundColor(normal);
            emojiTab2.setBackgroundColor(normal);
            emojiTab3.setBackgroundColor(normal);
            emojiTab4.setBackgroundColor(red);
            emojiTab5.setBackgroundColor(normal);
            emojiTab6.setBackgroundColor(normal);
            emojiTab7.setBackgroundColor(normal);
            emojiTab8.setBackgroundColor(normal);
            emojiTab9.setBackgroundColor(normal);
        }
        if (pagePos == 4) {
            emojiTab1.setBackgroundColor(normal);
            emojiTab2.setBackgroundColor(normal);
            emojiTab3.setBackgroundColor(normal);
            emojiTab4.setBackgroundColor(normal);
            emojiTab5.setBackgroundColor(red);
            emojiTab6.setBackgroundColor(normal);
            emojiTab7.setBackgroundColor(normal);
            emojiTab8.setBackgroundColor(normal);
            emojiTab9.setBackgroundColor(normal);
        }
        if (pagePos == 5) {
            emojiTab1.setBackgroundColor(normal);
            emojiTab2.setBackgroundColor(normal);
            emojiTab3.setBackgroundColor(normal);
            emojiTab4.setBackgroundColor(normal);
            emojiTab5.setBackgroundColor(normal);
            emojiTab6.setBackgroundColor(red);
            emojiTab7.setBackgroundColor(normal);
            emojiTab8.setBackgroundColor(normal);
            emojiTab9.setBackgroundColor(normal);
        }
        if (pagePos == 6) {
            emojiTab1.setBackgroundColor(normal);
            emojiTab2.setBackgroundColor(normal);
            emojiTab3.setBackgroundColor(normal);
            emojiTab4.setBackgroundColor(normal);
            emojiTab5.setBackgroundColor(normal);
            emojiTab6.setBackgroundColor(normal);
            emojiTab7.setBackgroundColor(red);
            emojiTab8.setBackgroundColor(normal);
            emojiTab9.setBackgroundColor(normal);
        }
        if (pagePos == 7) {
            emojiTab1.setBackgroundColor(normal);
            emojiTab2.setBackgroundColor(normal);
            emojiTab3.setBackgroundColor(normal);
            emojiTab4.setBackgroundColor(normal);
            emojiTab5.setBackgroundColor(normal);
            emojiTab6.setBackgroundColor(normal);
            emojiTab7.setBackgroundColor(normal);
            emojiTab8.setBackgroundColor(red);
            emojiTab9.setBackgroundColor(normal);
        }
        if (pagePos == 8) {
            emojiTab1.setBackgroundColor(normal);
            emojiTab2.setBackgroundColor(normal);
            emojiTab3.setBackgroundColor(normal);
            emojiTab4.setBackgroundColor(normal);
            emojiTab5.setBackgroundColor(normal);
            emojiTab6.setBackgroundColor(normal);
            emojiTab7.setBackgroundColor(normal);
            emojiTab8.setBackgroundColor(normal);
            emojiTab9.setBackgroundColor(red);
        }
    }

    /**
     * Adapter of the in-keyboard language list, static so the static refreshLanguageList can reach
     * it; null until loadLanguageList runs.
     */
    public static LanguageAdapter languageAdapter;


    /**
     * List of chosen languages inside the keyboard, filled by loadLanguageList.
     */
    ListView languageList;
    /**
     * Settings panel entries: the language entry opens the in-keyboard list, the others start
     * separate screens.
     */
    LinearLayout languageLayout;
    LinearLayout settingLayout;
    LinearLayout hotKeysLayout;
    LinearLayout themesLayout;
    LinearLayout setImageLayout;
    LinearLayout setIconLayout;
    ImageView addLanguageIcon;
    ImageView addMsgIcon;
    ImageView showMoreIcon;
    /**
     * Panel holding the language list; the language entry shows it, and the show-more button or a
     * language choice hides it again.
     */
    LinearLayout selectedLanguageLayout;

    /**
     * Binds the language list and its two buttons: the add button opens the languages screen, and
     * the show-more button reloads the stored layout, hides the list and shows the settings panel
     * again.
     */
    public void setupLanguageButtons() {

        languageList = (ListView) rootView.findViewById(R.id.lv_selected_language);
        showMoreIcon = (ImageView) rootView.findViewById(R.id.iv_show_more_setting);
        addLanguageIcon = (ImageView) rootView.findViewById(R.id.iv_s_add_languages);
        addLanguageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityNavigator.openActivity(getApplicationContext(), LanguagesActivity.class);

            }
        });
        showMoreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadSelectedKeyboard();
                selectedLanguageLayout.setVisibility(View.GONE);
                moreSettingLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Status message list, filled by loadStatusList each time the status panel opens.
     */
    ListView defaultMsgList;
    /**
     * Panel that the settings toolbar button toggles.
     */
    LinearLayout moreSettingLayout;
    LinearLayout defaultMsgLayout;


    /**
     * Static panel flags: each toolbar toggle opens its panel when its flag is false and closes it
     * back to the keys when true. Pressing another toolbar button or starting a new input view
     * clears them, so the next press after that opens rather than closes.
     */
    public static boolean moreSettingShown = false;
    public static boolean defaultMsgShown = false;
    /**
     * Outer key-area layout; only the emoji button hides it, and the other toolbar buttons set it
     * visible.
     */
    LinearLayout keyboardLayout;
    /**
     * The keys themselves; hidden while the status, settings or emoji panel shows.
     */
    LinearLayout customKbdLayout;
    /**
     * Emoji panel; bound last in onCreateInputView and shown only by the emoji button.
     */
    RelativeLayout emojiLayout;

    /**
     * Turns the key popup preview off for the whole view until enablePreview turns it on again.
     */
    public void disablePreview(int primaryCode) {
        keyboardView.setPreviewEnabled(false);
    }

    /**
     * Binds the toolbar and the settings panel entries and wires their clicks. The emoji, 123,
     * status, settings and theme buttons each set the visibility of all five panel views. The
     * fields they touch are read at click time, so emojiLayout, which onCreateInputView binds
     * later, is set before any click arrives.
     */
    public void setupToolbar() {

        Button change_kbd = (Button) rootView.findViewById(R.id.iv_keyboard);
        LinearLayout emoji = (LinearLayout) rootView.findViewById(R.id.iv_emoji);
        LinearLayout digit = (LinearLayout) rootView.findViewById(R.id.iv_digit);
        LinearLayout add_status = (LinearLayout) rootView.findViewById(R.id.iv_status);
        LinearLayout setting = (LinearLayout) rootView.findViewById(R.id.iv_more_setting);
        LinearLayout theme = (LinearLayout) rootView.findViewById(R.id.iv_theme);
        toggle123Icon = (ImageView) rootView.findViewById(R.id.iv_123);

        defaultMsgList = (ListView) rootView.findViewById(R.id.lv_default_msg);
        addMsgIcon = (ImageView) rootView.findViewById(R.id.iv_add_msg);
        settingLayout = (LinearLayout) rootView.findViewById(R.id.iv_s_setting);
        languageLayout = (LinearLayout) rootView.findViewById(R.id.iv_s_language);
        hotKeysLayout = (LinearLayout) rootView.findViewById(R.id.ll_hot_keys);
        themesLayout = (LinearLayout) rootView.findViewById(R.id.ll_themes);
        setImageLayout = (LinearLayout) rootView.findViewById(R.id.ll_set_image);
        setIconLayout = (LinearLayout) rootView.findViewById(R.id.ll_set_icon);

        addMsgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityNavigator.openActivity(getApplicationContext(), AddStatusActivity.class);

            }
        });

        // Toggles the soft input through the system InputMethodManager with the SHOW_FORCED flag.
        change_kbd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imeManager =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imeManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);


            }
        });
        // The emoji panel replaces the whole key area, including keyboardLayout, and clears all
        // three flags so the next toolbar press opens its panel.
        emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                emojiLayout.setVisibility(View.VISIBLE);
                moreSettingShown = false;
                is123Mode = false;
                defaultMsgShown = false;
                defaultMsgLayout.setVisibility(View.GONE);
                moreSettingLayout.setVisibility(View.GONE);
                customKbdLayout.setVisibility(View.GONE);
                keyboardLayout.setVisibility(View.GONE);

            }

        });

        // The 123 button toggles between the qwerty_123 layout and the stored language layout,
        // swapping its icon to match; either way it shows the keys, hides the other panels and
        // resets caps mode to 0.
        digit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                moreSettingShown = false;
                defaultMsgShown = false;
                capsState = 0;
                if (!is123Mode) {
                    is123Mode = true;
                    toggle123Icon.setImageResource(R.mipmap.iv_km_123_2);
                    currentKeyboard = new Keyboard(
                            getApplicationContext(), R.xml.qwerty_123);
                    keyboardView.setKeyboard(currentKeyboard);
                    keyboardView.invalidate();
                } else {
                    toggle123Icon.setImageResource(R.mipmap.iv_km_123);
                    is123Mode = false;
                    defaultMsgShown = false;
                    moreSettingShown = false;
                    loadSelectedKeyboard();
                }

                defaultMsgLayout.setVisibility(View.GONE);
                moreSettingLayout.setVisibility(View.GONE);
                customKbdLayout.setVisibility(View.VISIBLE);
                keyboardLayout.setVisibility(View.VISIBLE);
                emojiLayout.setVisibility(View.GONE);


            }
        });
        // The status button toggles the status panel. Opening reloads the list from the database
        // each time, so rows added since the last opening appear; closing shows the keys and
        // reloads the stored layout.
        add_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle123Icon.setImageResource(R.mipmap.iv_km_123);
                moreSettingShown = false;
                is123Mode = false;

                if (!defaultMsgShown) {
                    defaultMsgShown = true;
                    defaultMsgLayout.setVisibility(View.VISIBLE);
                    moreSettingLayout.setVisibility(View.GONE);
                    customKbdLayout.setVisibility(View.GONE);
                    keyboardLayout.setVisibility(View.VISIBLE);
                    emojiLayout.setVisibility(View.GONE);
                    loadStatusList();
                } else {
                    defaultMsgShown = false;
                    moreSettingShown = false;
                    is123Mode = false;
                    defaultMsgLayout.setVisibility(View.GONE);
                    moreSettingLayout.setVisibility(View.GONE);
                    customKbdLayout.setVisibility(View.VISIBLE);
                    keyboardLayout.setVisibility(View.VISIBLE);
                    emojiLayout.setVisibility(View.GONE);
                    loadSelectedKeyboard();
                }


            }
        });

        // The settings button toggles the settings panel over the key area in the same way,
        // reloading the stored layout when it closes.
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle123Icon.setImageResource(R.mipmap.iv_km_123);
                defaultMsgShown = false;
                is123Mode = false;

                if (!moreSettingShown) {
                    moreSettingShown = true;
                    moreSettingLayout.setVisibility(View.VISIBLE);
                    keyboardLayout.setVisibility(View.VISIBLE);
                    customKbdLayout.setVisibility(View.GONE);
                    defaultMsgLayout.setVisibility(View.GONE);
                    emojiLayout.setVisibility(View.GONE);

                } else {
                    moreSettingShown = false;
                    defaultMsgShown = false;
                    is123Mode = false;
                    moreSettingLayout.setVisibility(View.GONE);
                    keyboardLayout.setVisibility(View.VISIBLE);
                    customKbdLayout.setVisibility(View.VISIBLE);
                    defaultMsgLayout.setVisibility(View.GONE);
                    moreSettingLayout.setVisibility(View.GONE);
                    emojiLayout.setVisibility(View.GONE);
                    loadSelectedKeyboard();

                }


            }
        });



        // Theme restores the key panel with the stored layout and clears all flags before starting
        // the theme screen.
        theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadSelectedKeyboard();
                toggle123Icon.setImageResource(R.mipmap.iv_km_123);
                defaultMsgShown = false;
                is123Mode = false;
                moreSettingShown = false;
                moreSettingLayout.setVisibility(View.GONE);
                keyboardLayout.setVisibility(View.VISIBLE);
                customKbdLayout.setVisibility(View.VISIBLE);
                defaultMsgLayout.setVisibility(View.GONE);
                emojiLayout.setVisibility(View.GONE);
                ActivityNavigator.openActivity(getApplicationContext(), ThemeActivity.class);


            }
        });
        // This and the hot key, theme, image and icon entries below each start a separate screen
        // through ActivityNavigator from the application context.
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openActivity(getApplicationContext(), MainActivity.class);
            }
        });
        // The language entry stays inside the keyboard: it swaps the settings panel for the
        // language list and rebuilds that list from the database.
        languageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                moreSettingLayout.setVisibility(View.GONE);
                selectedLanguageLayout.setVisibility(View.VISIBLE);
                loadLanguageList();

            }
        });
        hotKeysLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openActivity(getApplicationContext(), HotKeysActivity.class);
            }
        });
        themesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityNavigator.openActivity(getApplicationContext(), ThemeActivity.class);
            }
        });
        setImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openActivity(getApplicationContext(), PhotoActivity.class);
            }
        });
        setIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openActivity(getApplicationContext(), KeyIconctivity.class);
            }
        });
    }

    /**
     * Turns key popups back on; onPress calls it for ordinary keys while the "preview" setting is
     * on.
     */
    public void enablePreview(int primaryCode) {
        keyboardView.setPreviewEnabled(true);
    }

    /**
     * "selected_lang_id" holds an XML layout resource id and falls back to R.xml.qwerty; each call
     * builds a new Keyboard from it and shows it.
     */
    public void loadSelectedKeyboard() {
        currentKeyboard = new Keyboard(
                getApplicationContext(), preferences.getInt("selected_lang_id", R.xml.qwerty));
        keyboardView.setKeyboard(currentKeyboard);
        keyboardView.invalidate();
    }

    /**
     * percentage 0..100 maps to alpha 0..1; for example, 40 gives 0.4. The overlay shows while the
     * "dark_bg" setting is on (the default), even at 0, where it is fully transparent.
     */
    public void setDarkOverlayAlpha(int percentage) {
        darkOverlay.setVisibility(preferences.getBoolean("dark_bg", true) ? View.VISIBLE : View.GONE);
        darkOverlay.setAlpha(percentage / 100f);
    }

    /**
     * Click sound loaded from R.raw.kbd; onCreateInputView releases any earlier player before
     * loading a new one, since the input view can be built more than once.
     */
    MediaPlayer clickSound;
    /**
     * The "photo_keyboard" preference file, opened in onCreateInputView; the key callbacks and the
     * background code read it, so they depend on that method having run.
     */
    SharedPreferences preferences;

    /**
     * Plays on each key in addition to the system effect from playKeySound; both follow the same
     * "sound" setting.
     */
    public void playClickSound() {
        if (preferences.getBoolean("sound", true))
            clickSound.start();
    }

    /**
     * Builds and shows the layout with the given resource id and logs each switch; the service
     * itself is the context here, while loadSelectedKeyboard uses the application context.
     */
    public void switchKeyboard(int layoutId) {
        currentKeyboard = new Keyboard(this, layoutId);
        Log.e("aaaaaaaaaaaaaaaa", "set_kbd_onpress: " + currentKeyboard);
        keyboardView.setKeyboard(currentKeyboard);
        keyboardView.invalidate();
    }

    /**
     * Vibrates for 50 ms on each key while the "viberation" setting is on, which it is by default.
     * Android 8.0 (API 26) and later take a one-shot VibrationEffect at default strength; older
     * versions use the plain duration call.
     */
    public void vibrate() {
        if (preferences.getBoolean("viberation", true)) {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(50);
            }
        }
    }

    /**
     * Database helper created in onCreateInputView; loadStatusList and loadLanguageList both query
     * it.
     */
    LanguageDatabase dbHelper;

    /**
     * Column 0, the language name, and column 1, its layout, are read from each row. The row of
     * the chosen layout is the checked one.
     */
    public void loadLanguageList() {

        // The shared name and code lists are cleared first, so a reload does not append
        // duplicates.
        ActivityNavigator.languageNames.clear();
        ActivityNavigator.languageIds.clear();
        ActivityNavigator.languageCodes.clear();
        ArrayList<Integer> chosen = new ArrayList<>();
        Cursor cs = dbHelper.getSelectedLanguages();
        while (cs.moveToNext()) {
            ActivityNavigator.languageNames.add(cs.getString(0));
            ActivityNavigator.languageCodes.add(cs.getInt(1));
            // chosen runs parallel to the other lists: 1 marks each row whose layout equals the
            // stored one, 0 the rest. With the default R.xml.qwerty stored and rows for qwerty and
            // then hindi1, it holds 1 then 0.
            chosen.add(cs.getInt(1) == preferences.getInt("selected_lang_id", R.xml.qwerty) ? 1 : 0);
        }
        cs.close();
        languageAdapter = new LanguageAdapter(this, ActivityNavigator.languageCodes, ActivityNavigator.languageNames, chosen);
        languageList.setAdapter(languageAdapter);


    }

    /**
     * Keeps the layout of the language at this position of the panel's list and shows it.
     */
    public void chooseLanguage(int position) {
        // position must index languageCodes as loadLanguageList left it, or get throws
        // IndexOutOfBoundsException. commit stores the value before loadSelectedKeyboard reads it
        // back, so the new layout shows at once.
        editor.putInt("selected_lang_id", ActivityNavigator.languageCodes.get(position));
        editor.commit();
        moreSettingShown = false;
        selectedLanguageLayout.setVisibility(View.GONE);
        customKbdLayout.setVisibility(View.VISIBLE);
        loadSelectedKeyboard();
    }

    /**
     * Editor for the preference file, created in onCreateInputView or, if still null, in
     * onConfigurationChanged.
     */
    SharedPreferences.Editor editor;
    /**
     * 123 toolbar icon; the 123 button swaps it, and the status, settings, theme and keyboard
     * buttons reset it to the plain image.
     */
    ImageView toggle123Icon;
    /**
     * True while the 123 layout shows; static like the panel flags and cleared by the other
     * toolbar buttons.
     */
    public static boolean is123Mode = false;

    /**
     * Starts a 3 second timer ticking once a second; each tick stores the whole seconds left in
     * countdownSeconds, so 1800 ms left gives 1800 / 1000 = 1, and 1 % 60 is still 1. onFinish
     * stores nothing, so after the timer ends the last tick value stays until commitHotKeyText
     * resets it.
     */
    public void startCountdown() {
        countdownTimer = new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {
                int totalSecsLeft = (int) (millisUntilFinished / 1000);
                int seconds = totalSecsLeft % 60;
                countdownSeconds = seconds;
            }

            public void onFinish() {
            }
        }.start();
    }

    /**
     * Records the new orientation as 0 for portrait or 1 for landscape, then repaints the
     * background and overlay from that orientation's keys: bg_uri, theme_bg, bg_color and
     * dark_bg_transparancy for portrait, and the same names with 2 for landscape, where the
     * overlay defaults to 2 rather than 0. Other orientation values change nothing.
     * onStartInputView reads the stored value to pick the same set. An exception, such as one
     * raised before onCreateInputView has set preferences, is dropped and leaves the view as it
     * was.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {

            if (editor == null) {
                editor = preferences.edit();
            }
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                editor.putInt("orientation", 0);
                editor.commit();

                setBackgroundImage(preferences.getString("bg_uri", ""), preferences.getInt("theme_bg", 0), preferences.getInt("bg_color", 0));
                setDarkOverlayAlpha(preferences.getInt("dark_bg_transparancy", 0));

            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                editor.putInt("orientation", 1);
                editor.commit();

                setBackgroundImage(preferences.getString("bg_uri2", ""), preferences.getInt("theme_bg2", 0), preferences.getInt("bg_color2", 0));
                setDarkOverlayAlpha(preferences.getInt("dark_bg_transparancy2", 2));

            }


        } catch (Exception e) {

        }

    }

    /**
     * Emoji pager; its page index matches the tab index used by initEmojiTabs and
     * highlightEmojiTab.
     */
    ViewPager viewPager;
    EmojiPagerAdapter emojiPagerAdapter;

    /**
     * Builds the whole keyboard for a new input view. Preferences and editor come first because
     * the initial layout and the first-run check read them. The panel layouts are bound before the
     * setup methods wire clicks that use them, and the emoji tabs are bound before the pager so
     * the first highlight has tabs to colour.
     */
    @Override
    public View onCreateInputView() {

        preferences = getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        editor = preferences.edit();
        rootView = getLayoutInflater().inflate(R.layout.keyboard, null);
        keyboardView = (CustomKeyboardview) rootView.findViewById(R.id.keyboard);


        // The stored language layout, or qwerty by default, is shown from the start, and the
        // service registers itself for key callbacks.
        currentKeyboard = new Keyboard(this, preferences.getInt("selected_lang_id", R.xml.qwerty));
        keyboardView.setKeyboard(currentKeyboard);
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.invalidate();

        // db file

        dbHelper = new LanguageDatabase(getApplicationContext());

        keyboardLayout = (LinearLayout) rootView.findViewById(R.id.ll_keyboard);
        defaultMsgLayout = (LinearLayout) rootView.findViewById(R.id.ll_default_msg);
        customKbdLayout = (LinearLayout) rootView.findViewById(R.id.ll_custom_kbd);
        moreSettingLayout = (LinearLayout) rootView.findViewById(R.id.ll_more_setting);
        selectedLanguageLayout = (LinearLayout) rootView.findViewById(R.id.ll_selected_language);
        setupSpecialKeys();
        setupToolbar();
        setupLanguageButtons();
        // A previous player is released before a new one replaces it, so rebuilding the view does
        // not hold two media players.
        if (clickSound != null) {
            clickSound.release();
        }
        clickSound = MediaPlayer.create(getApplicationContext(), R.raw.kbd);


        // Nine entries, the same count as the emoji tabs; the pager adapter receives them together
        // with the service.
        ArrayList<String> pages = new ArrayList<String>();
        pages.add("This is Status 1");
        pages.add("This is Status 2");
        pages.add("This is Status 3");
        pages.add("This is Status 4");
        pages.add("This is Status 5");
        pages.add("This is Status 6");
        pages.add("This is Status 7");
        pages.add("This is Status 8");
        pages.add("This is Status 9");

        initEmojiTabs(rootView);
        emojiPagerAdapter = new EmojiPagerAdapter(this, pages);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        viewPager.setAdapter(emojiPagerAdapter);
        viewPager.setCurrentItem(0);
        highlightEmojiTab(0);

        backgroundView = (KenBurnsView) rootView.findViewById(R.id.iv_bg_image);
        darkOverlay = (ImageView) rootView.findViewById(R.id.iv_dark_image);
        // Sets the bundled image only on the first build that finds the flag unset, then stores
        // the flag; later builds rely on the setBackgroundImage call in onStartInputView.
        if (!preferences.getBoolean("fitest_time_image_load", false)) {
            backgroundView.setImageResource(R.mipmap.bg5);
            editor.putBoolean("fitest_time_image_load", true);
            editor.commit();
        }

        try {

            backgroundView.setTransitionListener(new KenBurnsView.TransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {

                }

                @Override
                public void onTransitionStart(Transition transition) {


                }

            });
            // random pans
            backgroundView.setTransitionGenerator(new RandomTransitionGenerator(2500, new AccelerateDecelerateInterpolator()));
            // Each random pan and zoom lasts 2500 ms, eased in and out; resume starts the
            // animation, and any exception from this setup is dropped so the keyboard still
            // appears.
            backgroundView.resume();
        } catch (Exception e) {
        }

        //This is to handle tab style when the user move to a different
        //page
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int pagePos) {

                highlightEmojiTab(pagePos);

            }


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }


            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Bound last, but before the view is returned, so the toolbar clicks and onStartInputView,
        // which hide or show it, find it set.
        emojiLayout = (RelativeLayout) rootView.findViewById(R.id.rel_emoji);

        return rootView;

    }

    /**
     * Whole-text key output is ignored; only single codes through onKey type text.
     */
    @Override
    public void onText(CharSequence text) {
    }

    /**
     * Handles the code of a released key: delete, done and shift have their own cases, control and
     * layout codes type nothing, digits are left to onRelease, and other codes are typed as one
     * char. The key sound plays first and the click sound and vibration last, for every code.
     */
    @Override
    public void onKey(int keyCode, int[] keyCodes) {
        // Code 6001 is not handled further here and types nothing, since the default case skips
        // 5001..6044.
        if (keyCode == 6001 || keyCode == Keyboard.KEYCODE_DONE || keyCode == Keyboard.KEYCODE_DELETE) {
            disablePreview(keyCode);
        }

        // The connection is refreshed on every key, so text goes to the editor that is focused
        // now, and the static commitText sees the new value too.
        inputConnection = getCurrentInputConnection();
        playKeySound(keyCode);
        switch (keyCode) {
            case Keyboard.KEYCODE_DELETE:
                disablePreview(keyCode);
                // Two chars are removed when the char before the cursor is the low half of a
                // surrogate pair, such as an emoji, so the whole pair goes; any other char removes
                // one. Nothing is deleted when there is no text before the cursor.
                String selectedText = (String) inputConnection.getTextBeforeCursor(1, 0);
                if (!selectedText.isEmpty()) {
                    inputConnection.deleteSurroundingText(
                            Character.isLowSurrogate(selectedText.charAt(0)) ? 2 : 1, 0);
                }

                break;
            // Done sends a full enter press, a key down then a key up, like the enter key's
            // repeat.
            case Keyboard.KEYCODE_DONE:
                disablePreview(keyCode);
                inputConnection.sendKeyEvent(
                        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                inputConnection.sendKeyEvent(
                        new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                break;

            case Keyboard.KEYCODE_SHIFT:
                disablePreview(keyCode);
                // shiftOn ^= true flips the field and yields the new value, so a first press turns
                // it from false to true and marks the layout shifted, and a second turns both off.
                boolean shifted = shiftOn ^= true;
                currentKeyboard.setShifted(shifted);
                keyboardView.invalidateAllKeys();

                break;
            default:
                // Other negative control codes and the layout keys 5001..6044, which onPress
                // handles, type nothing.
                if (keyCode < 0 || (keyCode >= 5001 && keyCode <= 6044)) {
                    break;
                }
                // For example 'a' (97) with shift on becomes 'A' before it is typed.
                char code = (char) keyCode;
                if (Character.isLetter(code) && shiftOn) {
                    code = Character.toUpperCase(code);

                }
                // digits are committed on release, as hot keys
                if (keyCode < 48 || keyCode > 57) {
                    // Codes 65..90 are the upper-case letters, typed only in caps mode: mode 1
                    // types one letter, switches back to qwerty and returns to mode 0, while mode
                    // 2 keeps typing; in mode 0 they type nothing. Every other non-digit code is
                    // typed as is.
                    if (keyCode < 65 || keyCode > 90) {
                        inputConnection.commitText(String.valueOf(code), 1);
                    } else {
                        if (capsState == 1) {
                            inputConnection.commitText(String.valueOf(code), 1);
                            switchKeyboard(R.xml.qwerty);
                            capsState = 0;
                        }
                        if (capsState == 2) {

                            inputConnection.commitText(String.valueOf(code), 1);
                        }

                    }
                }

        }
        playClickSound();
        vibrate();
    }

    /**
     * Hardware long presses: code 117 shows a short toast, and every long press, matched or not,
     * is reported as handled by returning true.
     */
    @Override
    public boolean onKeyLongPress(int code, KeyEvent event) {
        if (code == 117) {
            Toast.makeText(getApplicationContext(), "jordan", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * Runs on touch down, before onKey. It switches layouts for codes 5001..5011 and 6011..6044,
     * turns the preview on or off by key, and then starts the hot key countdown for the digit
     * codes 48..57.
     */
    @Override
    public void onPress(int keyCode) {

        // 6001, KEYCODE_DONE and KEYCODE_DELETE only turn the preview off here.
        // Returning early also skips the hot key timer.
        if (keyCode == 6001 || keyCode == Keyboard.KEYCODE_DONE || keyCode == Keyboard.KEYCODE_DELETE) {
            disablePreview(keyCode);
            return;

        }
        switch (keyCode) {
            // 5001 and 5011 both enter caps lock with the caps layout, and 5002 leaves it back to
            // qwerty. 5003 and 5006 show the first symbol layout, 5005 the second, and 5004
            // returns to the stored language layout.
            case 5001:
                capsState = 2;

                disablePreview(keyCode);
                switchKeyboard(R.xml.eng_qwert_cap_lock);
                break;

            case 5011:
                capsState = 2;
                disablePreview(keyCode);
                switchKeyboard(R.xml.eng_qwert_cap_lock);
                break;
            case 5002:
                capsState = 0;
                disablePreview(keyCode);
                switchKeyboard(R.xml.qwerty);
                break;
            //<editor-fold desc="set number and symbol board...">
            case 5003:
                disablePreview(keyCode);

                switchKeyboard(R.xml.sym_qwerty1);
                break;
            //</editor-fold>
            case 5004:
                disablePreview(keyCode);
                switchKeyboard(preferences.getInt("selected_lang_id", R.xml.qwerty));
                break;
            //<editor-fold desc="symbol board2 .....">
            case 5005:
                disablePreview(keyCode);
                switchKeyboard(R.xml.sym_qwerty2);
                break;
            //</editor-fold>
            case 5006:
                disablePreview(keyCode);
                switchKeyboard(R.xml.sym_qwerty1);
                break;

            // 5007 and 5008 pick the first and second Hindi symbol layouts, 5010 and 5009 the
            // first and second Gujarati ones; none of these change caps mode.
            case 5007:
                disablePreview(keyCode);
                switchKeyboard(R.xml.hindi_qwerty1);
                break;
            //<editor-fold desc="hindi sysmbol board2 ..">
            case 5008:
                disablePreview(keyCode);
                switchKeyboard(R.xml.hindi_qwerty2);
                break;
            //</editor-fold>
            case 5009:
                disablePreview(keyCode);
                switchKeyboard(R.xml.guj_qwerty2);
                break;
            case 5010:
                disablePreview(keyCode);
                switchKeyboard(R.xml.guj_qwerty1);
                break;
            default:
                // Codes 6011..6044 come in pairs per language: the odd code picks the layout
                // ending in 2 and the even code the one ending in 1, so 6029 loads russian2 and
                // 6030 russian1. Any other code, digits and letters included, falls to the final
                // else, which applies the "preview" setting and breaks out before switchKeyboard;
                // that break is also what lets Java treat layoutId as assigned on every path that
                // reaches switchKeyboard.
                int layoutId;
                //<editor-fold desc="Hindi...">
                if (keyCode == 6011) {
                    disablePreview(keyCode);
                    layoutId = R.xml.hindi2;
                } else if (keyCode == 6012) {
                    disablePreview(keyCode);
                    layoutId = R.xml.hindi1;
                }
                //</editor-fold>
                //<editor-fold desc=" Gujrati...">
                else if (keyCode == 6013) {
                    disablePreview(keyCode);
                    layoutId = R.xml.gujarati2;
                } else if (keyCode == 6014) {
                    disablePreview(keyCode);
                    layoutId = R.xml.gujarati1;
                }
                //</editor-fold>
                //<editor-fold desc="Urdu">
                else if (keyCode == 6015) {
                    disablePreview(keyCode);
                    layoutId = R.xml.urdu2;

                } else if (keyCode == 6016) {
                    disablePreview(keyCode);
                    layoutId = R.xml.urdu1;

                }
                //</editor-fold>
                //<editor-fold desc="Bulgarian">
                else if (keyCode == 6017) {
                    disablePreview(keyCode);
                    layoutId = R.xml.bulgarian2;

                } else if (keyCode == 6018) {
                    disablePreview(keyCode);
                    layoutId = R.xml.bulgarian1;

                }
                //</editor-fold>
                //<editor-fold desc="Georgian">
                else if (keyCode == 6019) {
                    disablePreview(keyCode);
                    layoutId = R.xml.georgian2;

                } else if (keyCode == 6020) {
                    disablePreview(keyCode);
                    layoutId = R.xml.georgian1;

                }
                //</editor-fold>
                //<editor-fold desc="Greek">
                else if (keyCode == 6021) {
                    disablePreview(keyCode);
                    layoutId = R.xml.greek2;
                } else if (keyCode == 6022) {
                    disablePreview(keyCode);
                    layoutId = R.xml.greek1;
                }
                //</editor-fold>
                //<editor-fold desc="Japanese">
                else if (keyCode == 6023) {
                    disablePreview(keyCode);
                    layoutId = R.xml.japanese2;
                } else if (keyCode == 6024) {
                    disablePreview(keyCode);
                    layoutId = R.xml.japanese1;
                }
                //</editor-fold>

                //<editor-fold desc="Korean">
                else if (keyCode == 6025) {
                    disablePreview(keyCode);
                    layoutId = R.xml.korean2;
                } else if (keyCode == 6026) {
                    disablePreview(keyCode);
                    layoutId = R.xml.korean1;
                }
                //</editor-fold>
                //<editor-fold desc="Norwegian">
                else if (keyCode == 6027) {
                    disablePreview(keyCode);
                    layoutId = R.xml.norwegian2;
                } else if (keyCode == 6028) {
                    disablePreview(keyCode);
                    layoutId = R.xml.norwegian1;
                }
                //</editor-fold>
                //<editor-fold desc="Russian">
                else if (keyCode == 6029) {
                    disablePreview(keyCode);
                    layoutId = R.xml.russian2;
                } else if (keyCode == 6030) {
                    disablePreview(keyCode);
                    layoutId = R.xml.russian1;
                }
                //</editor-fold>
                //<editor-fold desc="Serbian">
                else if (keyCode == 6031) {
                    disablePreview(keyCode);
                    layoutId = R.xml.serbian2;
                } else if (keyCode == 6032) {
                    disablePreview(keyCode);
                    layoutId = R.xml.serbian1;
                }
                //</editor-fold>
                //<editor-fold desc="Swedish">
                else if (keyCode == 6033) {
                    disablePreview(keyCode);
                    layoutId = R.xml.swedish2;
                } else if (keyCode == 6034) {
                    disablePreview(keyCode);
                    layoutId = R.xml.swedish1;
                }
                //</editor-fold>
                //<editor-fold desc="Thai">
                else if (keyCode == 6035) {
                    disablePreview(keyCode);
                    layoutId = R.xml.thai2;
                } else if (keyCode == 6036) {
                    disablePreview(keyCode);
                    layoutId = R.xml.thai1;
                }
                //</editor-fold>
                //<editor-fold desc="Turkish">
                else if (keyCode == 6037) {
                    disablePreview(keyCode);
                    layoutId = R.xml.turkish2;
                } else if (keyCode == 6038) {
                    disablePreview(keyCode);
                    layoutId = R.xml.turkish1;
                }
                //</editor-fold>
                //<editor-fold desc="Ukrainian">
                else if (keyCode == 6039) {
                    disablePreview(keyCode);
                    layoutId = R.xml.ukrainian2;
                } else if (keyCode == 6040) {
                    disablePreview(keyCode);
                    layoutId = R.xml.ukrainian1;
                }
                //</editor-fold>
                //<editor-fold desc="France version">
                else if (keyCode == 6041) {
                    disablePreview(keyCode);
                    layoutId = R.xml.azerty2;
                } else if (keyCode == 6042) {
                    disablePreview(keyCode);
                    layoutId = R.xml.azerty1;
                }
                //</editor-fold>
                else if (keyCode == 6043) {
                    disablePreview(keyCode);
                    layoutId = R.xml.qwertzy2;
                } else if (keyCode == 6044) {
                    disablePreview(keyCode);
                    layoutId = R.xml.qwertzy1;
                } else {
                    if (preferences.getBoolean("preview", true)) {
                        enablePreview(keyCode);
                    } else
                        disablePreview(keyCode);
                    break;
                }
                switchKeyboard(layoutId);
                break;

        }

        // Digit codes reach here through the final else above, so each digit press applies the
        // preview setting and starts a new 3 second countdown that onRelease reads.
        if (keyCode >= 48 && keyCode <= 57) {
            startCountdown();
        }
    }

    /**
     * Only digits act on release, where the time held decides between the digit and its hot key
     * text; onPress and onKey have already handled every other code.
     */
    @Override
    public void onRelease(int keyCode) {


        if (keyCode >= 48 && keyCode <= 57) {
            commitHotKeyText(keyCode);


        }
    }

    /**
     * Runs each time the keyboard starts on an editor: it stores the new connection, closes any
     * open panel back to the keys, and repaints the background for the orientation that
     * onConfigurationChanged saved, 0 for portrait by default, rather than the current
     * configuration. The current layout and 123 state are kept. Failures while painting are
     * dropped, so the keys still show.
     */
    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);
        inputConnection = getCurrentInputConnection();
        defaultMsgShown = false;
        moreSettingShown = false;
        moreSettingLayout.setVisibility(View.GONE);
        keyboardLayout.setVisibility(View.VISIBLE);
        customKbdLayout.setVisibility(View.VISIBLE);
        defaultMsgLayout.setVisibility(View.GONE);
        emojiLayout.setVisibility(View.GONE);
        try {

            if (preferences.getInt("orientation", 0) == 0) {

                setBackgroundImage(preferences.getString("bg_uri", ""), preferences.getInt("theme_bg", 0), preferences.getInt("bg_color", 0));
                setDarkOverlayAlpha(preferences.getInt("dark_bg_transparancy", 0));


            } else {

                setBackgroundImage(preferences.getString("bg_uri2", ""), preferences.getInt("theme_bg2", 0), preferences.getInt("bg_color2", 0));
                setDarkOverlayAlpha(preferences.getInt("dark_bg_transparancy2", 2));

            }

            invalidateKeyboard();
        } catch (Exception e) {
        }
    }


    /**
     * The four swipe callbacks do nothing; the listener interface requires them.
     */
    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

}
