/*
 * Shows the image picked on PhotoActivity and, when the crop button is pressed, cuts the largest
 * centred part with the English keyboard's width-to-height ratio. The cut is written as a new JPEG
 * in a folder named after the app. Its file uri replaces PhotoActivity.imageUri before RESULT_OK
 * is set and the screen closes. If reading, decoding or writing fails, a toast is shown and the
 * screen stays open with no result.
 */
package vpn.myphoto.keyboard.theme.picture.emoji.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.inputmethodservice.Keyboard;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import vpn.myphoto.keyboard.theme.picture.emoji.R;

/**
 * Crops the picked image at PhotoActivity.cropUri to the keyboard's proportions, centred, and
 * saves it in the app folder. PhotoActivity.imageUri then points at the new file and the result is
 * RESULT_OK; back leaves without a result.
 */
public class CropActivity extends AppCompatActivity {

    ImageView backButton, cropImage;
    Button cropButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        backButton = findViewById(R.id.iv_back);
        cropImage = findViewById(R.id.iv_crop_image);
        cropButton = findViewById(R.id.btn_crop);

        cropImage.setImageURI(PhotoActivity.cropUri);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // imageUri is set before the result, so the caller already sees the new file
                    // when its result arrives.
                    PhotoActivity.imageUri = Uri.fromFile(cropToKeyboard());
                    setResult(RESULT_OK);
                    finish();
                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(), "Could not crop this image", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Cuts the largest centred part with the width to height ratio of the English keyboard and
     * writes it as a new JPEG file in the app folder.
     */
    public File cropToKeyboard() throws IOException {
        Bitmap source;
        // The stream is closed before decoding is checked; openInputStream throws an IOException
        // when the uri cannot be opened.
        try (InputStream in = getContentResolver().openInputStream(PhotoActivity.cropUri)) {
            source = BitmapFactory.decodeStream(in);
        }
        // decodeStream returns null for data it cannot decode, and that is turned into the same
        // IOException path.
        if (source == null) {
            throw new IOException("not an image: " + PhotoActivity.cropUri);
        }
        // The layout is built only to read the keyboard's size.
        Keyboard keyboard = new Keyboard(this, R.xml.qwerty);
        float ratio = (float) keyboard.getMinWidth() / keyboard.getHeight();
        int width = source.getWidth();
        // Tries full width first. For example, ratio 2 and a 3000x2000 image give height 1500,
        // which fits, so the crop is 3000x1500 at y offset 250.
        int height = Math.round(width / ratio);
        if (height > source.getHeight()) {
            height = source.getHeight();
            // Otherwise uses full height. For example, ratio 2 and a 1000x400 image give height
            // 500, which is too tall, so the crop becomes 800x400 at x offset 100.
            width = Math.round(height * ratio);
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);

        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        // mkdirs leaves an existing folder as it is.
        folder.mkdirs();
        // The millisecond timestamp gives each crop its own file name, so earlier crops are not
        // overwritten.
        File file = new File(folder, "keyboard_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
