/*
 * Binds the request row's text view and its accept, reject, maybe and decline buttons into a
 * RequestViewHolder by view id, and keeps the holder so unbind can clear those fields later.
 */
package com.dalvivel.android.component.requests;

import android.view.View;

import butterknife.R;
import butterknife.Unbinder;

public class RequestsDialogAdapter$RequestViewHolder_ViewBinding implements Unbinder
{
    public RequestsDialogAdapter.RequestViewHolder target;
    
    public RequestsDialogAdapter$RequestViewHolder_ViewBinding(RequestsDialogAdapter.RequestViewHolder target, View view) {
        this.target = target;
        target.mText = view.findViewById(R.id.text);
        target.mActionAccept = view.findViewById(com.rabbitsoft.s2bonline.R.id.button_accept);
        target.mActionReject = view.findViewById(com.rabbitsoft.s2bonline.R.id.button_reject);
        target.mActionMaybe = view.findViewById(com.rabbitsoft.s2bonline.R.id.button_maybe);
        target.mActionDecline = view.findViewById(com.rabbitsoft.s2bonline.R.id.button_decline);
    }
    
    /**
     * Unbinding is allowed once: the holder reference is cleared first, so a second call finds
     * null and throws.
     */
    @Override
    public void unbind() {
        RequestsDialogAdapter.RequestViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mText = null;
        target.mActionAccept = null;
        target.mActionReject = null;
        target.mActionMaybe = null;
        target.mActionDecline = null;
    }
}
