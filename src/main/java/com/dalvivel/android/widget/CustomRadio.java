/*
 * Draws a radio button entirely by hand as one of several numbered shapes in a configurable color;
 * onDraw never calls the superclass, so the standard button and its text are not drawn. The
 * constructor reads color, shape code and stroke width from layout attributes and prepares one
 * shared Paint, the check-mark bitmap and a Path. onMeasure records the size it is given, and
 * onDraw picks a checked or unchecked look for the current shape code. The setters change color or
 * shape for later draws.
 */
package com.dalvivel.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.rabbitsoft.s2bonline.R;

import app.core.StyleableAttrs;
import app.widget.ShapeIcons;

public class CustomRadio extends AppCompatRadioButton {

    /**
     * Set by onMeasure and used only to center the check-mark bitmap; the shapes themselves use
     * getWidth and getHeight.
     */
    public int measuredHeight;
    public int measuredWidth;

    /**
     * One Paint is reused by every shape, so each case sets its own style and color instead of
     * relying on what the previous case left behind.
     */
    public Paint paint;
    public Bitmap checkBitmap;

    /**
     * Shape code read by onDraw: 1 and 17 are circles, 2 fills the whole view, 6 is a rounded
     * rectangle, and 3, 4, 5, 7 and 8 add a ShapeIcons figure; any other value draws nothing.
     */
    public int shape = 1;
    public int color;
    /**
     * Created once here and handed to the pin, triangle and heart helpers on every draw.
     */
    public Path path;
    /**
     * Final, so it is fixed at construction from the layout attribute, with a default of 2.
     */
    public final int strokeWidth;

    public int getColor() {
        return color;
    }

    public int getShape() {
        return shape;
    }

    public CustomRadio(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Indices 0, 1 and 2 are positions in StyleableAttrs.pairAttrs, read as color, shape code
        // and stroke width; the finally block recycles the TypedArray even if a read throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.pairAttrs, 0, 0);
        try {
            // The default 0xffff0000 is opaque red in ARGB form.
            color = typedArray.getColor(
                    0,
                    0xffff0000);
            shape = typedArray.getInteger(1, 1);
            strokeWidth = typedArray.getInteger(2, 2);
        } finally {
            typedArray.recycle();
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(Color.BLUE);

        // Decoded once at construction; onDraw only positions and draws it.
        checkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.check);

        path = new Path();

    }

    @Override
    public void onDraw(Canvas canvas) {
        int x, y;
        if (isChecked()) {

            // Center the check mark bitmap in the view
            x = (measuredWidth - checkBitmap.getWidth()) >> 1;
            // The right shift halves the leftover space: a 100 px wide view with a 40 px bitmap
            // gives x = 60 >> 1 = 30, leaving 30 px on each side, while a bitmap wider than the
            // view gives a negative offset.
            y = (measuredHeight - checkBitmap.getHeight()) >> 1;


            switch (shape) {
                case 1:

                    paint.setStyle(Style.FILL);
                    paint.setColor(color);
                    // The radius is half the width, so the circle touches the left and right
                    // edges; a view taller than it is wide leaves bands above and below.
                    canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, paint);
                    canvas.drawBitmap(checkBitmap, x, y, null);
                    break;


                case 3:
                    paint.setStyle(Style.FILL);
                    paint.setColor(color);
                    canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, paint);
                    // The disc is drawn in the color first, then the paint switches to a white
                    // stroke so that the figure stands out on top of it.
                    paint.setColor(Color.WHITE);
                    paint.setStrokeWidth(strokeWidth);
                    paint.setStyle(Style.STROKE);
                    ShapeIcons.drawPin(canvas, paint, path, getWidth(), getHeight(), strokeWidth);
                    break;


                case 4:
                    paint.setStyle(Style.FILL);
                    paint.setColor(color);
                    canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, paint);
                    paint.setColor(Color.WHITE);
                    paint.setStrokeWidth(strokeWidth);
                    paint.setStyle(Style.STROKE);
                    // The triangle gets a center raised by 3 px and a width 30 px narrower than
                    // the view; a 100 px square view gives center (50, 47) and width 70.
                    ShapeIcons.drawTriangle(canvas, paint, getWidth() / 2, getHeight() / 2 - 3, path, getWidth() - 30, getHeight(), strokeWidth);
                    break;


                case 5:

                    paint.setStyle(Style.FILL);
                    paint.setColor(color);
                    // A radius of width / 1.5 is more than half the width, so the disc reaches
                    // past the left and right edges; a 90 px view gives a radius of 60.
                    canvas.drawCircle(getWidth() / 2, getHeight() / 2, (float) (getWidth() / 1.5), paint);
                    paint.setColor(Color.WHITE);
                    paint.setStrokeWidth(strokeWidth);
                    paint.setStyle(Style.STROKE);
                    ShapeIcons.drawHeart(canvas, paint, path, getWidth(), getHeight());
                    break;


                case 6:

                    paint.setStyle(Style.FILL);
                    paint.setColor(color);
                    RectF rectF = new RectF(0, 0, getWidth(), getHeight());
                    // The corner radius is a fixed 15 px whatever the view's size.
                    canvas.drawRoundRect(rectF, 15, 15, paint);
                    canvas.drawBitmap(checkBitmap, x, y, null);
                    break;

                case 7:
                    paint.setStyle(Style.FILL);
                    paint.setColor(color);
                    canvas.drawPaint(paint);

                    paint.setColor(Color.WHITE);
                    paint.setStyle(Style.STROKE);
                    paint.setStrokeWidth(strokeWidth);
                    // A white frame inset 3 px from each edge; with the default stroke width of 2
                    // it spans 2 to 4 px in from the edge.
                    canvas.drawRect(3, 3, getWidth() - 3, getHeight() - 3, paint);

                    paint.setStyle(Style.FILL);
                    // The diamond is filled in white, with half the view width as its size
                    // argument, whereas case 8 passes the full width.
                    ShapeIcons.drawDiamond(canvas, paint, getWidth() / 2, getHeight() / 2, getWidth() / 2);

                    break;


                case 8:
                    paint.setStyle(Style.FILL);
                    paint.setColor(color);
                    canvas.drawCircle(getWidth() / 2, getHeight() / 2, (float) (getWidth() / 1.5), paint);
                    paint.setColor(Color.WHITE);
                    paint.setStrokeWidth(strokeWidth);
                    paint.setStyle(Style.STROKE);
                    ShapeIcons.drawDiamond(canvas, paint, getWidth() / 2, getHeight() / 2, getWidth());
                    break;


                case 2:
                    paint.setStyle(Style.FILL);
                    paint.setColor(color);
                    canvas.drawPaint(paint);
                    canvas.drawBitmap(checkBitmap, x, y, null);
                    break;

                case 17:
                    paint.setStyle(Style.FILL);
                    paint.setColor(color);
                    canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, paint);
                    canvas.drawBitmap(checkBitmap, x, y, null);
                    break;

            }
        } else {
            // Unchecked, shapes 3, 4, 5 and 8 draw their figure in the color rather than in white,
            // and 17 becomes an outline ring.
            switch (shape) {
                case 1:
                    paint.setStyle(Style.FILL);
                    paint.setColor(color);
                    canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, paint);
                    break;

                case 2:
                    paint.setStyle(Style.FILL);
                    paint.setColor(color);
                    canvas.drawPaint(paint);
                    break;

                case 3:
                    paint.setStyle(Style.STROKE);
                    paint.setColor(Color.WHITE);
                    paint.setColor(color);
                    ShapeIcons.drawPin(canvas, paint, path, getWidth(), getHeight(), strokeWidth);
                    break;

                case 4:
                    paint.setStyle(Style.STROKE);
                    paint.setColor(Color.WHITE);
                    paint.setColor(color);
                    ShapeIcons.drawTriangle(canvas, paint, getWidth() / 2, getHeight() / 2 - 3, path, getWidth() - 30, getHeight(), strokeWidth);
                    break;

                case 5:
                    paint.setStyle(Style.FILL);
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, paint);
                    paint.setColor(color);
                    // The style is still FILL from the disc, so this heart is filled in the color,
                    // unlike the stroked white heart of the checked state.
                    ShapeIcons.drawHeart(canvas, paint, path, getWidth(), getHeight());
                    break;

                case 6:
                    paint.setStyle(Style.FILL);
                    paint.setColor(Color.WHITE);
                    // The white disc is painted first, so the rounded rectangle drawn over it in
                    // the color leaves white showing only near the corners.
                    canvas.drawCircle(getWidth() / 2, getHeight() / 2, (float) (getWidth() / 1.5), paint);

                    paint.setColor(color);

                    RectF rectF = new RectF(0, 0, getWidth(), getHeight());
                    canvas.drawRoundRect(rectF, 15, 15, paint);
                    break;

                case 7:
                    paint.setStyle(Style.STROKE);
                    // A fixed stroke width of 5 is used here instead of the configured one.
                    paint.setStrokeWidth(5f);

                    paint.setColor(color);
                    canvas.drawPaint(paint);
                    // The diamond is filled in the same color as the background painted just
                    // before it.
                    paint.setStyle(Style.FILL);
                    ShapeIcons.drawDiamond(canvas, paint, getWidth() / 2, getHeight() / 2, getWidth() / 2);

                    break;

                case 8:
                    paint.setStyle(Style.FILL);
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(getWidth() / 2, getHeight() / 2, (float) (getWidth() / 1.5), paint);
                    paint.setColor(color);
                    ShapeIcons.drawDiamond(canvas, paint, getWidth() / 2, getHeight() / 2, getWidth());
                    break;

                case 17:
                    paint.setStyle(Style.STROKE);
                    paint.setStrokeWidth(2);
                    paint.setColor(color);
                    // The radius is reduced by 2 so that the 2 px ring, centered on that radius,
                    // stays inside the view: a 40 px wide view gives radius 18 and a ring from 17
                    // to 19 px out, within the 20 px half-width.
                    canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - 2, paint);
                    break;

            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The sizes are taken straight from the specs whatever their mode, and super.onMeasure is
        // skipped, so with wrap_content the view takes all the space the parent offers.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * The new value is read at the next onDraw; callers that want an immediate change must request
     * a redraw.
     */
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Like setColor, this is only seen at the next draw.
     */
    public void setShape(int shape) {
        this.shape = shape;
    }


}
