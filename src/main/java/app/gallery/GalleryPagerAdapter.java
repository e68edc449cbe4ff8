/*
 * Shows file attachments in a ViewPager, one LoadingImageView per page, and each page loads its
 * file's download URL through one shared Picasso. That Picasso downloads with the app's
 * OkHttpClient, so every image request passes through its interceptors. Callers fill the files
 * list. Each page gets the dismiss callback, so a swipe can close the viewer.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.dalvivel.android.model.File;

import app.ui.util.AvatarUrls;
import app.network.auth.HttpClientFactory;
import app.widget.LoadingImageView;
import app.util.helpers.AppUtils;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.twitter.sdk.android.tweetui.internal.SwipeToDismissTouchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GalleryPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final Context context;
    public final SwipeToDismissTouchListener.Callback dismissListener;
    public final List<File> files = new ArrayList<>();
    public final Picasso picasso;
    private static Picasso sharedPicasso;

    /**
     * Builds the Picasso once, lazily, from the application context, so it holds no Activity. The
     * method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized Picasso getSharedPicasso(Context context) {
        if (sharedPicasso == null) {
            Context appContext = context.getApplicationContext();
            Picasso.Builder picassoBuilder = new Picasso.Builder(appContext);
            picassoBuilder.downloader(new OkHttp3Downloader(HttpClientFactory.getHttpClient(appContext)));
            sharedPicasso = picassoBuilder.build();
        }
        return sharedPicasso;
    }

    public GalleryPagerAdapter(Context context, SwipeToDismissTouchListener.Callback dismissListener) {
        this.context = context;
        this.dismissListener = dismissListener;
        picasso = getSharedPicasso(context);
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the page's key, so an identity check is
        // enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        final LoadingImageView loadingImageView = new LoadingImageView(context);
        loadingImageView.setSwipeToDismissCallback(dismissListener);

        container.addView(loadingImageView);

        // The token goes into the query string. Because access_token is present,
        // AuthHeaderInterceptor adds no Authorization header to these image requests.
        String access_token = AvatarUrls.getApiAccessToken(container.getContext());
        File attachment = files.get(position);

        // The token is joined to the pattern before formatting, and Locale.ROOT keeps the ids as
        // ASCII digits. For account 3, group 7, file 42 and token t, the URL ends in
        // v2/accounts/3/groups/7/files/42/download?supportsExpUrls=true&access_token=t. The base
        // comes from the api.base.url system property, or from the built-in default.
        String url = String.format(Locale.ROOT,
                AppUtils.concat2(System.getProperty("api.base.url", "https://api-p1.workspace.example/") + "v2/accounts/%d/groups/%d/files/%d/download?supportsExpUrls=true&access_token=", access_token),
                attachment.getAccountId(),
                attachment.getGroupId(),
                attachment.getId());

        picasso.load(url).into(loadingImageView);
        return loadingImageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Destroying a page removes the view that instantiateItem added.
        container.removeView((View) object);
    }
}
