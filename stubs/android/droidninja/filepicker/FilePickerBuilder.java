// Stand-in for the unserved droidninja FilePicker library: collects the picker's settings and
// starts the stand-in FilePickerActivity, whose result (request code 234) lists the picked
// documents' paths under "SELECTED_DOCS".
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class FilePickerBuilder {

    static final int REQUEST_CODE_DOC = 234;
    static final String KEY_SELECTED_DOCS = "SELECTED_DOCS";
    static final String EXTRA_MAX_COUNT = "max_count";
    static final String EXTRA_THEME = "theme";

    private final Intent options = new Intent();

    private FilePickerBuilder() {
    }

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        options.putExtra(EXTRA_MAX_COUNT, maxCount);
        return this;
    }

    /** Paths picked earlier; they are returned after the new picks while room is left. */
    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedPaths) {
        options.putStringArrayListExtra(KEY_SELECTED_DOCS, selectedPaths);
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        options.putExtra(EXTRA_THEME, theme);
        return this;
    }

    public void pickFile(Activity activity) {
        activity.startActivityForResult(new Intent(activity, FilePickerActivity.class).putExtras(options),
                REQUEST_CODE_DOC);
    }
}
