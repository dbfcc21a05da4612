/*
 * An edit text that still takes typing but blocks the cut, copy and paste toolbar, suggestions and
 * long presses. Every constructor calls configure, which installs a selection callback that
 * refuses to start and turns off long clicks. On each touch-down it also switches off the
 * insertion handle before the event goes to the normal touch handling.
 */
package com.quaroza.android.events;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

@SuppressLint("AppCompatCustomView")
public class CustomEditText extends EditText {
    public CustomEditText(Context context) {
        super(context);
        configure();
    }



    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configure();
    }
    /**
     * Returning false keeps the suggestion popup from appearing for this field.
     */
    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    private void configure() {

        // The callback returns false from onCreateActionMode, so selecting text never opens the
        // action bar.
        this.setCustomSelectionActionModeCallback(new NoOpActionModeCallback());

        this.setLongClickable(false);
    }

    // Turns off the editor's insertion handle through reflection on the hidden Editor class
    private void disableInsertionController() {
        try {
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(this);

            // The Editor class is loaded by name because it is not public API. If the class or
            // field is missing, the exception is swallowed and the handle stays enabled.
            Class editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObject, false);
        }
        catch (Exception ignored) {
            // ignore exception here
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // This runs on every press rather than once, so the flag is cleared again each time the
        // user starts a new touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            disableInsertionController();
        }
        return super.onTouchEvent(event);
    }


    private class NoOpActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {

            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    }
}
