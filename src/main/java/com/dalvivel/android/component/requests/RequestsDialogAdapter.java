/*
 * Drives a RecyclerView list of RequestDTO items, with one placeholder row while loading or when
 * the list is empty. getItemViewType sorts each request into task, event, file or other by its
 * request name. getLayoutRes and createViewHolder then map that type to a layout and a holder.
 * onBindViewHolder fills only real request rows: it sets a message built from the request's source
 * and context, and it attaches click handlers for the four actions.
 */
package com.dalvivel.android.component.requests;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvivel.android.data.api.dto.EventDTO;
import com.dalvivel.android.data.api.dto.FileDTO;
import com.dalvivel.android.data.api.dto.RequestDTO;
import com.dalvivel.android.data.api.dto.TaskDTO;
import com.rabbitsoft.s2bonline.R;

import app.requests.RequestAcceptListener;
import app.requests.RequestDeclineListener;
import app.requests.RequestMaybeListener;
import app.requests.RequestRejectListener;
import app.list.adapter.BaseListAdapter;

public class RequestsDialogAdapter extends BaseListAdapter<RequestDTO, RecyclerView.ViewHolder> {
    public interface OnRequestActionListener {
        
    }
    
    /**
     * Holder for rows of types 0, 3, 4 and 5; ButterKnife fills its view fields in the
     * constructor, so they are set before any bind.
     */
    public class RequestViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Lets code holding only the holder reach the adapter that created it.
         */
        public final RequestsDialogAdapter adapter = RequestsDialogAdapter.this;
        public RequestViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    
        
        /**
         * Ids are given as raw integers here, while the matching _ViewBinding class looks the same
         * views up by resource name.
         */
        @BindView(2768)
        public TextView mText;
        
        @BindView(2260)
        public Button mActionAccept;
        
        @BindView(2265)
        public Button mActionReject;
        
        @BindView(2264)
        public Button mActionMaybe;
        
        @BindView(2262)
        public Button mActionDecline;
    }
    
    /**
     * Holds the loading and no-requests rows, which have nothing to bind.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder
    {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }
    
    public final Context context;
    public RequestsDialogAdapter.OnRequestActionListener listener;
    /**
     * While true, the list shows a single loading row whatever items hold.
     */
    public boolean loading;
    
    public RequestsDialogAdapter(Context context) {
        this.context = context;
    }
    
    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // For example, with 3 items and loading set the count is 1, with 0 items it is 1 for the
        // empty message, and otherwise it is the item count.
        return loading || count == 0 ? 1 : count;
    }
    
    // 1: loading, 2: no requests, 3: event, 4: file, 5: task, 0: any other request
    @Override
    public int getItemViewType(int position) {
        if (loading) {
            return 1;
        }
        // Reached only when loading is false; the single row then shows the no-requests message,
        // so items.get is never called on an empty list.
        if (items.isEmpty()) {
            return 2;
        }
        RequestDTO request = items.get(position);
        if ("requests.task".equals(request.getRequestName())) {
            return 5;
        }
        if ("requests.event".equals(request.getRequestName())) {
            return 3;
        }
        if ("requests.filerecord".equals(request.getRequestName())) {
            return 4;
        }
        return 0;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading and empty rows use EmptyViewHolder and are skipped here.
        if (holder instanceof RequestsDialogAdapter.RequestViewHolder) {
            String requestText;
            RequestsDialogAdapter.RequestViewHolder requestHolder = (RequestsDialogAdapter.RequestViewHolder) holder;
            final RequestDTO request = this.items.get(position);
            TaskDTO task;
            // The name and context type must both match; a task request whose context isn't a
            // TaskDTO falls through to the later checks and ends on the raw name.
            if("requests.task".equals(request.getRequestName()) && request.getContext() instanceof TaskDTO) {
                task = (TaskDTO) request.getContext();
                requestText = this.context.getString(R.string.requests_task, request.getSource().getName(), task.getFriendlyName());
            } else {
                EventDTO event;
                if("requests.event".equals(request.getRequestName()) && request.getContext() instanceof EventDTO) {
                    event = (EventDTO) request.getContext();
                    requestText = this.context.getString(R.string.requests_event, request.getSource().getName(), event.getFriendlyName());
                } else {
                    FileDTO file;
                    if("requests.filerecord".equals(request.getRequestName()) && request.getContext() instanceof FileDTO) {
                        file = (FileDTO) request.getContext();
                        requestText = this.context.getString(R.string.requests_file, request.getSource().getName(), file.getFriendlyName());
                    } else {
                        // The fallback text is the request name itself, such as "requests.task"
                        // when its context had the wrong type.
                        requestText = request.getRequestName();
                    }
                }
            }
            requestHolder.mText.setText(requestText);
            // With no listener set, rows show text but their buttons get no click handlers; a
            // button absent from the inflated layout is null and is skipped.
            if(this.listener != null) {
                if(requestHolder.mActionAccept != null) {
                    requestHolder.mActionAccept.setOnClickListener(new RequestAcceptListener(requestHolder, request));
                }
                
                if(requestHolder.mActionReject != null) {
                    requestHolder.mActionReject.setOnClickListener(new RequestRejectListener(requestHolder, request));
                }
                
                if(requestHolder.mActionMaybe != null) {
                    requestHolder.mActionMaybe.setOnClickListener(new RequestMaybeListener(requestHolder, request));
                }
                
                if(requestHolder.mActionDecline != null) {
                    requestHolder.mActionDecline.setOnClickListener(new RequestDeclineListener(requestHolder, request));
                }
            }
        }
    }
    
    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // Types 1 (loading) and 2 (no requests), and any other value, get the empty holder.
        if(viewType != 0 && viewType != 3 && viewType != 4 && viewType != 5) {
            return new RequestsDialogAdapter.EmptyViewHolder(view);
        }
        return new RequestsDialogAdapter.RequestViewHolder(view);
    }
    
    @Override
    public int getLayoutRes(int viewType) {
        if(viewType == 0) {
            return R.layout.list_item_request2;
        }
        if(viewType == 2) {
            return R.layout.layout_message_no_requests;
        }
        if(viewType == 3) {
            return R.layout.list_item_requests_event;
        }
        if(viewType == 4) {
            return R.layout.list_item_requests_file;
        }
        if(viewType == 5) {
            return R.layout.list_item_requests_task;
        }
        // Type 1 and any unmapped type fall through to the loading layout.
        return R.layout.list_item_loading;
    }
}
