/*
 * Stand-in for barteksc's android-pdf-viewer PDFView (not served by any registry here): a plain view
 * that opens a local PDF file with the platform's PdfRenderer and shows one page at a time.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.IOException;

/**
 * Shows the pages of a PDF file, loaded with fromFile(file)...load(). The shown pages are the ones
 * given to pages() (document page indices, from 0), or all pages; the first one shown is the
 * defaultPage() position among them. With swiping enabled a horizontal swipe moves to the next or
 * previous shown page. Where the file cannot be opened, or the platform cannot render PDFs, the
 * view holds the file and shows no page.
 */
public class PDFView extends View {

    private static final String LOG_TAG = "PDFView";

    private File file;
    private int[] shownPages = new int[0];
    private int currentPage;
    private boolean swipeEnabled = true;

    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private Bitmap pageBitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect target = new Rect();
    private float downX;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts loading the given file; nothing happens until load() on the returned configurator.
     */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * The settings of one load.
     */
    public class Configurator {

        private final File file;
        private int defaultPage;
        private int[] pages;
        private boolean enableSwipe = true;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * Position, among the shown pages, of the page shown first; out of range it is clamped.
         */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /**
         * Document page indices (from 0) to show, in this order.
         */
        public Configurator pages(int... pages) {
            this.pages = pages;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public void load() {
            PDFView.this.load(file, pages, defaultPage, enableSwipe);
        }
    }

    private void load(File file, int[] pages, int defaultPage, boolean enableSwipe) {
        recycle();
        this.file = file;
        this.swipeEnabled = enableSwipe;
        int documentPages = 0;
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            documentPages = renderer.getPageCount();
        } catch (IOException | RuntimeException | LinkageError e) {
            // Not a readable PDF, or no native PDF support on this host: keep the file only.
            Log.w(LOG_TAG, "cannot open " + file + ": " + e);
            recycle();
        }
        shownPages = choosePages(pages, documentPages);
        currentPage = Math.max(0, Math.min(defaultPage, shownPages.length - 1));
        renderCurrentPage();
    }

    /**
     * The requested pages that exist in the document, or every page when none were requested.
     */
    private static int[] choosePages(int[] requested, int documentPages) {
        if (requested == null) {
            int[] all = new int[documentPages];
            for (int i = 0; i < documentPages; i++) {
                all[i] = i;
            }
            return all;
        }
        int count = 0;
        int[] valid = new int[requested.length];
        for (int page : requested) {
            if (page >= 0 && page < documentPages) {
                valid[count++] = page;
            }
        }
        int[] result = new int[count];
        System.arraycopy(valid, 0, result, 0, count);
        return result;
    }

    /**
     * Shows the page at the given position among the shown pages, when there is one.
     */
    public void jumpTo(int position) {
        if (position >= 0 && position < shownPages.length && position != currentPage) {
            currentPage = position;
            renderCurrentPage();
        }
    }

    /**
     * The file last loaded, or null.
     */
    public File getFile() {
        return file;
    }

    private void renderCurrentPage() {
        if (pageBitmap != null) {
            pageBitmap.recycle();
            pageBitmap = null;
        }
        if (renderer != null && shownPages.length > 0) {
            try {
                PdfRenderer.Page page = renderer.openPage(shownPages[currentPage]);
                try {
                    int width = getWidth() > 0 ? getWidth() : page.getWidth();
                    int height = Math.max(1, Math.round((float) width * page.getHeight() / Math.max(1, page.getWidth())));
                    pageBitmap = Bitmap.createBitmap(Math.max(1, width), height, Bitmap.Config.ARGB_8888);
                    pageBitmap.eraseColor(Color.WHITE);
                    page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                } finally {
                    page.close();
                }
            } catch (RuntimeException | LinkageError e) {
                Log.w(LOG_TAG, "cannot render page " + shownPages[currentPage] + ": " + e);
                pageBitmap = null;
            }
        }
        invalidate();
    }

    private void recycle() {
        if (renderer != null) {
            try {
                renderer.close();
            } catch (RuntimeException | LinkageError e) {
                Log.w(LOG_TAG, "close: " + e);
            }
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException e) {
                Log.w(LOG_TAG, "close: " + e);
            }
            descriptor = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && renderer != null) {
            renderCurrentPage();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageBitmap == null || getWidth() == 0) {
            return;
        }
        // Fit the page to the view's width, keeping its proportions, from the top.
        int height = Math.round((float) getWidth() * pageBitmap.getHeight() / pageBitmap.getWidth());
        target.set(0, 0, getWidth(), height);
        canvas.drawBitmap(pageBitmap, null, target, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || shownPages.length < 2) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > getWidth() / 4f) {
                    jumpTo(dx < 0 ? currentPage + 1 : currentPage - 1);
                } else {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycle();
    }
}
