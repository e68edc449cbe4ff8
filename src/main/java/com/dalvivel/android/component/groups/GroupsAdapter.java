/*
 * Renders each Group as a row with either a logo or a coloured letter badge, its name and a
 * pluralised member count, and forwards row taps to an optional listener. The row layout and the
 * holder come from the getLayoutRes and createViewHolder overrides of BaseListAdapter. The items
 * list is also read by the sticky header adapter.
 */
package com.dalvivel.android.component.groups;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvivel.android.model.Group;
import com.rabbitsoft.s2bonline.R;

import app.list.adapter.BaseListAdapter;
import app.image.RoundedBitmapTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public class GroupsAdapter extends BaseListAdapter<Group, RecyclerView.ViewHolder> {

	public final Context context;
	/**
	 * One rounded-corner transformation is shared by every logo load.
	 */
	public final Transformation transformation = new RoundedBitmapTransformation(5, 0);
	public GroupClickListener groupClickListener;

	public GroupsAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getLayoutRes(int viewType) {
		return R.layout.list_item_group;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
		Group group = items.get(position);

		// Only the first character of the friendly name is shown as the badge, so the name must be
		// non-empty.
		groupViewHolder.mGroupLabel.setText(group.getFriendlyName().toCharArray(), 0, 1);
		groupViewHolder.mGroupName.setText(group.getFriendlyName());
		// The member count both picks the plural form and is passed as the format argument, so 1
		// and 4 can get different wordings.
		String members = context.getResources().getQuantityString(
				R.plurals.chat_participants, group.getMembers(), group.getMembers());
		groupViewHolder.mGroupSubtitle.setText(members);

		// The null check happens at bind time, so a listener set later only reaches rows bound
		// after that.
		if(groupClickListener != null) {
			groupViewHolder.mRoot.setOnClickListener(v -> groupClickListener.onGroupClick(group));
		}

		// A recycled holder may still show the other branch's state, so each branch resets label
		// visibility and the colour filter. Without a logo, any pending Picasso load is cancelled
		// so a late image cannot replace the placeholder.
		if(group.getLogoUrl() != null) {
			groupViewHolder.mGroupLabel.setVisibility(View.GONE);
			groupViewHolder.mGroupImage.setColorFilter(null);
			RequestCreator create = Picasso.get().load(group.getLogoUrl());
			create.transform(transformation);
			create.into(groupViewHolder.mGroupImage, null);
		} else {
			groupViewHolder.mGroupLabel.setTextColor(group.getTextColor());
			Picasso.get().cancelRequest(groupViewHolder.mGroupImage);
			groupViewHolder.mGroupImage.setImageResource(R.drawable.bg_rounded_rect);
			groupViewHolder.mGroupImage.setColorFilter(group.getHeaderColor());
			groupViewHolder.mGroupLabel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
		return new GroupViewHolder(view);
	}

	public interface GroupClickListener {
		void onGroupClick(Group group);
	}

	public static class GroupViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.root)
		public View mRoot;
		@BindView(R.id.group_label)
		public TextView mGroupLabel;
		@BindView(R.id.group_image)
		public ImageView mGroupImage;
		@BindView(R.id.group_name)
		public TextView mGroupName;
		@BindView(R.id.group_subtitle)
		public TextView mGroupSubtitle;

		public GroupViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
