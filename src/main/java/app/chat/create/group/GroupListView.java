package app.chat.create.group;

import com.dalvivel.android.model.Group;

import f.i.a.c.g.d_2;

import java.util.List;

/**
 * View contract for showing the list of groups.
 */
public interface GroupListView extends d_2<List<Group>> {
}
