package zalverio.farhad.mediaeditor;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter for the resize labels; each row uses the given layout.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    public SpinnerAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }
}
