/*
 * STAND-IN for android-pdfview 1.0.x (com.joanzapata.pdfview), which no registry serves. Written
 * from the calls the app makes; only those members exist. Not the library.
 */
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

/**
 * Shows one page of a PDF file at a time, fitted to the view's width, rendered with the platform's
 * PdfRenderer. With swipe enabled a horizontal swipe turns to the next or previous page.
 */
public class PDFView extends View {
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private Bitmap pageBitmap;
    private int currentPage;
    private boolean swipeEnabled = true;
    /**
     * Set by load but never read, so no minimap is ever drawn, unlike the library, which shows one
     * while the page is zoomed in.
     */
    private boolean showMinimap;
    private float downX;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Settings for loading a file; load() opens it.
     */
    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean minimap;
        private boolean swipe = true;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator showMinimap(boolean show) {
            minimap = show;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            swipe = enable;
            return this;
        }

        public void load() {
            PDFView.this.load(file, defaultPage, minimap, swipe);
        }
    }

    private void load(File file, int page, boolean minimap, boolean swipe) {
        recycle();
        showMinimap = minimap;
        swipeEnabled = swipe;
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            // Pages are rendered with the platform PdfRenderer (Android 5.0 and later), not with
            // the library's own native decoder; a file PdfRenderer rejects throws here and leaves
            // the view empty.
            renderer = new PdfRenderer(descriptor);
            showPage(page);
        } catch (Exception e) {
            // A file that cannot be read as PDF leaves the view empty.
            recycle();
            invalidate();
        }
    }

    private void showPage(int page) {
        if (renderer == null || renderer.getPageCount() == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(renderer.getPageCount() - 1, page));
        PdfRenderer.Page p = renderer.openPage(currentPage);
        int width = getWidth() > 0 ? getWidth() : p.getWidth();
        int height = Math.max(1, (int) ((float) p.getHeight() * width / p.getWidth()));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Matrix matrix = new Matrix();
        matrix.setScale((float) width / p.getWidth(), (float) width / p.getWidth());
        p.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        p.close();
        pageBitmap = bitmap;
        requestLayout();
        invalidate();
    }

    private void recycle() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (Exception ignore) {
                // already closed
            }
            descriptor = null;
        }
        pageBitmap = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (renderer != null && pageBitmap != null && pageBitmap.getWidth() != w && w > 0) {
            showPage(currentPage);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = pageBitmap == null || pageBitmap.getWidth() == 0 ? 0
                : pageBitmap.getHeight() * width / pageBitmap.getWidth();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageBitmap != null) {
            canvas.drawBitmap(pageBitmap, 0, 0, paint);
        }
    }

    /**
     * Only a horizontal drag longer than a fifth of the view's width turns exactly one page,
     * unlike the library, which scrolls continuously and zooms with pinch and double tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || renderer == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > getWidth() / 5f) {
                    showPage(currentPage + (dx < 0 ? 1 : -1));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }
}
