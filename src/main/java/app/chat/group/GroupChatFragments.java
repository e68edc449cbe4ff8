/*
 * Factory for GroupChatFragment that stores the group under "group" in the fragment's arguments,
 * next to a flag for the custom bundler. BUNDLER is one shared GroupArgsBundler.
 */
package app.chat.group;

import android.os.Bundle;

import app.bundler.args.GroupArgsBundler;

import com.dalvivel.android.component.chat.GroupChatFragment;
import com.dalvivel.android.model.Group;

import org.parceler.Parcels;

public final class GroupChatFragments {
  public static final GroupArgsBundler BUNDLER = new GroupArgsBundler();

  public static GroupChatFragment newInstance(Group group) {
    Bundle args = new Bundle();
    // Marks the "group" argument as written by a custom bundler
    args.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group", true);
    // Parcels.wrap lets the Group model travel in the Bundle, and the reader must unwrap it from
    // the same key.
    args.putParcelable("group", Parcels.wrap(group));
    GroupChatFragment groupChatFragment = new GroupChatFragment();
    groupChatFragment.setArguments(args);
    return groupChatFragment;
  }

}
