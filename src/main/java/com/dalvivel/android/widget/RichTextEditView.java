/*
 * Hosts a RichEditor beside a row of formatting buttons, and each button click forwards one
 * command to that editor. The constructor inflates the layout into this view and then binds it
 * with ButterKnife, which fills mRichEditor and attaches the click listeners. Callers reach the
 * editor through getRichEditor or the public field, and can set its placeholder text directly.
 */
package com.dalvivel.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rabbitsoft.s2bonline.R;

import jp.wasabeef.richeditor.RichEditor;

/**
 * A rich text edit view which is based on the richeditor library.
 */
public class RichTextEditView extends LinearLayout {
    //---------------------------------------------------
    // Widget and view binding
    //---------------------------------------------------

    @BindView(R.id.rich_editor) public RichEditor mRichEditor;

    //---------------------------------------------------
    // Initialization
    //---------------------------------------------------

    public RichTextEditView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing this as the root attaches the inflated views as children of this layout; the
        // bind on the next line searches this view for rich_editor and the action button ids, so
        // it must run after the inflate.
        inflate(getContext(), R.layout.widget_rich_text_edit, this);
        ButterKnife.bind(this);
    }

    //---------------------------------------------------
    // Public methods
    //---------------------------------------------------

    public RichEditor getRichEditor() {
        // Returns the field filled in by the binding, which is null again once the binding's
        // unbind has run.
        return mRichEditor;
    }

    public void setPlaceholder(String placeholder) {
        // Needs a bound editor; after unbind mRichEditor is null and this call throws
        // NullPointerException.
        mRichEditor.setPlaceholder(placeholder);
    }

    //---------------------------------------------------
    // Action methods
    //---------------------------------------------------

    @OnClick(R.id.action_align_left)
    public void actionAlignLeft() {
        // Each action below calls one editor command. The buttons reach these methods through the
        // listeners set in RichTextEditView_ViewBinding.
        mRichEditor.setAlignLeft();
    }

    @OnClick(R.id.action_align_center)
    public void actionAlignCenter() {
        mRichEditor.setAlignCenter();
    }

    @OnClick(R.id.action_align_right)
    public void actionAlignRight() {
        mRichEditor.setAlignRight();
    }

    @OnClick(R.id.action_insert_bullets)
    public void actionInsertBullets() {
        mRichEditor.setBullets();
    }

    @OnClick(R.id.action_insert_numbers)
    public void actionInsertNumbers() {
        mRichEditor.setNumbers();
    }

    @OnClick(R.id.action_bold)
    public void actionBold() {
        mRichEditor.setBold();
    }

    @OnClick(R.id.action_italic)
    public void actionItalic() {
        mRichEditor.setItalic();
    }

    @OnClick(R.id.action_strikethrough)
    public void actionStrikethrough() {
        mRichEditor.setStrikeThrough();
    }

    @OnClick(R.id.action_underline)
    public void actionUnderline() {
        mRichEditor.setUnderline();
    }

    @OnClick(R.id.action_undo)
    public void actionUndo() {
        mRichEditor.undo();
    }

    @OnClick(R.id.action_redo)
    public void actionRedo() {
        mRichEditor.redo();
    }
}
