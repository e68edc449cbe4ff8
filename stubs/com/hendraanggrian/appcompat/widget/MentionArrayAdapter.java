// Stand-in for com.hendraanggrian.appcompat.widget.MentionArrayAdapter (socialview, no jar served):
// the suggestion list of SocialAutoCompleteTextView, one row per user with avatar, username and name.
package com.hendraanggrian.appcompat.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hendraanggrian.appcompat.socialview.Mentionable;
import com.squareup.picasso.Picasso;

public class MentionArrayAdapter<T extends Mentionable> extends ArrayAdapter<T> {

    private final int defaultAvatar;

    public MentionArrayAdapter(Context context, int defaultAvatar) {
        super(context, 0);
        this.defaultAvatar = defaultAvatar;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        float density = getContext().getResources().getDisplayMetrics().density;
        if (row == null) {
            int padding = Math.round(8 * density);
            row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(Math.round(32 * density), Math.round(32 * density));
            avatarParams.rightMargin = padding;
            row.addView(new ImageView(getContext()), avatarParams);
            LinearLayout names = new LinearLayout(getContext());
            names.setOrientation(LinearLayout.VERTICAL);
            names.addView(new TextView(getContext()));
            names.addView(new TextView(getContext()));
            row.addView(names);
        }
        T item = getItem(position);
        ImageView avatar = (ImageView) row.getChildAt(0);
        if (item.getAvatar() instanceof String) {
            Picasso.get().load((String) item.getAvatar()).placeholder(defaultAvatar).error(defaultAvatar).into(avatar);
        } else {
            avatar.setImageResource(defaultAvatar);
        }
        LinearLayout names = (LinearLayout) row.getChildAt(1);
        ((TextView) names.getChildAt(0)).setText(item.getUsername());
        ((TextView) names.getChildAt(1)).setText(item.getDisplayname());
        return row;
    }
}
