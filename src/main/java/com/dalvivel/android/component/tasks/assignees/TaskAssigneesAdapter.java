/*
 * Shows a task's assignee requests as a RecyclerView list, with one extra row after them for
 * adding an assignee. getItemViewType picks one of three row kinds per position. getLayoutRes and
 * createViewHolder map that kind to a layout and a holder, and onBindViewHolder fills the holder
 * from the RequestDTO at the same position. Positions 0 to items.size()-1 are requests and the
 * last position is the add row. The owner sets currentUserId, deleteListener and addClickListener;
 * each click action is wired only when its listener is present at bind time.
 */
package com.dalvivel.android.component.tasks.assignees;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvivel.android.data.api.dto.RequestDTO;
import com.rabbitsoft.s2bonline.R;

import app.list.adapter.BaseListAdapter;
import app.tasks.group.assignees.AcceptAssigneeClickListener;
import app.tasks.group.assignees.AssigneeItemClickListener;
import app.tasks.group.assignees.AssigneeRowClickListener;
import app.tasks.group.assignees.RejectAssigneeClickListener;
import app.ui.util.AvatarUrls;
import com.squareup.picasso.Picasso;

public class TaskAssigneesAdapter extends BaseListAdapter<RequestDTO, RecyclerView.ViewHolder> {

    /**
     * Row kinds shared by the layout, holder and bind switches. The layout and holder switches
     * send any value other than the self and action kinds to the normal request row.
     */
    private final static int TYPE_NORMAL = 0;
    private final static int TYPE_SELF = 1;
    private final static int TYPE_ACTION = 2;

    public interface RequestDeleteListener {

        void onDelete(RequestDTO request);

    }

    /**
     * Compared with each request target's id; a match whose status is "NONE" gets the self row
     * with accept and reject buttons.
     */
    public int currentUserId;

    /**
     * Click handler for the trailing add row; while null, that row gets no handler.
     */
    public View.OnClickListener addClickListener;

    /**
     * While null, request rows get no delete, accept or reject handlers, because both request bind
     * paths check it first.
     */
    public RequestDeleteListener deleteListener;

    public TaskAssigneesAdapter(Context context) {

        super();

    }

    @Override
    public int getLayoutRes(int type) {

        switch (type) {
            case TYPE_SELF:

                return R.layout.list_item_request_self;

            case TYPE_ACTION:

                return R.layout.list_item_action_add_assignee;

            default:

                return R.layout.list_item_request_task;

        }

    }

    /**
     * Uses the same type mapping as getLayoutRes, so each holder binds against the layout inflated
     * for its type.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(View v, int type) {

        switch (type) {
            case TYPE_SELF:

                return new RequestSelfViewHolder(v);

            case TYPE_ACTION:

                return new ActionAddViewHolder(v);

            default:

                return new RequestViewHolder(v);

        }

    }

    @Override
    public int getItemCount() {

        // one extra row at the end for the "add assignee" action
        return super.getItemCount() + 1;

    }

    /**
     * Example: with three requests getItemCount is four. Positions 0 to 2 are requests, and
     * position 3, not below items.size(), is the action row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= items.size())
            return TYPE_ACTION;

        // Self kind needs both conditions. If the target is the current user but the status is
        // "ACCEPT", the request gets a normal row.
        return items.get(position).getTarget().getId() == currentUserId && items.get(position).getStatus().equals("NONE") ? TYPE_SELF : TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Switches on the holder's own type, so each cast matches the holder createViewHolder
        // built for it.
        switch (holder.getItemViewType()) {
            case TYPE_NORMAL:

                RequestViewHolder normal = (RequestViewHolder) holder;

                RequestDTO normalItem = items.get(position);

                // mStatus is null when the row has no status id, and the status step is then
                // skipped.
                if (normal.mStatus != null) {
                    switch (normalItem.getStatus()) {
                        case "ACCEPT":

                            normal.mStatus.setText(normal.mStringStatusAccepted);
                            normal.mStatus.setTextColor(normal.mColorGreen);
                            break;

                        case "REJECT":

                            normal.mStatus.setText(normal.mStringStatusRejected);
                            normal.mStatus.setTextColor(normal.mColorRed);
                            break;

                        case "NONE":

                            normal.mStatus.setText(normal.mStatusNone);
                            normal.mStatus.setTextColor(normal.mColorGray);
                            break;

                        // Unknown statuses show empty text, and the text color stays as it was.
                        default:

                            normal.mStatus.setText("");
                            break;
                    }
                }

                // Picasso loads the avatar for the target's id asynchronously, with no callback.
                Picasso.get()
                        .load(AvatarUrls.getUserPictureUrl(normalItem.getTarget().getId()))
                        .into(normal.mTargetAvatar, null);

                normal.mTargetName.setText(normalItem.getTarget().getName());

                // The click handler receives this adapter and the bound request.
                if (deleteListener != null) {
                    normal.mActionDelete.setOnClickListener(new AssigneeRowClickListener(this, normalItem));
                }

                break;

            case TYPE_SELF:

                RequestSelfViewHolder self = (RequestSelfViewHolder) holder;

                RequestDTO selfItem = items.get(position);

                // Self rows exist only for status "NONE", so the none text and gray are set
                // without a switch.
                self.mStatus.setText(self.mStringStatusNone);
                self.mStatus.setTextColor(self.mColorGray);

                Picasso.get()
                        .load(AvatarUrls.getUserPictureUrl(selfItem.getTarget().getId()))
                        .into(self.mTargetAvatar, null);

                self.mTargetName.setText(selfItem.getTarget().getName());

                // Delete, accept and reject are wired together, all gated on the delete listener
                // alone.
                if (deleteListener != null) {

                    self.mActionDelete.setOnClickListener(new AssigneeItemClickListener(this, selfItem));

                    self.mActionAccept.setOnClickListener(new AcceptAssigneeClickListener(this, selfItem));

                    self.mActionReject.setOnClickListener(new RejectAssigneeClickListener(this, selfItem));

                }

                break;

            case TYPE_ACTION:

                ActionAddViewHolder action = (ActionAddViewHolder) holder;

                // The add row is bound once per bind call; when the listener is null, any earlier
                // handler on the root stays.
                if (addClickListener != null) {
                    action.mRoot.setOnClickListener(addClickListener);
                }

                break;

        }

    }

    /**
     * Holder for the current user's own pending request; ButterKnife.bind fills its views, text
     * and color from the row.
     */
    public static class RequestSelfViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.target_avatar)
        public ImageView mTargetAvatar;

        @BindView(R.id.target_name)
        public TextView mTargetName;

        @BindView(R.id.action_delete)
        public View mActionDelete;

        @BindView(R.id.status)
        public TextView mStatus;

        @BindView(R.id.button_accept)
        public Button mActionAccept;

        @BindView(R.id.button_reject)
        public Button mActionReject;

        @BindString(R.string.request_status_none)
        public String mStringStatusNone;

        @BindColor(R.color.gray_medium)
        public int mColorGray;

        public RequestSelfViewHolder(View v) {

            super(v);

            ButterKnife.bind(this, v);

        }

    }

    /**
     * Holder for the trailing add row; only its root is bound, and the add click goes on it.
     */
    public static class ActionAddViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        public View mRoot;

        public ActionAddViewHolder(View v) {

            super(v);

            ButterKnife.bind(this, v);

        }

    }

    /**
     * Holder for requests of other users or already answered ones; it carries three status texts
     * and three colors for the bind step to choose from.
     */
    public static class RequestViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        public View mRoot;

        @BindView(R.id.target_avatar)
        public ImageView mTargetAvatar;

        @BindView(R.id.target_name)
        public TextView mTargetName;

        @BindView(R.id.action_delete)
        public View mActionDelete;

        @BindView(R.id.status)
        public TextView mStatus;

        @BindString(R.string.request_status_accepted)
        public String mStringStatusAccepted;

        @BindString(R.string.request_status_rejected)
        public String mStringStatusRejected;

        @BindString(R.string.request_status_none)
        public String mStatusNone;

        @BindColor(R.color.red)
        public int mColorRed;

        @BindColor(R.color.green)
        public int mColorGreen;

        @BindColor(R.color.gray_medium)
        public int mColorGray;

        public RequestViewHolder(View v) {

            super(v);

            ButterKnife.bind(this, v);

        }

    }

}
