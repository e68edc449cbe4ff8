/*
 * Renders crisis records as rows of a paging list adapter. getLayoutRes and createViewHolder
 * supply the row layout and its holder. onBindViewHolder fills each holder from the inherited
 * items list at the given position. The status and type codes from each record become a background
 * color and a localized label, with fallbacks for values it does not recognise. A click handler
 * for the row is attached only when the owner has set itemListener.
 */
package com.dalvivel.android.component.crisis;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvivel.android.data.api.dto.CrisisDto;
import com.rabbitsoft.s2bonline.R;

import app.crisis.list.CrisisItemClickListener;
import app.list.adapter.PagingListAdapter;
import app.util.helpers.AppUtils;

/**
 * Implementation of {@link RecyclerView.Adapter} class.
 * Provides pagination capabilities through {@link PagingListAdapter}.
 */
public class CrisisListAdapter extends PagingListAdapter<CrisisDto> {

    public CrisisListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched by this method.
        if (holder instanceof CrisisViewHolder) {

            CrisisViewHolder defaultHolder = (CrisisViewHolder) holder;
            // position must be a valid index into the inherited items list.
            final CrisisDto crisis = items.get(position);
            String placeholder = null;
            final Context context = defaultHolder.itemView.getContext();

            // set name
            placeholder = AppUtils.newBuilder("Crisis ")
                    .append(crisis.getId())
                    .append(": ")
                    .append(crisis.getFriendlyName())
                    .toString();
            // The label built above uses a fixed English prefix, for example id 7 with friendly
            // name "Flood" gives "Crisis 7: Flood".
            defaultHolder.mName.setText(placeholder);

            // set description
            defaultHolder.mDescription.setText(context.getString(R.string.text_discussion_description,
                    crisis.getCreator().getName()));
            // The start date is passed as epoch milliseconds and shown relative to the current
            // time, such as "3 days ago".
            defaultHolder.mStartDate.setText(context.getString(R.string.text_crisis_start_date,
                    DateUtils.getRelativeTimeSpanString(crisis.getStartDate())));

            // set status
            String status = crisis.getStatus();
            defaultHolder.mStatus.setText(status);
            // The literal comes first in each equals call, so a null status does not throw and
            // falls through to gray.
            if ("ACTIVE".equals(status)) {

                defaultHolder.mStatus.setBackgroundColor(defaultHolder.colorRed);

            } else if ("EVALUATION".equals(status)) {

                defaultHolder.mStatus.setBackgroundColor(defaultHolder.colorOrange);

            } else if ("RESOLVED".equals(status)) {

                defaultHolder.mStatus.setBackgroundColor(defaultHolder.colorGreen);

            } else {

                defaultHolder.mStatus.setBackgroundColor(defaultHolder.colorGray);

            }

            // set type
            String type = crisis.getCrisisType();
            // Known type codes map to string resources; any other non-null code is shown raw, and
            // only a null type shows the unknown label.
            if ("CRISIS_1_WIDESPREAD".equals(type)) {

                defaultHolder.mCrisisType.setText(R.string.crisis_widespread);

            } else if ("CRISIS_2_SERIOUS".equals(type)) {

                defaultHolder.mCrisisType.setText(R.string.crisis_serious);

            } else if ("CRISIS_3_BUSINESS_DISRUPTION".equals(type)) {

                defaultHolder.mCrisisType.setText(R.string.crisis_business_disruption);

            } else if ("CRISIS_4_REPUTATIONAL".equals(type)) {

                defaultHolder.mCrisisType.setText(R.string.crisis_reputational);

            } else if ("SMOLDERING_CRISIS".equals(type)) {

                defaultHolder.mCrisisType.setText(R.string.crisis_smoldering);

            } else if (type != null) {

                defaultHolder.mCrisisType.setText(type);

            } else {

                defaultHolder.mCrisisType.setText(R.string.crisis_unknown);

            }

            // set click listener
            if (itemListener != null) {
                // A new listener is created on each bind, so it captures the record currently
                // shown at this position rather than one from an earlier bind.
                defaultHolder.mRoot.setOnClickListener(new CrisisItemClickListener(defaultHolder, crisis));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View root, int viewType) {
        // viewType is ignored, so every row gets the same holder class.
        return new CrisisViewHolder(root);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.list_item_crisis;
    }

    public class CrisisViewHolder extends RecyclerView.ViewHolder {

        /**
         * Gives the holder a reference to its enclosing adapter.
         */
        public final CrisisListAdapter adapter = CrisisListAdapter.this;

        @BindView(R.id.root)
        public View mRoot;

        @BindView(R.id.status)
        public TextView mStatus;

        @BindView(R.id.name)
        public TextView mName;

        @BindView(R.id.description)
        public TextView mDescription;

        @BindView(R.id.crisisType)
        public TextView mCrisisType;

        @BindView(R.id.startDate)
        public TextView mStartDate;

        @BindColor(R.color.red)
        public int colorRed;

        @BindColor(R.color.orange)
        public int colorOrange;

        @BindColor(R.color.green)
        public int colorGreen;

        @BindColor(R.color.gray_dark)
        public int colorGray;

        /**
         * Constructor that accepts the item's root view.
         *
         * @param root view of item.
         */
        public CrisisViewHolder(View root) {
            super(root);
            // ButterKnife.bind fills both the view fields and the color fields declared above from
            // this root view.
            ButterKnife.bind(this, root);
        }

    }

}
