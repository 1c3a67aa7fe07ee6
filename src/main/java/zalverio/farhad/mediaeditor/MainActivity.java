package zalverio.farhad.mediaeditor;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TabHost;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The media editor's main screen: a photo tab and a video tab. It also holds the file helpers
 * that both tabs call.
 */
public class MainActivity extends TabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TabHost tabHost = getTabHost();
        tabHost.addTab(tabHost.newTabSpec("photo").setIndicator(getString(R.string.tab_photo))
                .setContent(new Intent(this, PhotoTabActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("video").setIndicator(getString(R.string.tab_video))
                .setContent(new Intent(this, VedioTabActivity.class)));
    }

    // New file uri for a camera shot, in the MediaEditor folder of the pictures directory.
    public static Uri getOutputMediaFileUri() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MediaEditor");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return Uri.fromFile(new File(dir, "IMG_" + timeStamp + ".jpg"));
    }

    // Path of a uri that is not a document uri: its DATA column, else the uri's own path.
    public static String getPathFromUriNew(Uri uri, Context context) {
        String path = uri.getPath();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
