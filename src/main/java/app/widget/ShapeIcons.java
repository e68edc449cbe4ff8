/*
 * Static helpers that draw a heart, a diamond, a pin and a triangle onto a Canvas with a caller's
 * Paint. Sizes come from width and height values in pixels. drawPin and drawTriangle change the
 * Paint, so it is left in FILL style with their stroke width. drawHeart and drawPin add their
 * shapes to a Path the caller passes in. drawDiamond and drawTriangle build a new Path on each
 * call.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class ShapeIcons extends View {

    public ShapeIcons(Context context) {
        super(context);
    }

    public static void drawHeart(
            Canvas canvas, Paint brush, Path reusePath, int w, int h) {
        // reusePath is not reset here, so any contour already in it is drawn as well. For w=28 and
        // h=15 the curve starts at the notch (14, 3), reaches x=1 and x=27 at y=6, and meets at
        // the bottom point (14, 15).
        reusePath.moveTo(w / 2f, h / 5f);
        // Upper left path.
        reusePath.cubicTo(5 * w / 14f, 0, 0, h / 15f, w / 28f, 2 * h / 5f);
        // Lower left path.
        reusePath.cubicTo(w / 14f, 2 * h / 3f, 3 * w / 7f, 5 * h / 6f, w / 2f, (float) h);
        // Lower right path.
        reusePath.cubicTo(4 * w / 7f, 5 * h / 6f, 13 * w / 14f, 2 * h / 3f, 27 * w / 28f, 2 * h / 5f);
        // Upper right path.
        reusePath.cubicTo(w, h / 15f, 9 * w / 14f, 0, w / 2f, h / 5f);
        // Complete the heart.
        canvas.drawPath(reusePath, brush);
    }

    // Draw a diamond.
    public static void drawDiamond(
            Canvas canvas, Paint brush, int centerX, int centerY, int w) {
        // Integer division gives the half-diagonal; for w=10 and center (20, 20) the corners are
        // (20, 25), (15, 20), (20, 15) and (25, 20).
        int squareSide = w / 2;
        Path path = new Path();
        path.moveTo(centerX, centerY + squareSide);
        path.lineTo(centerX - squareSide, centerY);
        path.lineTo(centerX, centerY - squareSide);
        path.lineTo(centerX + squareSide, centerY);
        path.lineTo(centerX, centerY + squareSide);
        path.close();
        canvas.drawPath(path, brush);
    }

    // Draw a pin stroke.
    public static void drawPin(
            Canvas canvas, Paint brush, Path reusePath, int w, int h, int strokeWidth) {
        int centerX = w / 2;
        // The shape fits the smaller dimension and is centered horizontally at the top of the
        // area.
        float diameter = Math.min(w, h);
        float radius = diameter / 2;
        float prevLeft = centerX - radius;

        brush.setStrokeWidth(strokeWidth);
        brush.setStyle(Paint.Style.STROKE);

        // Draw the pin circle with a negative size offset.
        float circleOrigin = prevLeft + radius;
        // For w=34 and h=40, the radius is 17 and the circle is centered at (17, 17) with a radius
        // of 17 - 2 = 15.
        float circleSize = radius - (diameter / 17);
        canvas.drawCircle(circleOrigin, radius, circleSize, brush);
        // The caller's path is cleared first, so only the shape below is filled.
        reusePath.reset();

        brush.setStyle(Paint.Style.FILL);

        // Draw the pin needle.
        reusePath.moveTo(prevLeft + .5f * radius, .84f * radius);
        // For the same w=34, the points run (8.5, 14.28), (25.5, 14.28), (11.56, 24.65), (17,
        // 8.5), (22.44, 24.65) and back to the start.
        reusePath.lineTo(prevLeft + 1.5f * radius, .84f * radius);
        reusePath.lineTo(prevLeft + .68f * radius, 1.45f * radius);
        reusePath.lineTo(prevLeft + 1.00f * radius, .50f * radius);
        reusePath.lineTo(prevLeft + 1.32f * radius, 1.45f * radius);
        reusePath.lineTo(prevLeft + .5f * radius, .84f * radius);
        reusePath.close();
        canvas.drawPath(reusePath, brush);
    }

    public static void drawTriangle(
            Canvas canvas, Paint brush, int centerX, int centerY,
            Path reusePath, int w, int h, int strokeWidth) {
        // Half of w is both the height above the center and the half-width of the base; for w=20
        // at (50, 50) the apex is (50, 40) and the base runs from (40, 60) to (60, 60).
        int sideWidth = w / 2;
        Math.min(w, h);

        brush.setStrokeWidth(strokeWidth);
        brush.setStyle(Paint.Style.STROKE);

        reusePath.reset();

        // Any stroke style set above is replaced, so the triangle is filled.
        brush.setStyle(Paint.Style.FILL);

        Path path = new Path();
        //top centre x,y
        path.moveTo(centerX, centerY - sideWidth);
        //bottom left x,y
        path.lineTo(centerX - sideWidth, centerY + sideWidth);
        //bottom right x,y
        path.lineTo(centerX + sideWidth, centerY + sideWidth);
        //back to the top centre
        path.lineTo(centerX, centerY - sideWidth);
        path.close();
        canvas.drawPath(path, brush);
    }
}
