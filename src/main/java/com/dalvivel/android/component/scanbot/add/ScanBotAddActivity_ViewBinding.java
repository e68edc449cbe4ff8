/*
 * Connects ScanBotAddActivity to its layout: the constructor finds the image preview list, bottom
 * sheet and type radio group, stores them in the activity's fields, and routes debounced clicks on
 * the send button to sendDidClick. unbind reverses all of this and may run only once, after which
 * the activity's view fields are null.
 */
package com.dalvivel.android.component.scanbot.add;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.rabbitsoft.s2bonline.R;

public class ScanBotAddActivity_ViewBinding implements Unbinder {

    public ScanBotAddActivity target;

    public View sendButton;

    public ScanBotAddActivity_ViewBinding(ScanBotAddActivity activity, View view) {
        target = activity;
        activity.mImagePreviews = (RecyclerView) view.findViewById(R.id.image_previews);
        activity.mBottomSheetLayout = (BottomSheetLayout) view.findViewById(R.id.bottom_sheet);
        activity.mTypeRadioGroup = (RadioGroup) view.findViewById(R.id.radio_group_type);

        View rapClickIdleSendButton = view.findViewById(R.id.fab_send);
        sendButton = rapClickIdleSendButton;
        rapClickIdleSendButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.sendDidClick();
            }
        });
    }

    @Override
    public void unbind() {
        ScanBotAddActivity activity = target;
        // Target is cleared before anything else, so a second unbind call lands here and throws
        // instead of touching views that were already released.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        activity.mImagePreviews = null;
        activity.mBottomSheetLayout = null;
        activity.mTypeRadioGroup = null;

        sendButton.setOnClickListener(null);
        sendButton = null;
    }
}
