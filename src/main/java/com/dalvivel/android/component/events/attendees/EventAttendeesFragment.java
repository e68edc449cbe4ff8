/*
 * Shows the requests of one group event as a swipe-to-refresh list and acts as the view for
 * EventRequestPresenter. loadData builds a request stream by event id, or by event name when no id
 * is given, and hands it to the presenter; results come back through setData, setCurrentUserId and
 * the other view methods. The adapter's items list is the single copy of the data: setData refills
 * it in place, and getData, getRequests and both removal paths read or change it directly. Ids and
 * the event name come from fragment arguments and survive recreation through Icepick.
 */
package com.dalvivel.android.component.events.attendees;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.events.attendees.AddAttendeesClickListener;
import app.events.attendees.AttendeeStatusCallback;
import app.events.attendees.ErrorObserver;
import app.events.attendees.EventRequestPresenter;
import app.events.attendees.EventRequestView;
import app.events.attendees.RefreshAttendeesRunnable;
import app.client.base.component.events.attendees.RequestsByEventIdZipper;
import app.client.base.component.events.attendees.RequestsByEventNameZipper;
import app.ui.mvp.SwipeLceFragment;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.users.UsersChoiceDialogAdapter;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.RequestDTO;
import com.dalvivel.android.model.User;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.rabbitsoft.s2bonline.R;

import icepick.State;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@FragmentWithArgs
public class EventAttendeesFragment extends SwipeLceFragment<List<RequestDTO>, EventRequestView, EventRequestPresenter>
    implements EventRequestView {
  public EventAttendeesAdapter attendeesAdapter;
  public UsersChoiceDialogAdapter userChoiceAdapter;
  /**
   * A value of 0 makes loadData fetch the current user along with the requests.
   */
  @State public int mCurrentUserId;
  @State public int mEventAttendeeLimit;
  /**
   * loadData unboxes mGroupId, so it needs a value; it uses mEventId when set and mEventName
   * otherwise.
   */
  @Arg(required = false) @State public Integer mGroupId;

  @Arg(required = false) @State public Integer mEventId;
  @Arg(required = false) @State public String mEventName;

  @BindView(R.id.recyclerView) public RecyclerView mRecyclerView;

  @Override public int getLayoutRes() {
    return R.layout.fragment_assignees;
  }

  @Override public void loadData(boolean pullToRefresh) {
    // For example, with mEventId 7 the requests are fetched by id, and with mEventId null they are
    // fetched by mEventName.
    if (mEventId != null) {
      EventRequestPresenter presenter = this.presenter;
      int groupId = mGroupId;
      int eventId = mEventId;
      // Without a known current user id, the current user is loaded along with the requests.
      presenter.subscribe(presenter.getView().getCurrentUserId() == 0
          ? Observable.zip(presenter.apiService.getGroupEventRequests(groupId, eventId),
              presenter.apiService.getCurrentUser().toObservable(), new RequestsByEventIdZipper(presenter))
          : presenter.apiService.getGroupEventRequests(groupId, eventId), pullToRefresh, false);
    } else {
      EventRequestPresenter presenter = this.presenter;
      int groupId = mGroupId;
      String eventName = mEventName;
      // Same choice as above, using the name-based request call and zipper.
      presenter.subscribe(presenter.getView().getCurrentUserId() == 0
          ? Observable.zip(presenter.apiService.getGroupEventRequests(groupId, eventName),
              presenter.apiService.getCurrentUser().toObservable(), new RequestsByEventNameZipper(presenter))
          : presenter.apiService.getGroupEventRequests(groupId, eventName), pullToRefresh, false);
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    attendeesAdapter = new EventAttendeesAdapter(getActivity());
    // Copies the id known at this point, such as one restored from saved state, into the adapter.
    attendeesAdapter.currentUserId = mCurrentUserId;
    attendeesAdapter.notifyDataSetChanged();
    attendeesAdapter.listener = new AttendeeActionListener();
    attendeesAdapter.clickListener = new AddAttendeesClickListener(this);
    attendeesAdapter.itemListener = new AttendeeStatusCallback(this);

    mRecyclerView.setAdapter(attendeesAdapter);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    HorizontalDividerItemDecoration.Builder dividerBuilder = new HorizontalDividerItemDecoration.Builder(getActivity());
    dividerBuilder.sizeResId(R.dimen.list_divider_size);
    dividerBuilder.marginResId(R.dimen.activity_horizontal_margin);
    dividerBuilder.colorResId(R.color.colorListDivider);
    mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration(dividerBuilder));
  }

  @Override public void setData(List<RequestDTO> data) {
    // Items are replaced inside the same list object, so the lists returned by getData and
    // getRequests stay current.
    List list = data;
    attendeesAdapter.items.clear();
    attendeesAdapter.items.addAll(list);
    attendeesAdapter.notifyDataSetChanged();
    // Loaded after invitations were sent, so the add row takes taps again.
    attendeesAdapter.clickListener = new AddAttendeesClickListener(this);
  }

  @Override public void setCurrentUserId(int id) {
    mCurrentUserId = id;
    // runOnUiThread runs the refresh at once when already on the main thread and queues it
    // otherwise; requireActivity throws if the fragment is not attached.
    requireActivity().runOnUiThread(new RefreshAttendeesRunnable(this));
  }

  @Override public int getCurrentUserId() {
    return mCurrentUserId;
  }

  @Override public List<RequestDTO> getData() {
    return attendeesAdapter.items;
  }

  @Override public List<RequestDTO> getRequests() {
    return attendeesAdapter.items;
  }

  @Override public void showUsers(List<User> users) {
    if (userChoiceAdapter != null) {
      userChoiceAdapter.items.clear();
      userChoiceAdapter.items.addAll(users);
      userChoiceAdapter.notifyDataSetChanged();
    }
  }

  @Override public void setLoading(boolean loading) {
    if (userChoiceAdapter != null) {
      userChoiceAdapter.loading = loading;
    }
  }

  @Override public void removeRequestById(int id) {
    // Removes only the first request with this id and animates that single row; the add row stays
    // last because the count follows items.
    for (int i = 0; i < attendeesAdapter.items.size(); i++) {
      if (attendeesAdapter.items.get(i).getId() == id) {
        attendeesAdapter.items.remove(i);
        attendeesAdapter.notifyItemRemoved(i);
        break;
      }
    }
  }

  @Override public int getGroupId() {
    // Unboxes mGroupId, so the argument must have been set.
    return mGroupId;
  }

  /**
   * The add row takes taps only while no invitations are being sent.
   */
  @Override public void setAddAttendeesEnabled(boolean enabled) {
    // The new listener is picked up only when the add row rebinds, which is why all rows are
    // refreshed.
    attendeesAdapter.clickListener = enabled ? new AddAttendeesClickListener(this) : null;
    attendeesAdapter.notifyDataSetChanged();
  }

  @Override public EventRequestPresenter createPresenter() {
    // Each presenter gets its own service, created from the application's Retrofit instance.
    DalvivelApiService dalvivelApiService = DalvivelApplication.getRetrofit(getActivity()).create(DalvivelApiService.class);
    return new EventRequestPresenter(dalvivelApiService);
  }

  /**
   * Deletes a request from the list and on the server; the status buttons reach the fragment
   * through it.
   */
  public final class AttendeeActionListener implements EventAttendeesAdapter.AttendeeActionListener {
    public final EventAttendeesFragment fragment = EventAttendeesFragment.this;

    @Override public void onRequestClick(RequestDTO requestDTO) {
      EventRequestPresenter presenter = EventAttendeesFragment.this.presenter;
      int groupId = mGroupId;
      int eventId = mEventId;
      // The server delete runs on the io scheduler, delivers its result on the main thread and
      // sends failures to ErrorObserver; the row is removed below without waiting for it.
      presenter.apiService.deleteGroupEventRequest(groupId, eventId, requestDTO.getId())
          .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver(presenter));
      for (int i = 0; i < attendeesAdapter.items.size(); i++) {
        // Ids are compared with equals, so boxed ids with the same value match.
        if (attendeesAdapter.items.get(i).getId().equals(requestDTO.getId())) {
          attendeesAdapter.items.remove(i);
          attendeesAdapter.notifyItemRemoved(i);
          break;
        }
      }
    }
  }
}
