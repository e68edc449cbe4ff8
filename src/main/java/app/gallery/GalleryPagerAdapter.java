package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import b.f.a.g_2;

import com.dalvivel.android.model.File;

import app.ui.util.AvatarUrls;
import app.network.auth.HttpClientFactory;
import app.widget.LoadingImageView;
import app.util.helpers.AppUtils;

import f.n.a.c0;
import f.n.a.f0;
import f.n.a.r;
import f.n.a.s;
import f.n.a.v;
import f.n.a.w;
import com.twitter.sdk.android.tweetui.internal.SwipeToDismissTouchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Pager of LoadingImageView pages, one per file, with images loaded through the shared
 * authenticated OkHttp client.
 */
public class GalleryPagerAdapter extends b.a0.a.a_2 {
    public final Context context;
    public final SwipeToDismissTouchListener.Callback dismissListener;
    public final List<File> files = new ArrayList<>();
    public final s picasso;

    public GalleryPagerAdapter(Context context, SwipeToDismissTouchListener.Callback dismissListener) {
        this.context = context;
        this.dismissListener = dismissListener;
        s.b_2 picassoBuilder = new s.b_2(context);
        // Sharing the client applies the auth and refresh interceptors to image downloads.
        picassoBuilder.b(new r(HttpClientFactory.getHttpClient(context)));
        picasso = picassoBuilder.a();
    }

    @Override
    public int c() {
        return files.size();
    }

    @Override
    public boolean g(View view, Object object) {
        // Each page object is the view itself, so this is an identity check.
        return view == object;
    }

    @Override
    public Object f(final ViewGroup container, int position) {
        final LoadingImageView loadingImageView = new LoadingImageView(context);
        loadingImageView.setSwipeToDismissCallback(dismissListener);

        container.addView(loadingImageView);

        String access_token = AvatarUrls.getApiAccessToken(container.getContext());
        File attachment = files.get(position);

        // The token goes into the query string, so AuthHeaderInterceptor adds no Authorization
        // header; a null token is sent as "null".
        String url = String.format(Locale.ROOT,
                AppUtils.concat("https://api-p1.workspace.example/v2/accounts/%d/groups/%d/files/%d/download?supportsExpUrls=true&access_token=", access_token),
                attachment.getAccountId(),
                attachment.getGroupId(),
                attachment.getId());

        w builder = picasso.g(url);

        long started = System.nanoTime();
        f0.a();

        v.b_2 data = builder.c;
        // With no URI and no resource id, the view only shows loading and no request is made.
        boolean hasImage = data.a != null || data.b != 0;
        if (!hasImage) {
            builder.b_4.a(loadingImageView);
            loadingImageView.showLoading(builder.b());
        } else {
            final v request = builder.a(started);
            final String requestKey = f0.b(request);

            // On a memory-cache hit the bitmap is shown at once and no request is queued.
            if (g_2.k(0)) {
                Bitmap bitmap = builder.b_4.h(requestKey);
                if (bitmap != null) {
                    builder.b_4.a(loadingImageView);
                    loadingImageView.imageView.setImageBitmap(bitmap);
                    loadingImageView.progressBar.setVisibility(View.GONE);
                    return loadingImageView;
                }
            }

            loadingImageView.showLoading(builder.b());

            // The action is keyed by requestKey so it can match cache entries for the same
            // request.
            final c0 action = new c0(builder.b_4, loadingImageView, request, 0, 0,
                    null, requestKey, null, builder.e);

            builder.b_4.c(action);
        }
        return loadingImageView;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // Destroying a page removes the view that f added.
        container.removeView((View) object);
    }
}
