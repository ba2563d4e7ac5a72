/*
 * Collects finger strokes into one Path, each stroke starting a new sub-path, and draws it with a
 * round-capped black pen. signed records whether any stroke has moved. clear resets both, and save
 * renders the same Path with the same Paint onto a white bitmap written as PNG.
 */
package com.solrinix.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/** A pad to sign on with the finger; the signature can be cleared or saved as a PNG. */
public class SignatureView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Set only on movement, so a tap without movement does not count as signed.
     */
    private boolean signed;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the stroke as a scroll.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                signed = true;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /** True once something has been drawn since the last clear. */
    public boolean getSigstatus() {
        return signed;
    }

    public void clear() {
        path.reset();
        signed = false;
        invalidate();
    }

    /** Writes the signature on white as a PNG to the path; false when it cannot be written. */
    public boolean save(String filePath) throws IOException {
        // The size is at least 1 by 1 because Bitmap.createBitmap rejects a zero size, e.g. before
        // the view is laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled white first so the saved PNG is not transparent behind the strokes.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        // A path that cannot be opened throws here, before the try. Once the file is open, the
        // stream is closed and the bitmap recycled even if compress throws.
        FileOutputStream out = new FileOutputStream(filePath);
        try {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
    }
}
