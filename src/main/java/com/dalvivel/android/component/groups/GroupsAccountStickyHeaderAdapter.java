/*
 * Supplies sticky section headers for the group list. It reads the same items list that
 * GroupsAdapter renders, so header positions match row positions. Each position's header id is its
 * group's account id, and the header shows that account's friendly name.
 */
package com.dalvivel.android.component.groups;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvivel.android.model.Account;
import com.rabbitsoft.s2bonline.R;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

public class GroupsAccountStickyHeaderAdapter implements StickyHeaderAdapter {

	public final GroupsAdapter adapter;

	public GroupsAccountStickyHeaderAdapter(GroupsAdapter adapter) {
		this.adapter = adapter;
	}

	// Creates the view holder for an account header
	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_header_group_account, parent, false);
		return new AccountViewHolder(view);
	}

	// Shows the account name of the group at the given position
	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		AccountViewHolder holder = (AccountViewHolder) viewHolder;
		Account account = adapter.items.get(position).getAccount();
		holder.mAccountName.setText(account.getFriendlyName());
	}

	// Groups of the same account share one header
	@Override
	public long getHeaderId(int position) {
		// Adjacent rows whose groups have the same account id share one header. For example,
		// accounts 3, 3, 7 give one header over rows 0 and 1 and another over row 2, so the list
		// must stay ordered by account id.
		return adapter.items.get(position).getAccount().getId();
	}

	public static final class AccountViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.account_name)
		public TextView mAccountName;

		public AccountViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
