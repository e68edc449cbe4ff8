/*
 * Shows an event's requests in a RecyclerView, with one row per request plus a trailing row for
 * adding attendees. getItemViewType decides each position's type, getLayoutRes and
 * createViewHolder turn that type into a layout and a matching holder, and onBindViewHolder fills
 * the holder from the request and attaches click listeners. The current user's own unanswered
 * request gets a row with accept, reject and maybe buttons, while every other request shows its
 * status as colored text. The owner sets currentUserId, listener and clickListener from outside,
 * and each bind reads their current values.
 */
package com.dalvivel.android.component.events.attendees;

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

import app.events.attendees.AcceptStatusClickListener;
import app.events.attendees.AttendeeRowClickListener;
import app.events.attendees.AttendeeRowTapListener;
import app.events.attendees.DeclineStatusClickListener;
import app.events.attendees.MaybeStatusClickListener;
import app.list.adapter.BaseListAdapter;
import app.ui.util.AvatarUrls;

import com.dalvivel.android.data.api.dto.RequestDTO;
import com.rabbitsoft.s2bonline.R;

import com.squareup.picasso.Picasso;

public class EventAttendeesAdapter extends BaseListAdapter<RequestDTO, RecyclerView.ViewHolder> {
  /**
   * The same type value must lead to the same layout and holder in getLayoutRes, createViewHolder
   * and onBindViewHolder, since each holder looks up ids that exist only in its own layout.
   */
  private static final int ITEM_TYPE_REQUEST = 0;
  private static final int ITEM_TYPE_CURRENT_USER = 1;
  private static final int ITEM_TYPE_ACTION_ADD = 2;
  /**
   * Checked only for null here; while it is null, request rows get no click listeners on bind.
   */
  public AttendeeActionListener listener;

  public interface AttendeeActionListener {
    void onRequestClick(RequestDTO request);
  }

  /**
   * Attached to the add row each time it binds; a null value leaves that row without a tap
   * handler.
   */
  public View.OnClickListener clickListener;
  /**
   * Compared with each request's target id to find the current user's own row.
   */
  public int currentUserId;

  public EventAttendeesAdapter(Context context) {
  }

  // One extra row at the end for the "add attendee" action.
  @Override
  public int getItemCount() {
    // With three requests this returns 4, and position 3 is the add row.
    return super.getItemCount() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    // Checked first so that items.get is never called for the trailing row.
    if (position >= items.size()){
      return ITEM_TYPE_ACTION_ADD;
    } else
    return items.get(position).getTarget().getId() == currentUserId
        && items.get(position).getStatus().equals("NONE")
        ? ITEM_TYPE_CURRENT_USER
        : ITEM_TYPE_REQUEST;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Switches on the holder's type, which RecyclerView records from getItemViewType when the
    // holder is created.
    switch (holder.getItemViewType()) {
      case ITEM_TYPE_CURRENT_USER:
        RequestSelfViewHolder h = ((RequestSelfViewHolder) holder);
        RequestDTO request = items.get(position);
        // This layout always shows the no-reply text in gray, because the type is chosen only for
        // status NONE.
        h.mStatus.setText(h.mStringStatusNone);
        h.mStatus.setTextColor(h.mColorGray);
        // Picasso loads the avatar asynchronously from the target's id; the null callback means
        // success and failure go unhandled.
        Picasso.get().load(AvatarUrls.getUserPictureUrl(request.getTarget().getId())).into(h.mTargetAvatar, null);
        h.mTargetName.setText(request.getTarget().getName());
        // The listeners are rebuilt on every bind, so a recycled holder acts on the request now at
        // this position.
        if (listener != null) {
          h.mActionDelete.setOnClickListener(new AttendeeRowClickListener(this, request));
          h.mActionAccept.setOnClickListener(new AcceptStatusClickListener(this, request));
          h.mActionReject.setOnClickListener(new DeclineStatusClickListener(this, request));
          h.mActionMaybe.setOnClickListener(new MaybeStatusClickListener(this, request));
        }
        break;
      case ITEM_TYPE_REQUEST:
        RequestViewHolder vh = ((RequestViewHolder) holder);
        RequestDTO req = items.get(position);
        // Each known status maps to one string and one color: ACCEPT is green, DECLINE red, and
        // MAYBE and NONE gray.
        switch (req.getStatus()) {
          case "ACCEPT":
            vh.mStatus.setText(vh.mStringStatusAccepted);
            vh.mStatus.setTextColor(vh.mColorGreen);
            break;
          case "DECLINE":
            vh.mStatus.setText(vh.mStringStatusDeclined);
            vh.mStatus.setTextColor(vh.mColorRed);
            break;
          case "MAYBE":
            vh.mStatus.setText(vh.mStringStatusMaybe);
            vh.mStatus.setTextColor(vh.mColorGray);
            break;
          case "NONE":
            vh.mStatus.setText(vh.mStatusNone);
            vh.mStatus.setTextColor(vh.mColorGray);
            break;
          default:
            // Any other status leaves the text empty.
            vh.mStatus.setText("");
            break;
        }
        Picasso.get().load(AvatarUrls.getUserPictureUrl(req.getTarget().getId()))
               .into(vh.mTargetAvatar, null);
        vh.mTargetName.setText(req.getTarget().getName());
        if (listener != null) {
          vh.mActionDelete.setOnClickListener(new AttendeeRowTapListener(this, req));
        }
        break;
      case ITEM_TYPE_ACTION_ADD:
        ActionAddViewHolder v = ((ActionAddViewHolder) holder);
        // Because clickListener is read at bind time, a change to it reaches this row only after
        // the row is bound again.
        v.mRoot.setOnClickListener(clickListener);
    }
  }


  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
    // An unknown type falls back to the plain request holder, which matches the request layout
    // that getLayoutRes returns for it.
    switch (viewType) {
      case ITEM_TYPE_REQUEST:
      default: {
        return new RequestViewHolder(view);
      }
      case ITEM_TYPE_CURRENT_USER: {
        return new RequestSelfViewHolder(view);
      }
      case ITEM_TYPE_ACTION_ADD: {
        return new ActionAddViewHolder(view);
      }
    }
  }

  @Override
  public int getLayoutRes(int viewType) {
    if (viewType == ITEM_TYPE_ACTION_ADD) return R.layout.list_item_action_add_attendee;
    else return viewType == ITEM_TYPE_CURRENT_USER
        ? R.layout.list_item_event_request_self
        : R.layout.list_item_request;
  }

  /**
   * Holder for a request shown with its status text; ButterKnife fills the annotated fields from
   * the row view in the constructor.
   */
  public static class RequestViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.root) public View mRoot;
    @BindView(R.id.target_avatar) public ImageView mTargetAvatar;
    @BindView(R.id.target_name) public TextView mTargetName;
    @BindView(R.id.action_delete) public View mActionDelete;
    @BindView(R.id.status) public TextView mStatus;
    @BindColor(R.color.red) public int mColorRed;
    @BindColor(R.color.green) public int mColorGreen;
    @BindColor(R.color.gray_medium) public int mColorGray;
    @BindString(R.string.request_status_attending) public String mStringStatusAccepted;
    @BindString(R.string.request_status_declined) public String mStringStatusDeclined;
    @BindString(R.string.request_status_maybe) public String mStringStatusMaybe;
    @BindString(R.string.request_status_none) public String mStatusNone;

    public RequestViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public static class RequestSelfViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.target_avatar) public ImageView mTargetAvatar;
    @BindView(R.id.target_name) public TextView mTargetName;
    @BindView(R.id.action_delete) public View mActionDelete;
    @BindView(R.id.status) public TextView mStatus;
    @BindView(R.id.button_accept) public Button mActionAccept;
    @BindView(R.id.button_reject) public Button mActionReject;
    @BindView(R.id.button_maybe) public Button mActionMaybe;
    @BindColor(R.color.gray_medium) public int mColorGray;
    @BindString(R.string.request_status_none) public String mStringStatusNone;

    public RequestSelfViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Holder for the trailing add row; only its root is bound, to receive clickListener.
   */
  public static class ActionAddViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.root) public View mRoot;

    public ActionAddViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
