package ma.mahindra.pocketworldmix.utils;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

/**
 * Page event for draft quotations and bookings: stamps a faint diagonal "DRAFT" across the
 * middle of every page. It is drawn over the content, translucent, so filled table cells cannot
 * hide it.
 */
public class PDFEventListener extends PdfPageEventHelper {

    private static final String WATERMARK = "DRAFT";
    private static final float ANGLE = 45f;

    private final Font font = new Font(Font.FontFamily.HELVETICA, 96f, Font.BOLD, BaseColor.LIGHT_GRAY);

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        PdfContentByte canvas = writer.getDirectContent();
        Rectangle page = document.getPageSize();
        float x = (page.getLeft() + page.getRight()) / 2;
        float y = (page.getTop() + page.getBottom()) / 2;

        canvas.saveState();
        PdfGState state = new PdfGState();
        state.setFillOpacity(0.25f);
        canvas.setGState(state);
        ColumnText.showTextAligned(canvas, Element.ALIGN_CENTER, new Phrase(WATERMARK, font), x, y, ANGLE);
        canvas.restoreState();
    }
}
