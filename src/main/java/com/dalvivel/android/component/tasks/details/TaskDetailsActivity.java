/*
 * Opens a screen for one task. start puts the task in the intent, onCreate unwraps it and sets the
 * title, and createFragment passes it on to TaskDetailsFragment under arg_task.
 */
package com.dalvivel.android.component.tasks.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dalvivel.android.base.activity.BaseToolbarFragmentActivity;
import com.dalvivel.android.model.Task;

import org.parceler.Parcels;

/**
 * Screen hosting the details of one task, which it gets as an extra.
 */
public class TaskDetailsActivity extends BaseToolbarFragmentActivity {

    /**
     * Set in onCreate and must not be null, since its name becomes the title.
     */
    public Task mTask;

    public static void start(Context context, Task task) {
        Intent intent = new Intent(context, TaskDetailsActivity.class);
        intent.putExtra("extra_task", Parcels.wrap(task));
        context.startActivity(intent);
    }

    @Override
    public Fragment createFragment() {
        Bundle args = new Bundle();
        // TaskDetailsFragment reads the task back from arg_task in onViewCreated, so this key must
        // match.
        args.putParcelable("arg_task", Parcels.wrap(mTask));
        Fragment fragment = new TaskDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The task is read before super.onCreate, where the base class builds the fragment.
        mTask = Parcels.unwrap(getIntent().getParcelableExtra("extra_task"));
        setTitle(mTask.getFriendlyName());
        super.onCreate(savedInstanceState);
        setBackNavigationEnabled(true);
    }
}
