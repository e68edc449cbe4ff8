/*
 * Hosts one chat conversation. It reads the chat id, an optional conversation, a pending link name
 * and URI, and a notification flag from the intent. With a conversation it binds the toolbar at
 * once; without one it loads the conversation by id on an io thread and hands the result to
 * ConversationLoadedConsumer. The chat itself lives in ChatFragment, whose arguments come from
 * createFragment. The toolbar views are public fields that ChatFragment writes status text into.
 * Online status comes from a shared-preferences file and is refreshed on ConversationFlags events
 * while the activity is started.
 */
package com.dalvivel.android.component.chat.v2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.util.AvatarUrls;
import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.base.activity.BaseToolbarFragmentActivity;
import app.bundler.ParcelableBundler;
import com.dalvivel.android.component.MainActivity;
import com.dalvivel.android.data.api.DalvivelApiService;
import app.chat.event.ConversationFlags;
import app.image.RoundedBitmapTransformation;
import com.dalvivel.android.model.ChatConversation;
import com.dalvivel.android.model.Group;
import app.chat.NotificationCleaner;
import com.rabbitsoft.s2bonline.R;

import com.squareup.picasso.Picasso;

import chat.ui.ChatErrorFinisher;
import chat.ui.ConversationLoadedConsumer;

import icepick.State;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChatActivity extends BaseToolbarFragmentActivity {
	public static final int DEFAULT_VALUE = 0;

	public TextView groupLabelView;
	public TextView chatStatusView;
	public View onlineStatusView;

	@State
	public String mChatId;
	@State
	public String mSendUri;
	@State
	public String mSendName;
	@State(ParcelableBundler.class)
	public ChatConversation mChatConversation;
	@State
	public boolean mNotificationReference;
	/**
	 * Holds the in-flight conversation load so it can be disposed before a new load starts and in
	 * onDestroy.
	 */
	public Disposable loadSubscription;
	public TextView groupNameView;
	public ImageView groupImageView;

	@Override
	public Fragment createFragment() {
		// These three values are the only data the fragment gets from the activity when it is
		// created.
		Bundle args = new Bundle();
		args.putString("chatId", mChatId);
		args.putString("sendName", mSendName);
		args.putString("sendUri", mSendUri);
		ChatFragment fragment = new ChatFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * A ViewStub can be inflated only once, so this must not run twice; bindConversation calls it
	 * only while groupNameView is still null. Type "group" picks the group layout and any other
	 * type picks the direct one. Views missing from the chosen layout stay null, which is why
	 * groupLabelView and onlineStatusView are null-checked elsewhere.
	 */
	public final void setupToolbar() {
		if (mChatConversation == null) {
			return;
		}

		setTitle("");

		ViewStub stub = findViewById(R.id.toolbar_stub);
		stub.setLayoutResource("group".equals(mChatConversation.getType()) ? R.layout.chat_toolbar_group
				: R.layout.chat_toolbar_direct);
		View inflated = stub.inflate();
		groupImageView = inflated.findViewById(R.id.group_image);
		groupNameView = inflated.findViewById(R.id.group_name);
		groupLabelView = inflated.findViewById(R.id.group_label);
		chatStatusView = inflated.findViewById(R.id.chat_status);
		onlineStatusView = inflated.findViewById(R.id.online_status);
	}

	public final void updateOnlineStatus(ChatConversation.Participant participant) {
		if (onlineStatusView == null) {
			return;
		}

		final String id = participant.getId();
		// A participant id with no entry in "users_online" counts as offline. INVISIBLE rather
		// than GONE keeps the indicator's layout space.
		boolean online = getSharedPreferences("users_online", 0).getBoolean(id, false);
		onlineStatusView.setVisibility(online ? View.VISIBLE : View.INVISIBLE);
	}

	public final void bindConversation() {
		if (mChatConversation == null) {
			return;
		}

		if (this.groupNameView == null) {
			setupToolbar();
		}
		// The conversation name is shown first and is replaced by the main participant's name when
		// there is one.
		this.groupNameView.setText(mChatConversation.getName());

		ChatConversation.Participant owner = mChatConversation.findMainParticipant();
		if (owner != null) {
			this.groupNameView.setText(owner.getName());

			updateOnlineStatus(owner);
		}


		// The image height is only known after layout, so a one-shot listener removes itself and
		// then sets the width equal to the height, making the image square.
		groupImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				groupImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				groupImageView.getLayoutParams().width = groupImageView.getHeight();

				ChatConversation conversation = mChatConversation;
				if (conversation == null) {
					return;
				}

				ChatConversation.Participant participant = null;
				// For example, a group picks index 0, a direct chat with two participants picks
				// index 1, and a direct chat with one picks index 0. Any other type with two or
				// more participants leaves none, and nothing is drawn.
				if (!conversation.getParticipants().isEmpty()) {
					if (conversation.getType().equals("group") || conversation.getParticipants().size() < 2) {
						participant = conversation.getParticipants().get(0);
					} else if (conversation.getType().equals("direct")) {
						participant = conversation.getParticipants().get(1);
					}
				}

				if (participant == null) {
					return;
				}

				if ("group".equals(mChatConversation.getType())) {
					// The group is looked up by the participant id; when none is found, the image
					// is left unchanged.
					final Group group = mChatConversation.getGroups().get(participant.getId());

					if (group != null) {
						final String logoUrl = group.getLogoUrl();
						final int primaryColor = group.getHeaderColor();
						final int textColor = group.getTextColor();

						if (logoUrl != null) {
							if (groupLabelView != null) {
								groupLabelView.setText(null);
							}
							// The tint is cleared so a logo loaded after a colored placeholder is
							// not drawn tinted.
							groupImageView.clearColorFilter();
							Picasso.get()
									.load(logoUrl)
									.transform(new RoundedBitmapTransformation(
											5, 0))
									.into(groupImageView, null);
						}
						else {
							if (groupLabelView != null) {
								// Without a logo, the first character of the conversation name is
								// shown over a rounded rectangle in the group header color; for
								// example, "Team" shows "T".
								groupLabelView.setText(mChatConversation.getName().toCharArray(), 0, 1);
								groupLabelView.setTextColor(textColor);
							}
							groupImageView.setImageResource(R.drawable.bg_rounded_rect);
							groupImageView.setColorFilter(primaryColor);
						}
					}
				}
				else if ("direct".equals(mChatConversation.getType())) {
					// the user id is the last ':'-separated part of the participant id
					final String[] pathParts = participant.getId().split(":");
					// For example, an id "a:b:42" splits into three parts and gives 42.
					final int userId = Integer.valueOf(pathParts[pathParts.length - 1]);
					final String imageURL = AvatarUrls.getUserPictureUrl(userId);
					Picasso.get()
							.load(imageURL)
							.placeholder(R.drawable.ic_user_default_avatar)
							.into(groupImageView, null);
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// When the chat was opened from a notification, MainActivity is started after the normal
		// back handling.
		if (mNotificationReference) {
			MainActivity.start(ChatActivity.this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		final Bundle intentExtras = getIntent().getExtras();
		if (intentExtras != null) {
			mChatId = intentExtras.getString("extra_chat_id");
			mChatConversation = Parcels.unwrap(intentExtras.getParcelable("extra_chat"));
			mSendUri = intentExtras.getString("extra_send_uri");
			mSendName = intentExtras.getString("extra_send_name");

			// A passed conversation replaces extra_chat_id with its own id, so the two cannot
			// disagree.
			ChatConversation conversation = mChatConversation;
			if (conversation != null) {
				mChatId = conversation.getId();
			}

			mNotificationReference = intentExtras.getBoolean("extra_notification_reference", false);
		}

		super.onCreate(savedInstanceState);


		setTitle(R.string.message_loading);
		setBackNavigationEnabled(true);

		// Only when no conversation was passed is it fetched. The API response is wrapped in a
		// ChatConversation and delivered on the main thread, and errors go to ChatErrorFinisher.
		if (mChatConversation == null) {
			if (loadSubscription != null) {
				loadSubscription.dispose();
				loadSubscription = null;
			}

			DalvivelApiService api = DalvivelApplication.getRetrofit(this).create(DalvivelApiService.class);


			loadSubscription = api.getChat(mChatId)
					.map(ChatConversation::new)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new ConversationLoadedConsumer(this),
							new ChatErrorFinisher(this));
		}
		else {
			setupToolbar();
			bindConversation();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (loadSubscription != null) {
			loadSubscription.dispose();
			loadSubscription = null;
		}
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_chat;
	}

	/**
	 * Runs on the main thread, and only between onStart and onStop, because those methods register
	 * and unregister the activity on the bus.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOnlineUpdate(ConversationFlags flags) {
		if (mChatConversation == null) {
			return;
		}

		final ChatConversation.Participant owner = mChatConversation.findMainParticipant();
		if (owner == null) {
			return;
		}

		updateOnlineStatus(owner);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Notifications for this chat are cleared each time it returns to the foreground.
		NotificationCleaner.clearNotifications(mChatId);
	}

	@Override
	public void onStart() {
		super.onStart();

		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		EventBus.getDefault().unregister(this);
	}
}
