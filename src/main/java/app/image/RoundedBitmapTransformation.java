/*
 * Picasso transformation that redraws a loaded bitmap as a rounded rectangle into a new ARGB_8888
 * bitmap of the same size, inset by margin on every side. The source is painted through a clamped
 * BitmapShader, so only the rounded area gets pixels and the corners and margin stay transparent.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public  class RoundedBitmapTransformation implements Transformation {

    public final int radius;

    public final int margin;

    public final String cacheKey;

    public RoundedBitmapTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
        // Example: radius 8 and margin 2 give "8" + TAG + "2", so Picasso caches each radius and
        // margin pair separately.
        this.cacheKey = radius + TAG + margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        RectF rect = new RectF(margin, margin, source.getWidth() - margin, source.getHeight()
                - margin);
        canvas.drawRoundRect(rect, radius, radius, paint);

        if (source != output) {
            source.recycle();
        }

        return output;
    }

    @Override
    public String key() {
        return cacheKey;
    }

    public static final String TAG = "f.c.a.q.a";

}
