/*
 * Lists the files of a folder in a paged RecyclerView, as plain rows, thumbnail tiles, or a
 * leading parent-folder row. getItemViewType picks the row kind from the file id and
 * thumbnailMode. getLayoutRes and createViewHolder map that kind to a layout and a holder, and
 * onBindViewHolder fills the holder and attaches click listeners. The set of offline file ids is
 * read from shared preferences when the adapter is built.
 */
package com.dalvivel.android.component.files;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvivel.android.model.File;
import com.rabbitsoft.s2bonline.R;

import app.ui.util.AvatarUrls;
import app.files.actions.FileClickListener;
import app.files.actions.FileDeleteClickListener;
import app.files.actions.FileLongClickListener;
import app.files.actions.FileMenuListener;
import app.files.actions.FileOpenListener;
import app.files.actions.ThumbnailActionListener;
import app.files.actions.ThumbnailOpenListener;
import app.list.adapter.PagingListAdapter;
import app.gallery.GalleryPagerAdapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Collection;
import java.util.Set;

public class FilesAdapter extends PagingListAdapter<File> {
	public final Context context;
	/**
	 * Picks tiles (type 2) over rows (type 0) for ordinary files; it takes effect for items bound
	 * after it changes.
	 */
	public boolean thumbnailMode;
	/**
	 * Only applied when a FileViewHolder is constructed, so it must be set before rows are created
	 * for their menu buttons to be hidden.
	 */
	public boolean hideFileMenu;
	/**
	 * When this is non-null at the time setItems runs, a parent row with this name is put first.
	 */
	public String parentName;
	/**
	 * Only its nullness is checked; when it is non-null, onBindViewHolder attaches its open, menu
	 * and long-click listeners.
	 */
	public FileItemClickListener itemClickListener;

	/**
	 * Parsed from the "offline_files" preference in the constructor and not reloaded by this
	 * class, so the offline markers reflect that snapshot.
	 */
	public Set<Integer> offlineFileIds;

	public final Picasso mImageLoader;

	public FilesAdapter(RecyclerView recyclerView, Context context) {
		super(recyclerView);

		this.context = context;

		// Thumbnails go through this shared loader, while the type icons use the global Picasso
		// instance.
		mImageLoader = GalleryPagerAdapter.getSharedPicasso(context);

		offlineFileIds = AvatarUrls.parseIdSet(PreferenceManager.getDefaultSharedPreferences(context).getString("offline_files", ""));
	}

	// View types: 0 file row, 1 parent folder row, 2 file thumbnail
	@Override public int getItemViewType(int position) {
		int type = super.getItemViewType(position);
		if (type == 0) {
			// Example: with thumbnailMode on, an item with id 0 gives 1 and an item with id 42
			// gives 2; any other type from the superclass passes through unchanged.
			type = items.get(position).getId() == 0 ? 1 : thumbnailMode ? 2 : 0;
		}
		return type;
	}

	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (holder.getItemViewType()) {
			case 0:
				FileViewHolder fileViewHolder = (FileViewHolder) holder;
				File file = items.get(position);
				fileViewHolder.mName.setText(file.getFriendlyName());

				if (file.getContentType() != null) {
					fileViewHolder.mImage.setVisibility(View.VISIBLE);
					Picasso.get().load(AvatarUrls.getFileTypeIcon(file.getContentType())).into(fileViewHolder.mImage, null);
				}
				else {
					// INVISIBLE rather than GONE keeps the icon's space in the layout.
					fileViewHolder.mImage.setVisibility(View.INVISIBLE);
				}

				// An id of 0 or below shows the parent-directory text. A file (a null type, or a
				// type that is neither "@folder" nor starts with "glink") shows its size, plus the
				// relative modification time when lastModified is positive. A folder or "glink"
				// item shows only the last-update time.
				if (file.getId() <= 0) {
					fileViewHolder.mDate.setText(fileViewHolder.mStringParentDirectory);
				}
				else if (file.getContentType() == null || (!file.getContentType().equals("@folder") && !file.getContentType().startsWith("glink"))) {
					if (file.getLastModified() > 0) {
						fileViewHolder.mDate.setText(String.format(fileViewHolder.mStringLastUpdateWithSize,
								AvatarUrls.humanReadableBytes(file.getSize()), DateUtils.getRelativeTimeSpanString(file.getLastModified())));
					}
					else {
						fileViewHolder.mDate.setText(AvatarUrls.humanReadableBytes(file.getSize()));
					}
				}
				else {
					fileViewHolder.mDate.setText(String.format(fileViewHolder.mStringLastUpdate,
							DateUtils.getRelativeTimeSpanString(file.getLastModified())));
				}

				// GONE is set for ids not in the set, so a recycled row does not keep a stale
				// marker.
				fileViewHolder.mOfflineIndicator.setVisibility(offlineFileIds.contains(file.getId()) ? View.VISIBLE : View.GONE);

				if (itemClickListener != null) {
					fileViewHolder.mRoot.setOnClickListener(new FileOpenListener(this, file));
					fileViewHolder.mFileMenuButton.setOnClickListener(new FileDeleteClickListener(this, file));
				}
				// A view holds a single click listener, so when itemListener is also set this
				// replaces the FileOpenListener on the root; the menu button keeps its own
				// listener.
				if (itemListener != null) {
					fileViewHolder.mRoot.setOnClickListener(new FileMenuListener(this, file));
				}
				break;
			case 2:
				FileThumbnailViewHolder fileThumbnailViewHolder = (FileThumbnailViewHolder) holder;
				File thumbnailFile = items.get(position);

				fileThumbnailViewHolder.mName.setText(thumbnailFile.getFriendlyName());
				if (thumbnailFile.getContentType() != null) {
					fileThumbnailViewHolder.mTypeImage.setVisibility(View.VISIBLE);
					Picasso.get().load(AvatarUrls.getFileTypeIcon(thumbnailFile.getContentType())).into(fileThumbnailViewHolder.mTypeImage, null);
				}
				else {
					fileThumbnailViewHolder.mTypeImage.setVisibility(View.INVISIBLE);
				}

				if (thumbnailFile.getId() <= 0) {
					fileThumbnailViewHolder.mDate.setText(fileThumbnailViewHolder.mStringParentDirectory);
				}
				else if (thumbnailFile.getContentType() == null || (!thumbnailFile.getContentType().equals("@folder") && !thumbnailFile.getContentType().startsWith("glink"))) {
					if (thumbnailFile.getLastModified() > 0) {
						fileThumbnailViewHolder.mDate.setText(String.format(fileThumbnailViewHolder.mStringLastUpdateWithSize,
								AvatarUrls.humanReadableBytes(thumbnailFile.getSize()), DateUtils.getRelativeTimeSpanString(thumbnailFile.getLastModified())));

						// A recycled holder may have had its thumbnail hidden by a folder
						fileThumbnailViewHolder.mThumbnail.setVisibility(View.VISIBLE);
						fileThumbnailViewHolder.mThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
						// Built from the api.base.url system property, or a fixed fallback host,
						// followed by the account, group and file ids; the base must end with a
						// slash because "v2/" is appended directly.
						String url = System.getProperty("api.base.url", "https://api-p1.dalvivel.com/") + "v2/accounts/" + thumbnailFile.getAccountId() + "/groups/" +
								thumbnailFile.getGroupId() + "/files/" + thumbnailFile.getId() + "/thumbnail";
						RequestCreator requestCreator = mImageLoader.load(url);
						// The no_thumb drawable is shown while the request is loading.
						requestCreator.placeholder(R.drawable.no_thumb);
						requestCreator.into(fileThumbnailViewHolder.mThumbnail, null);
					}
					else {
						fileThumbnailViewHolder.mDate.setText(AvatarUrls.humanReadableBytes(thumbnailFile.getSize()));
					}
				}
				else {
					fileThumbnailViewHolder.mDate.setText(String.format(fileThumbnailViewHolder.mStringLastUpdate,
							DateUtils.getRelativeTimeSpanString(thumbnailFile.getLastModified())));

					// Folders and "glink" items hide the thumbnail with GONE, which removes its
					// space from the tile.
					fileThumbnailViewHolder.mThumbnail.setVisibility(View.GONE);
				}

				fileThumbnailViewHolder.mOfflineIndicator.setVisibility(offlineFileIds.contains(thumbnailFile.getId()) ? View.VISIBLE : View.GONE);

				if (itemClickListener != null) {
					// These listeners receive the holder, which carries a reference to this
					// adapter in its adapter field.
					fileThumbnailViewHolder.mRoot.setOnClickListener(new ThumbnailOpenListener(fileThumbnailViewHolder, thumbnailFile));
					fileThumbnailViewHolder.mRoot.setOnLongClickListener(new FileLongClickListener(fileThumbnailViewHolder, thumbnailFile));
				}
				if (itemListener != null) {
					fileThumbnailViewHolder.mRoot.setOnClickListener(new ThumbnailActionListener(fileThumbnailViewHolder, thumbnailFile));
				}
				break;
			case 1:
				FileBackViewHolder fileBackViewHolder = (FileBackViewHolder) holder;
				File parentRow = items.get(position);
				fileBackViewHolder.mParentName.setText(parentRow.getFriendlyName());

				if (itemClickListener != null) {
					fileBackViewHolder.mRoot.setOnClickListener(new FileClickListener(this, parentRow));
				}
				break;
		}
	}

	/**
	 * Any type other than 0 or 2 yields a parent-row holder; keep this switch in step with
	 * getLayoutRes so that each holder gets its matching layout.
	 */
	@Override public RecyclerView.ViewHolder createViewHolder(View root, int type) {
		switch (type) {
			case 0:
				return new FileViewHolder(root);
			case 2:
				return new FileThumbnailViewHolder(root);
		}
		return new FileBackViewHolder(root);
	}

	@Override public int getLayoutRes(int viewType) {
		switch (viewType) {
			case 0:
				return R.layout.list_item_file;
			case 2:
				return R.layout.list_item_file_thumb;
		}
		return R.layout.list_item_file_back;
	}

	@Override public void setItems(Collection<File> items) {
		// The list is emptied first, so each call replaces the items rather than appending to
		// them.
		this.items.clear();
		// With parentName set, a synthetic folder with id 0 is put first so getItemViewType reports it as the
		// parent row.
		if (parentName != null) {
			File parentFolder = new File.Builder()
					.id(0)
					.friendlyName(parentName)
					.contentType("@folder")
					.build();
			this.items.add(parentFolder);
		}
		// Incoming items follow the parent entry, so with parentName set every incoming index
		// shifts by one.
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * Linear search by id that replaces only the first match and refreshes that one position; with
	 * no match the list is left untouched. An id of 0 matches the synthetic parent entry first
	 * when that entry is present.
	 */
	public void updateFile(File file) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getId() == file.getId()) {
				items.set(i, file);
				notifyItemChanged(i);
				break;
			}
		}
	}

	/**
	 * An inner class, so its constructor can read the adapter's hideFileMenu.
	 */
	public class FileViewHolder extends RecyclerView.ViewHolder {
		@BindView(2663) public ViewGroup mRoot;
		@BindView(2436) public ImageView mImage;
		@BindView(2563) public TextView mName;
		@BindView(2325) public TextView mDate;
		@BindView(2390) public ImageButton mFileMenuButton;
		@BindView(2586) public View mOfflineIndicator;

		@BindString(3600) public String mStringLastUpdate;
		@BindString(3601) public String mStringLastUpdateWithSize;
		@BindString(3602) public String mStringParentDirectory;

		public FileViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

			// Checked only once per holder, so holders created before hideFileMenu changes keep
			// their old menu visibility.
			if (hideFileMenu) {
				mFileMenuButton.setVisibility(View.GONE);
			}
		}
	}

	public class FileThumbnailViewHolder extends RecyclerView.ViewHolder {
		public final FilesAdapter adapter = FilesAdapter.this;
		@BindView(2663) public ViewGroup mRoot;
		@BindView(2436) public ImageView mThumbnail;
		@BindView(2437) public ImageView mTypeImage;
		@BindView(2563) public TextView mName;
		@BindView(2325) public TextView mDate;
		@BindView(2586) public View mOfflineIndicator;

		@BindString(3600) public String mStringLastUpdate;
		@BindString(3601) public String mStringLastUpdateWithSize;
		@BindString(3602) public String mStringParentDirectory;

		public FileThumbnailViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Static, because the parent row needs no adapter state.
	 */
	public static class FileBackViewHolder extends RecyclerView.ViewHolder {
		@BindView(2663) public ViewGroup mRoot;
		@BindView(2601) public TextView mParentName;

		public FileBackViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Declares no methods; the adapter only tests whether a value is set.
	 */
	public interface FileItemClickListener {

	}
}
