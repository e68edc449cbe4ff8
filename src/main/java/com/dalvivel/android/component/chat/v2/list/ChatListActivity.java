/*
 * Hosts ChatListFragment for one group and passes along an optional item to share in a chat. start
 * packs the group (wrapped with Parcels) and the URI and friendly name of a ComponentType into the
 * intent. onCreate copies them into the @State fields, and createFragment turns those fields into
 * the fragment's argument bundle.
 */
package com.dalvivel.android.component.chat.v2.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dalvivel.android.base.activity.BaseToolbarFragmentActivity;
import com.dalvivel.android.model.ComponentType;
import com.dalvivel.android.model.Group;
import com.rabbitsoft.s2bonline.R;

import app.bundler.ParcelableBundler;

import icepick.State;

import org.parceler.Parcels;

public class ChatListActivity extends BaseToolbarFragmentActivity {

    @State(ParcelableBundler.class)
    public Group mGroup;

    @State
    public String mSendUri;
    @State
    public String mSendName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read on every creation, including recreation, before super.onCreate. A launch
        // without extras leaves all three fields null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mGroup = Parcels.unwrap(extras.getParcelable("extra_group"));
            mSendUri = extras.getString("extra_send_uri");
            mSendName = extras.getString("extra_send_name");
        }
        setTitle(R.string.title_chats);
        super.onCreate(savedInstanceState);
        setBackNavigationEnabled(true);
    }

    /**
     * sendUri must be non-null, because both its URI and its friendly name are read. Its two
     * strings turn on the fragment's send-confirmation dialog.
     */
    public static void start(Context context, Group group, ComponentType sendUri) {
        Intent intent = new Intent(context, ChatListActivity.class);
        intent.putExtra("extra_group", Parcels.wrap(group));
        intent.putExtra("extra_send_uri", sendUri.getUri());
        intent.putExtra("extra_send_name", sendUri.getFriendlyName());
        context.startActivity(intent);
    }

    @Override
    public Fragment createFragment() {
        // same argument layout as the FragmentArgs builder of ChatListFragment
        Bundle bundle = new Bundle();
        // Argument keys must match the fragment's field names: group, sendName and sendUri. The
        // boolean entry is stored next to the wrapped group, in the layout the fragment's argument
        // reading expects.
        bundle.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group", true);
        bundle.putParcelable("group", Parcels.wrap(mGroup));
        bundle.putString("sendName", mSendName);
        bundle.putString("sendUri", mSendUri);
        Fragment fragment = new ChatListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only hands the result to the superclass. The request code 1 sent by the fragment is handled
     * in the fragment's own onActivityResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
