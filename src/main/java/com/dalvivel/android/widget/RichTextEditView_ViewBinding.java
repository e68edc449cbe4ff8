/*
 * Connects a RichTextEditView to the views inflated inside it. The constructor finds the editor
 * and eleven action buttons in the source view, stores the editor on the target, and gives each
 * button a debouncing listener that calls the matching action method on the target. unbind undoes
 * all of this: it clears the target's editor field and removes each listener and button reference.
 * It may run only once for each binding.
 */
package com.dalvivel.android.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.rabbitsoft.s2bonline.R;

import jp.wasabeef.richeditor.RichEditor;

public class RichTextEditView_ViewBinding implements Unbinder {

    /**
     * Kept so that unbind can reach the view; unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    public RichTextEditView target;
    /**
     * The buttons are kept only so that unbind can remove their listeners later.
     */
    public View undoButton, redoButton;
    public View boldButton, italicButton, strikethroughButton, underlineButton;
    public View alignLeftButton, alignCenterButton, alignRightButton, insertBulletsButton, insertNumbersButton;

    /**
     * findViewById returns null for an id that is not in source, and the following
     * setOnClickListener then throws NullPointerException, so the inflated layout must contain all
     * eleven button ids. The listeners capture this target parameter, not the field.
     */
    public RichTextEditView_ViewBinding(final RichTextEditView target, View source) {
        this.target = target;

        // The cast needs the view with id rich_editor to be a RichEditor; any other view type
        // throws ClassCastException here.
        target.mRichEditor = (RichEditor) source.findViewById(R.id.rich_editor);
        undoButton = source.findViewById(R.id.action_undo);
        undoButton.setOnClickListener(new DebouncingOnClickListener() {
            // doClick is the hook that DebouncingOnClickListener calls for each click it does not
            // filter out as a rapid repeat.
            @Override
            public void doClick(View p0) {
                target.actionUndo();
            }
        });
        redoButton = source.findViewById(R.id.action_redo);
        redoButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionRedo();
            }
        });
        boldButton = source.findViewById(R.id.action_bold);
        boldButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionBold();
            }
        });
        italicButton = source.findViewById(R.id.action_italic);
        italicButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionItalic();
            }
        });
        strikethroughButton = source.findViewById(R.id.action_strikethrough);
        strikethroughButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionStrikethrough();
            }
        });
        underlineButton = source.findViewById(R.id.action_underline);
        underlineButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionUnderline();
            }
        });
        alignLeftButton = source.findViewById(R.id.action_align_left);
        alignLeftButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionAlignLeft();
            }
        });
        alignCenterButton = source.findViewById(R.id.action_align_center);
        alignCenterButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionAlignCenter();
            }
        });
        alignRightButton = source.findViewById(R.id.action_align_right);
        alignRightButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionAlignRight();
            }
        });
        insertBulletsButton = source.findViewById(R.id.action_insert_bullets);
        insertBulletsButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionInsertBullets();
            }
        });
        insertNumbersButton = source.findViewById(R.id.action_insert_numbers);
        insertNumbersButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionInsertNumbers();
            }
        });
    }

    @Override
    public void unbind() {
        RichTextEditView target = this.target;
        // Reading the field into a local first lets a second call fail with this clear
        // IllegalStateException, instead of a NullPointerException on the button fields that are
        // already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, the view's getRichEditor returns null and its action methods would throw if
        // they were called.
        target.mRichEditor = null;

        // Each listener holds the target captured in the constructor, so clearing this binding's
        // fields alone would leave the button still calling into the view; removing the listener
        // breaks that link.
        undoButton.setOnClickListener(null);
        undoButton = null;
        redoButton.setOnClickListener(null);
        redoButton = null;
        boldButton.setOnClickListener(null);
        boldButton = null;
        italicButton.setOnClickListener(null);
        italicButton = null;
        strikethroughButton.setOnClickListener(null);
        strikethroughButton = null;
        underlineButton.setOnClickListener(null);
        underlineButton = null;
        alignLeftButton.setOnClickListener(null);
        alignLeftButton = null;
        alignCenterButton.setOnClickListener(null);
        alignCenterButton = null;
        alignRightButton.setOnClickListener(null);
        alignRightButton = null;
        insertBulletsButton.setOnClickListener(null);
        insertBulletsButton = null;
        insertNumbersButton.setOnClickListener(null);
        insertNumbersButton = null;
    }
}
