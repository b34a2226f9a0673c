/*
 * Builds a vehicle price quotation as an A4 PDF from the values already on the quotation screen,
 * then optionally opens it in a preview activity. createPdf collects the ticked discount amounts,
 * the entered charges, the selected financier and insurer, and the customer and sales-agent data
 * held in fields. It also reads the tax list from the loaded scheme price response, and lays all
 * of it out in one eight-column iText table. Amount rows appear only for non-zero values, and
 * discounts count only when their checkbox is ticked. The grand total is read from the form bean
 * rather than summed here. The output path is stored in fileURL only after the document closes,
 * and the preview activity receives that path.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDetails;
import ma.mahindra.pocketworldmix.beans.quotationbeans.CreateQuotationFormBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceResponse;
import ma.mahindra.pocketworldmix.beans.quotationbeans.Tax;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.LogUtils;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;
import ma.mahindra.pocketworldmix.utils.PDFEventListener;

/**
 * Screen that owns the quotation widgets and the data loaded for them. createPdf reads almost
 * every field below and dereferences most of them without null checks, so the views must be bound
 * and followUpDetails, createQuotationFormBean, both code lists and mpwSharedPref must be
 * populated before it runs. The scheme price response is the one field it tolerates being null.
 */
public class QuotationCreationActivity extends AppCompatActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, CallBackInterface, AdapterView.OnItemSelectedListener {

    /**
     * Dealer name used twice in the PDF: as the red title across the top and inside the disclaimer
     * sentence near the bottom.
     */
    private String DealerName;

    Context mContext;
    private TextView txtShowroomPrice;
    private TextView txtSellingPriceDiscount;
    private TextView txtPercentileTCS, txtAddOnTotal;
    private TextView tvPCF, txtRSAPlan, txtShieldPlan;
    private TextView txtOnRoadPrice;
    /**
     * Supplies the Total Quotation Amount printed in the PDF; that figure is parsed from this
     * bean, not recomputed from the rows createPdf prints.
     */
    public CreateQuotationFormBean createQuotationFormBean;
    private EditText edtDealerDiscount;
    private TextView edtCorporateBonus, edtScheme;
    private TextView edtExchangeBonus;
    private TextView edtLoyaltyBonus, txt_epc;
    private EditText edtRegistration;
    private EditText edtInsurance,etOtherIncidentalCharges,etOtherLocalTax;
    private EditText edtHighSecurePlate;
    private EditText edtFastTag,edt_comp_insurance;
    private EditText edtZeroDep,edtAccesories,edtIncidentalCharges,edtRoadTax, edtAmcValue;
    /**
     * The spinner's selected position indexes arrFinanceList directly, so the list and the
     * spinner's items must stay in the same order and length.
     */
    private Spinner spFinancer;
    /**
     * Same pairing as spFinancer: the selected position of spInsurer indexes arrInsuranceList.
     */
    private Spinner spInsurer;
    /**
     * Entries whose code is empty are printed as "--" in the PDF instead of their description; the
     * other entries print their description.
     */
    private ArrayList<CodeDescriptionBean> arrFinanceList;
    private ArrayList<CodeDescriptionBean> arrInsuranceList;
    private TextView txtModelName;
    private TextView txtVariantName;


    String interestedModelVariant;
    private MPWSharedPref mpwSharedPref;
    /**
     * Each discount checkbox gates its matching amount view: when unchecked, createPdf treats that
     * discount as "0" whatever the view holds, so it neither counts toward the discount total nor
     * gets a row.
     */
    private CheckBox chkDealerDiscount;
    private CheckBox chkLoyaltyBonus;
    private CheckBox chkCorporateBonus;
    private CheckBox chkExchangeBonus;
    private CheckBox chkScheme;
    /**
     * Source of the customer name, contact number and three address lines printed in the customer
     * block of the PDF.
     */
    private FollowUpDetails followUpDetails;
    /**
     * Sales agent name, email and contact number, printed in the header; the contact number
     * appears twice, beside "Phone:" and as "Sales Consultant Mobile".
     */
    private String dealer_sales_agent_name;
    private String dealer_sales_agent_eid;
    private String dealer_sales_agent_cno;
    /**
     * fileURL is assigned only after a PDF has been written and closed, so on an I/O failure it
     * keeps whatever path it held before.
     */
    private String varientColor,fileURL;
    /**
     * Inserted verbatim into the TCS row label followed by "%", so it should already be formatted
     * for display, e.g. "1" prints as "@ 1%".
     */
    private String tcsPercent;

    /**
     * Its tax list drives the EPC row in the PDF; createPdf checks it and its list for null and
     * emptiness before use.
     */
    GetVehicleSchemePriceResponse getVehicleSchemePriceResponse;

    /**
     * Writes the quotation to fileName, replacing any file already there, and opens the preview
     * only when isPreview is true. quotationNumber is printed as-is, and the value "Draft" (any
     * case) also turns on the page event listener. I/O and iText failures are logged and stop the
     * work, so no preview opens. A missing viewer activity shows a toast. Any amount text that
     * does not parse as a number throws NumberFormatException, which these catch blocks do not
     * handle.
     */
    public void createPdf(String fileName, String quotationNumber, boolean isPreview) {
        // An existing file at the target path is removed before the writer opens a new stream on
        // the same path.
        File dir = new File(fileName);
        if (dir.exists())
            dir.delete();
        try {
            // Every discount starts as "0", so an unticked checkbox contributes zero to the sum
            // and suppresses its own row later.
            String dealerDiscount = "0";
            String corporateBonus = "0";
            String exchangeBonus = "0";
            String scheme = "0";
            String loyaltyBonus = "0";


            // Reads each discount view only when its checkbox is ticked; "0" is passed as the
            // default argument for the read.
            if (chkDealerDiscount.isChecked()) {
                dealerDiscount = getStringFromView(edtDealerDiscount, "0");
            }

            if (chkCorporateBonus.isChecked()) {
                corporateBonus = getStringFromView(edtCorporateBonus, "0");
            }

            if (chkExchangeBonus.isChecked()) {
                exchangeBonus = getStringFromView(edtExchangeBonus, "0");
            }

            if (chkScheme.isChecked()) {
                scheme = getStringFromView(edtScheme, "0");
            }

            if (chkLoyaltyBonus.isChecked()) {
                loyaltyBonus = getStringFromView(edtLoyaltyBonus, "0");
            }

            Float fnlValue;

            // Sum of the ticked discounts, used for the Discount Schemes summary row. Example:
            // cash discount 5000 and loyalty 2000 ticked, exchange 3000 entered but unticked,
            // gives 5000 + 2000 + 0 + 0 + 0 = 7000.
            fnlValue = Float.parseFloat(dealerDiscount) + Float.parseFloat(corporateBonus) + Float.parseFloat(exchangeBonus) + Float.parseFloat(scheme) + Float.parseFloat(loyaltyBonus);

            Document doc = new Document();
            // Opening the FileOutputStream creates the file; if the path's directory is missing or
            // not writable, the IOException goes to the catch below and nothing else runs.
            PdfWriter docWriter = PdfWriter.getInstance(doc, new FileOutputStream(fileName));

            // Content can only be added after open(); every doc.add call below depends on this
            // ordering, and close() at the end flushes the file.
            doc.open();

            // A Document built with the no-argument constructor already starts on A4 in iText, so
            // this call agrees with the page in use. In iText a page size set after open() applies
            // from the next page onward.
            doc.setPageSize(PageSize.A4);
            doc.addCreationDate();
            doc.addAuthor("Sales Gene");
            doc.addCreator("Test");

            // quotationColor (a red) fills the banner, section headers and column headings and
            // colours the "Email:" and "Phone:" labels; tableHeaderColor is white, used for text
            // drawn on that red.
            BaseColor myColor = new BaseColor(0, 153, 204, 255);
            BaseColor tableHeaderColor = new BaseColor(255, 255, 255, 255);
            BaseColor commonColor = new BaseColor(0, 0, 0, 255);
            BaseColor quotationColor = new BaseColor(210, 27, 27, 255);
            // Java's DecimalFormat uses only the last grouping interval, so this groups by threes
            // and always shows two decimals. For example, 1234567.5 prints as "1,234,567.50".
            // Because the integer part is "#", a value below one loses its leading zero: 0.5
            // prints as ".50".
            DecimalFormat formatter = new DecimalFormat("#,##,##,###.00");
            // Loads the Arial font from the assets path with embedding turned on, so the PDF
            // carries its own glyphs; every Font below is derived from this one BaseFont.
            BaseFont bf = BaseFont.createFont("assets/fonts/arial.ttf", "UTF-8", true);

            PdfPTable table = null;
            // Page frame: a one-point black box border spanning x 18 to 577 and y 15 to 825 in PDF
            // points, added before the table so it sits behind the content on the first page.
            Rectangle rect = new Rectangle(577, 825, 18, 15);
            rect.enableBorderSide(1);
            rect.enableBorderSide(2);
            rect.enableBorderSide(4);
            rect.enableBorderSide(8);
            rect.setBorderColor(BaseColor.BLACK);
            rect.setBorder(Rectangle.BOX);
            rect.setBorderWidth(1);
            doc.add(rect);
            // Draft quotations get the page event decoration
            if (quotationNumber != null && quotationNumber.equalsIgnoreCase("Draft")) {
                // Matching ignores case, and a null quotation number skips the listener rather
                // than throwing; the same number is still printed in the header cell later.
                PDFEventListener pdfEventListener = new PDFEventListener();
                docWriter.setPageEvent(pdfEventListener);
            }

            Font f16 = new Font(bf, 8.0f, Font.NORMAL, commonColor);
            // Every cell below flows left to right across these eight columns and wraps to a new
            // row after eight. Each row's colspans must total exactly eight; otherwise later cells
            // shift into the wrong row and columns. Header rows use 2+2+2+2 (two label/value
            // pairs), pricing rows use 6+2 (label, amount), and banners span all 8.
            table = new PdfPTable(8);
            // Locked width makes iText use this absolute size instead of a percentage: on a
            // 595-point-wide A4 page the table is 558 points wide.
            table.setTotalWidth(doc.getPageSize().getWidth() - 37);
            table.setLockedWidth(true);


            Font fontTableHader = new Font(bf, 9, Font.BOLD, tableHeaderColor);
            Font font = new Font(bf, 11, Font.BOLD, BaseColor.RED);
            // Title row spanning all eight columns, centred, borderless, with ten points of
            // padding above and below.
            PdfPCell myCell = new PdfPCell(new Phrase(DealerName, font));
            myCell.setColspan(8);
            myCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            myCell.setPaddingTop(10);
            myCell.setPaddingBottom(10);
            myCell.setBorder(Rectangle.NO_BORDER);
            table.addCell(myCell);


            Font f17 = new Font(bf, 8, Font.NORMAL, commonColor);
            Font grayColor = new Font(bf, 8, Font.NORMAL, quotationColor);
            // Each contact cell mixes two fonts in one Phrase: the label in quotationColor, then a
            // Chunk with the value in black. The two halves span four columns each and share top
            // and bottom borders, so together they read as one boxed row.
            Phrase phraseEmail = new Phrase("Email: ", grayColor);
            phraseEmail.add(new Chunk(dealer_sales_agent_eid, f17));
            PdfPCell myCellEmail = new PdfPCell(phraseEmail);
            myCellEmail.setColspan(4);
            myCellEmail.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            myCellEmail.setPaddingBottom(5);
            myCellEmail.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.LEFT);
            myCellEmail.setPaddingLeft(3);
            table.addCell(myCellEmail);

            Phrase phrasePhone = new Phrase("Phone: ", grayColor);
            phrasePhone.add(new Chunk(dealer_sales_agent_cno, f17));
            PdfPCell myCellPhone = new PdfPCell(phrasePhone);
            myCellPhone.setColspan(4);
            myCellPhone.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            myCellPhone.setPaddingBottom(5);
            myCellPhone.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.RIGHT);
            myCellPhone.setPaddingLeft(3);
            table.addCell(myCellPhone);

            // Full-width blank spacer row; with default borders it shows as an empty outlined
            // strip between the contact line and the banner.
            PdfPCell myhere = new PdfPCell(new Phrase(" "));
            myhere.setColspan(8);
            table.addCell(myhere);

            Font fontHader = new Font(bf, 10, Font.BOLD, tableHeaderColor);
            // Red "Quotation" banner with white bold text spanning the whole row.
            PdfPCell quotePdfPCell = new PdfPCell(new Phrase("Quotation", fontHader));
            quotePdfPCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            quotePdfPCell.setBackgroundColor(quotationColor);
            quotePdfPCell.setColspan(8);
            quotePdfPCell.setPaddingBottom(5);
            quotePdfPCell.setBorder(Rectangle.NO_BORDER);
            table.addCell(quotePdfPCell);

            // From here to the insurer cells, the header is a grid of label/value pairs, two pairs
            // per row. The left label carries three points of left padding to line up with the
            // frame, and the values are prefixed with ": ".
            PdfPCell pdfPCell = new PdfPCell(new Phrase("Sales Consultant Name", f16));
            pdfPCell.setColspan(2);
            pdfPCell.setBorder(Rectangle.NO_BORDER);
            pdfPCell.setPaddingBottom(5);
            pdfPCell.setPaddingTop(3);
            pdfPCell.setPaddingLeft(3);

            table.addCell(pdfPCell);

            // String concatenation turns a null agent name into the text ": null" rather than
            // failing.
            PdfPCell pdfPCell1 = new PdfPCell(new Phrase(": " + dealer_sales_agent_name, f16));
            pdfPCell1.setColspan(2);
            pdfPCell1.setPaddingTop(3);
            pdfPCell1.setBorder(Rectangle.NO_BORDER);
            pdfPCell1.setPaddingBottom(5);
            table.addCell(pdfPCell1);

            PdfPCell pdfPCell2 = new PdfPCell(new Phrase("Quotation Number", f16));
            pdfPCell2.setColspan(2);
            pdfPCell2.setBorder(Rectangle.NO_BORDER);
            pdfPCell2.setPaddingBottom(5);
            table.addCell(pdfPCell2);

            // Prints the number passed in, so a draft shows ": Draft" here while the listener
            // above handles the draft page decoration.
            PdfPCell pdfPCell3 = new PdfPCell(new Phrase(": " + quotationNumber, f16));
            pdfPCell3.setColspan(2);
            pdfPCell3.setPaddingBottom(5);
            pdfPCell3.setBorder(Rectangle.NO_BORDER);
            table.addCell(pdfPCell3);

            PdfPCell pdfPCell4 = new PdfPCell(new Phrase("Sales Consultant Mobile", f16));
            pdfPCell4.setColspan(2);
            pdfPCell4.setPaddingLeft(3);
            pdfPCell4.setPaddingBottom(5);
            pdfPCell4.setBorder(Rectangle.NO_BORDER);
            table.addCell(pdfPCell4);

            PdfPCell pdfPCell5 = new PdfPCell(new Phrase(": " + dealer_sales_agent_cno, f16));
            pdfPCell5.setColspan(2);
            pdfPCell5.setPaddingBottom(5);
            pdfPCell5.setBorder(Rectangle.NO_BORDER);
            table.addCell(pdfPCell5);

            PdfPCell pdfPCell6 = new PdfPCell(new Phrase("Quotation Date", f16));
            pdfPCell6.setColspan(2);
            pdfPCell6.setBorder(Rectangle.NO_BORDER);
            table.addCell(pdfPCell6);

            // The date is taken at generation time, so regenerating the same quotation later
            // prints a new date.
            PdfPCell pdfPCell7 = new PdfPCell(new Phrase(": " + ApplicationUtils.getCurrentDate(), f16));
            pdfPCell7.setColspan(2);
            pdfPCell7.setPaddingBottom(5);
            pdfPCell7.setBorder(Rectangle.NO_BORDER);
            table.addCell(pdfPCell7);

            PdfPCell custPdfPCell = new PdfPCell(new Phrase("Customer Name", f16));
            custPdfPCell.setColspan(2);
            custPdfPCell.setPaddingBottom(5);
            custPdfPCell.setPaddingLeft(3);
            custPdfPCell.setBorder(Rectangle.NO_BORDER);
            table.addCell(custPdfPCell);

            // followUpDetails must be non-null here; the next three customer cells also read it.
            PdfPCell cuspdfPCell8 = new PdfPCell(new Phrase(": " + followUpDetails.getCustFullName(), f16));
            cuspdfPCell8.setColspan(2);
            cuspdfPCell8.setPaddingBottom(5);
            cuspdfPCell8.setBorder(Rectangle.NO_BORDER);
            table.addCell(cuspdfPCell8);

            PdfPCell vehiPdfPCell9 = new PdfPCell(new Phrase("Vehicle Model", f16));
            vehiPdfPCell9.setColspan(2);
            vehiPdfPCell9.setPaddingBottom(5);
            vehiPdfPCell9.setBorder(Rectangle.NO_BORDER);
            table.addCell(vehiPdfPCell9);

            // Model name and model code are copied from what the screen currently shows, so the
            // PDF matches the visible labels.
            PdfPCell vehPdfPCell10 = new PdfPCell(new Phrase(": " + txtModelName.getText().toString(), f16));
            vehPdfPCell10.setColspan(2);
            vehPdfPCell10.setPaddingBottom(5);
            vehPdfPCell10.setBorder(Rectangle.NO_BORDER);
            table.addCell(vehPdfPCell10);

            PdfPCell custPdfPCell11 = new PdfPCell(new Phrase("Customer Mobile", f16));
            custPdfPCell11.setColspan(2);
            custPdfPCell11.setPaddingLeft(3);
            custPdfPCell11.setPaddingBottom(5);
            custPdfPCell11.setBorder(Rectangle.NO_BORDER);
            table.addCell(custPdfPCell11);

            PdfPCell cusPdfPCell12 = new PdfPCell(new Phrase(": " + followUpDetails.getCustContact(), f16));
            cusPdfPCell12.setColspan(2);
            cusPdfPCell12.setPaddingBottom(5);
            cusPdfPCell12.setBorder(Rectangle.NO_BORDER);
            table.addCell(cusPdfPCell12);

            PdfPCell vehPdfPCell13 = new PdfPCell(new Phrase("Vehicle Variant", f16));
            vehPdfPCell13.setColspan(2);
            vehPdfPCell13.setPaddingBottom(5);
            vehPdfPCell13.setBorder(Rectangle.NO_BORDER);
            table.addCell(vehPdfPCell13);

            // Variant text comes from the interestedModelVariant field, not from a view; a null
            // value prints as ": null".
            PdfPCell vehPdfPCell14 = new PdfPCell(new Phrase(": " + interestedModelVariant, f16));
            vehPdfPCell14.setColspan(2);
            vehPdfPCell14.setPaddingBottom(5);
            vehPdfPCell14.setBorder(Rectangle.NO_BORDER);
            table.addCell(vehPdfPCell14);

            PdfPCell custPdfPCell15 = new PdfPCell(new Phrase("Customer Address", f16));
            custPdfPCell15.setColspan(2);
            custPdfPCell15.setBorder(Rectangle.NO_BORDER);
            custPdfPCell15.setPaddingBottom(3);
            custPdfPCell15.setPaddingLeft(3);
            table.addCell(custPdfPCell15);

            // The three address lines are joined with newlines into one cell, so the cell grows
            // taller; a missing line prints as "null" on its own line.
            PdfPCell custPdfPCell16 = new PdfPCell(new Phrase(": " + followUpDetails.getAddressLine1() + "\n" + followUpDetails.getAddressLine2() + "\n" + followUpDetails.getAddressLine3(), f16));
            custPdfPCell16.setColspan(2);
            custPdfPCell16.setBorder(Rectangle.NO_BORDER);
            custPdfPCell16.setPaddingBottom(3);
            table.addCell(custPdfPCell16);

            PdfPCell custPdfPCell17 = new PdfPCell(new Phrase("Vehicle Color", f16));
            custPdfPCell17.setColspan(2);
            custPdfPCell17.setBorder(Rectangle.NO_BORDER);
            table.addCell(custPdfPCell17);

            PdfPCell custPdfPCell18 = new PdfPCell(new Phrase(": " + varientColor, f16));
            custPdfPCell18.setColspan(2);
            custPdfPCell18.setBorder(Rectangle.NO_BORDER);
            table.addCell(custPdfPCell18);

            PdfPCell custPdfPCell19 = new PdfPCell(new Phrase("Vehicle Model Code", f16));
            custPdfPCell19.setColspan(2);
            custPdfPCell19.setBorder(Rectangle.NO_BORDER);
            custPdfPCell19.setPaddingBottom(3);
            custPdfPCell19.setPaddingLeft(3);
            table.addCell(custPdfPCell19);

            // This value spans six columns so that, with its two-column label, it fills the whole
            // row alone.
            PdfPCell custPdfPCell20 = new PdfPCell(new Phrase(": " + txtVariantName.getText().toString(), f16));
            custPdfPCell20.setColspan(6);
            custPdfPCell20.setBorder(Rectangle.NO_BORDER);
            custPdfPCell20.setPaddingBottom(3);
            table.addCell(custPdfPCell20);

            PdfPCell custPdfPCell21 = new PdfPCell(new Phrase("Financier Name", f16));
            custPdfPCell21.setColspan(2);
            custPdfPCell21.setBorder(Rectangle.NO_BORDER);
            custPdfPCell21.setPaddingBottom(3);
            custPdfPCell21.setPaddingLeft(3);
            table.addCell(custPdfPCell21);

            PdfPCell pdfPCell22;
            // Checks the code of the selected entry rather than its description. An entry with an
            // empty code prints ": --", any other prints ": " plus its description.
            if (!arrFinanceList.get(spFinancer.getSelectedItemPosition()).getCode().isEmpty()) {
                pdfPCell22 = new PdfPCell(new Phrase(": " + arrFinanceList.get(spFinancer.getSelectedItemPosition()).getDescription(), f16));
            } else {
                pdfPCell22 = new PdfPCell(new Phrase(": --", f16));
            }
            pdfPCell22.setColspan(2);
            pdfPCell22.setBorder(Rectangle.NO_BORDER);
            pdfPCell22.setPaddingBottom(3);
            table.addCell(pdfPCell22);

            PdfPCell pdfPCell23 = new PdfPCell(new Phrase("Insurar Name", f16));
            pdfPCell23.setColspan(2);
            pdfPCell23.setBorder(Rectangle.NO_BORDER);
            table.addCell(pdfPCell23);

            PdfPCell pdfPCell24;
            // Same rule as the financier cell. This pair completes the last eight-column header
            // row, so the Pricing Details banner starts on a fresh row.
            if (!arrInsuranceList.get(spInsurer.getSelectedItemPosition()).getCode().isEmpty()) {
                pdfPCell24 = new PdfPCell(new Phrase(": " + arrInsuranceList.get(spInsurer.getSelectedItemPosition()).getDescription(), f16));
            } else {
                pdfPCell24 = new PdfPCell(new Phrase(": --", f16));
            }
            pdfPCell24.setColspan(2);
            pdfPCell24.setBorder(Rectangle.NO_BORDER);
            table.addCell(pdfPCell24);



            // From here on, the pricing section uses a six-column label and a two-column
            // right-aligned amount in each row.
            PdfPCell pdfPCell28 = new PdfPCell(new Phrase("Pricing Details", fontTableHader));
            pdfPCell28.setColspan(8);
            pdfPCell28.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            pdfPCell28.setPaddingBottom(3);
            pdfPCell28.setBackgroundColor(quotationColor);

            table.addCell(pdfPCell28);


            // Thin light-gray divider: an empty full-width cell whose padding of one point keeps
            // it only a few points tall.
            PdfPCell pdfPCell29 = new PdfPCell(new Phrase("", fontTableHader));
            pdfPCell29.setColspan(8);
            pdfPCell29.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            pdfPCell29.setPadding(1);
            pdfPCell29.setBackgroundColor(BaseColor.LIGHT_GRAY);
            table.addCell(pdfPCell29);

            PdfPCell pdfPCell30 = new PdfPCell(new Phrase("Particulars", fontTableHader));
            pdfPCell30.setColspan(6);
            pdfPCell30.setPaddingBottom(3);
            pdfPCell30.setBackgroundColor(quotationColor);
            pdfPCell30.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            table.addCell(pdfPCell30);

            PdfPCell pdfPCell31 = new PdfPCell(new Phrase("Amount(Rs.)", fontTableHader));
            pdfPCell31.setColspan(2);
            pdfPCell31.setPaddingBottom(3);
            pdfPCell31.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            pdfPCell31.setBackgroundColor(quotationColor);
            table.addCell(pdfPCell31);


            // The ex-showroom row is always printed, unlike most amount rows; its value is parsed
            // with Double and formatted, so 850000 prints as "850,000.00".
            PdfPCell pdfPCell32 = new PdfPCell(new Phrase("Exshowroom price", f17));
            pdfPCell32.setColspan(6);
            pdfPCell32.setPaddingBottom(3);
            pdfPCell32.setPaddingLeft(3);
            table.addCell(pdfPCell32);

            PdfPCell pdfPCell33 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(getStringFromView(txtShowroomPrice, "0"))), f17));
            pdfPCell33.setColspan(2);
            pdfPCell33.setPaddingBottom(3);
            pdfPCell33.setPaddingRight(3);
            pdfPCell33.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            table.addCell(pdfPCell33);


            // Optional amount rows follow one pattern: parse the view's text, skip the row when it
            // equals zero, otherwise print label and formatted amount. The value is parsed twice,
            // once for the test and once for display, so both reads must see the same numeric
            // text.
            if (Float.parseFloat(String.valueOf(getStringFromView( edtIncidentalCharges, "0"))) != 0) {
                PdfPCell pdfPCell34 = new PdfPCell(new Phrase("Incidental Charges", f17));
                pdfPCell34.setColspan(6);
                pdfPCell34.setPaddingBottom(3);
                pdfPCell34.setPaddingLeft(3);
                table.addCell(pdfPCell34);

                PdfPCell pdfPCell35 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( edtIncidentalCharges, "0")))), f17));
                pdfPCell35.setColspan(2);
                pdfPCell35.setPaddingBottom(3);
                pdfPCell35.setPaddingRight(3);
                pdfPCell35.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell35);
            }


            // Base price for the tax loop, taken from the selling-price-after-discount view, not
            // from the ex-showroom view.
            Float baseExShowroom = Float.parseFloat(getStringFromView( txtSellingPriceDiscount, "0"));
            // Skips the whole tax section when there is no response, no tax list, or an empty
            // list, so no EPC row appears.
            if (getVehicleSchemePriceResponse != null && getVehicleSchemePriceResponse.getTax() != null && getVehicleSchemePriceResponse.getTax().size() > 0) {
                for (int i = 0; i < getVehicleSchemePriceResponse.getTax().size(); i++) {
                    Tax tax = (Tax) getVehicleSchemePriceResponse.getTax().get(i);
                    // CHARGRATE must be numeric text. Float's string form is what later reaches
                    // the label, so "1" prints as "1.0%" and "0.5" as "0.5%".
                    Float percentValue = Float.parseFloat(tax.getCHARGRATE());
                    Float exshowroomValue = baseExShowroom * (percentValue / 100);
                    // Only a tax entry whose CHARGTYPE equals "EPC", ignoring case, produces a
                    // row. Every other type, GST variants included, is passed over.
                    if (!(tax.getCHARGTYPE().equalsIgnoreCase("SGST") || tax.getCHARGTYPE().equalsIgnoreCase("CGST") || tax.getCHARGTYPE().equalsIgnoreCase("CCESS") || tax.getCHARGTYPE().equalsIgnoreCase("IGST")) && tax.getCHARGTYPE().equalsIgnoreCase("EPC")) {
                        PdfPCell pdfPCell36 = new PdfPCell(new Phrase("Environmental Protection Charge (EPC) " + percentValue + "%", f17));
                        pdfPCell36.setColspan(6);
                        pdfPCell36.setPaddingBottom(3);
                        pdfPCell36.setPaddingLeft(3);
                        table.addCell(pdfPCell36);

                        // The EPC amount shown is the text of txt_epc as it stands on screen,
                        // parsed with no default, so that view must hold a number whenever an EPC
                        // tax entry is present.
                        PdfPCell pdfPCell37 = new PdfPCell(new Phrase(formatter.format( Double.parseDouble(String.valueOf(txt_epc.getText().toString()))), f17));
                        pdfPCell37.setColspan(2);
                        pdfPCell37.setPaddingBottom(3);
                        pdfPCell37.setPaddingRight(3);
                        pdfPCell37.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                        table.addCell(pdfPCell37);
                    }
                }
            }

            // TCS row: the label uses the tcsPercent string and the amount comes from
            // txtPercentileTCS; a zero amount hides the row even if tcsPercent is set.
            if (Float.parseFloat(String.valueOf(getStringFromView(txtPercentileTCS, "0"))) != 0) {
                PdfPCell pdfPCell38 = new PdfPCell(new Phrase("Tax Collection at Source @ "+tcsPercent+"%", f17));
                pdfPCell38.setColspan(6);
                pdfPCell38.setPaddingBottom(3);
                pdfPCell38.setPaddingLeft(3);
                table.addCell(pdfPCell38);

                PdfPCell pdfPCell39 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( txtPercentileTCS, "0")))), f17));
                pdfPCell39.setColspan(2);
                pdfPCell39.setPaddingBottom(3);
                pdfPCell39.setPaddingRight(3);
                pdfPCell39.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell39);
            }

            if (Float.parseFloat(String.valueOf(getStringFromView( edtInsurance, "0"))) != 0) {
                PdfPCell pdfPCell41 = new PdfPCell(new Phrase("Insurance", f17));
               pdfPCell41.setColspan(6);
                pdfPCell41.setPaddingBottom(3);
               pdfPCell41.setPaddingLeft(3);
                table.addCell(pdfPCell41);

                PdfPCell pdfPCell42 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( edtInsurance, "0")))), f17));
                pdfPCell42.setColspan(2);
                pdfPCell42.setPaddingBottom(3);
                pdfPCell42.setPaddingRight(3);
                pdfPCell42.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell42);
            }

            if (Float.parseFloat(String.valueOf(getStringFromView( edtRegistration, "0"))) != 0) {
                PdfPCell pdfPCell43 = new PdfPCell(new Phrase("Registration Charges", f17));
                pdfPCell43.setColspan(6);
                pdfPCell43.setPaddingBottom(3);
               pdfPCell43.setPaddingLeft(3);
                table.addCell(pdfPCell43);

                PdfPCell pdfPCell44 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( edtRegistration, "0")))), f17));
               pdfPCell44.setColspan(2);
                pdfPCell44.setPaddingBottom(3);
               pdfPCell44.setPaddingRight(3);
                pdfPCell44.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell44);
            }

            if (Float.parseFloat(String.valueOf(getStringFromView(edtRoadTax, "0"))) != 0) {
                PdfPCell pdfPCell45 = new PdfPCell(new Phrase("Road Safety Tax", f17));
                pdfPCell45.setColspan(6);
                pdfPCell45.setPaddingBottom(3);
                pdfPCell45.setPaddingLeft(3);
                table.addCell(pdfPCell45);

                PdfPCell pdfPCell46 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( edtRoadTax, "0")))), f17));
                pdfPCell46.setColspan(2);
                pdfPCell46.setPaddingBottom(3);
                pdfPCell46.setPaddingRight(3);
                pdfPCell46.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell46);
            }


            if (Float.parseFloat(String.valueOf(getStringFromView( edtHighSecurePlate, "0"))) != 0) {
                PdfPCell pdfPCell47 = new PdfPCell(new Phrase("High Security Number Plate (HSNP)", f17));
                pdfPCell47.setColspan(6);
                pdfPCell47.setPaddingBottom(3);
                pdfPCell47.setPaddingLeft(3);
                table.addCell(pdfPCell47);

                PdfPCell pdfPCell48 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( edtHighSecurePlate, "0")))), f17));
                pdfPCell48.setColspan(2);
                pdfPCell48.setPaddingBottom(3);
                pdfPCell48.setPaddingRight(3);
                pdfPCell48.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell48);
            }
            if (Float.parseFloat(String.valueOf(getStringFromView( edtFastTag, "0"))) != 0) {
                PdfPCell pdfPCell49 = new PdfPCell(new Phrase("Fast Tag", f17));
                pdfPCell49.setColspan(6);
                pdfPCell49.setPaddingBottom(3);
                pdfPCell49.setPaddingLeft(3);
                table.addCell(pdfPCell49);

                PdfPCell pdfPCell50 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( edtFastTag, "0")))), f17));
                pdfPCell50.setColspan(2);
                pdfPCell50.setPaddingBottom(3);
                pdfPCell50.setPaddingRight(3);
                pdfPCell50.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell50);
            }


            if (Float.parseFloat(String.valueOf(getStringFromView( edtZeroDep, "0"))) != 0) {
                PdfPCell pdfPCell51 = new PdfPCell(new Phrase("Zero Dep", f17));
                pdfPCell51.setColspan(6);
                pdfPCell51.setPaddingBottom(3);
                pdfPCell51.setPaddingLeft(3);
                table.addCell(pdfPCell51);

                PdfPCell pdfPCell52 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView(edtZeroDep, "0")))), f17));
                pdfPCell52.setColspan(2);
                pdfPCell52.setPaddingBottom(3);
                pdfPCell52.setPaddingRight(3);
                pdfPCell52.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell52);
            }


            if (Float.parseFloat(String.valueOf(getStringFromView( edt_comp_insurance, "0"))) != 0) {
                // Unlike the hard-coded labels around it, this label comes from a string resource,
                // so its wording is changed in the app's resources.
                PdfPCell pdfPCellCompInsurance = new PdfPCell(new Phrase(getString(R.string.text_comp_insurance), f17));
                pdfPCellCompInsurance.setColspan(6);
                pdfPCellCompInsurance.setPaddingBottom(3);
                pdfPCellCompInsurance.setPaddingLeft(3);
                table.addCell(pdfPCellCompInsurance);

                PdfPCell pdfPCellCompInsuranceAmt = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView(edt_comp_insurance, "0")))), f17));
                pdfPCellCompInsuranceAmt.setColspan(2);
                pdfPCellCompInsuranceAmt.setPaddingBottom(3);
                pdfPCellCompInsuranceAmt.setPaddingRight(3);
                pdfPCellCompInsuranceAmt.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCellCompInsuranceAmt);
            }


            if (Float.parseFloat(String.valueOf(getStringFromView( etOtherLocalTax, "0"))) != 0) {
                PdfPCell pdfPCell53 = new PdfPCell(new Phrase("Other Local Tax", f17));
                pdfPCell53.setColspan(6);
                pdfPCell53.setPaddingBottom(3);
                pdfPCell53.setPaddingLeft(3);
                table.addCell(pdfPCell53);

                PdfPCell pdfPCell54 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView(etOtherLocalTax, "0")))), f17));
                pdfPCell54.setColspan(2);
                pdfPCell54.setPaddingBottom(3);
                pdfPCell54.setPaddingRight(3);
                pdfPCell54.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell54);
            }

            // Summary row for the discount total, shaded gray like the other subtotal rows. The
            // sum passes through roundTwoDecimals and String.valueOf before being parsed again,
            // and the row is skipped when that result is zero.
            if (Float.parseFloat(String.valueOf(roundTwoDecimals(fnlValue))) != 0) {

                PdfPCell pdfPCell55 = new PdfPCell(new Phrase("Discount Schemes", f17));
                pdfPCell55.setColspan(6);
                pdfPCell55.setPaddingBottom(3);
                pdfPCell55.setPaddingLeft(3);
                pdfPCell55.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(pdfPCell55);

                PdfPCell pdfPCell56 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(roundTwoDecimals(fnlValue)))), f17));
                pdfPCell56.setColspan(2);
                pdfPCell56.setPaddingBottom(3);
                pdfPCell56.setPaddingRight(3);
                pdfPCell56.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                pdfPCell56.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(pdfPCell56);
            }

            // The individual discount rows follow the summary and use the strings read earlier. An
            // unticked discount stays "0" and is skipped; a ticked one with a non-zero amount
            // prints, e.g. a dealer discount of "5000" prints "Cash Discount 5,000.00".
            if (Float.parseFloat(String.valueOf(dealerDiscount)) != 0) {
                PdfPCell pdfPCell57 = new PdfPCell(new Phrase("Cash Discount", f17));
                pdfPCell57.setColspan(6);
                pdfPCell57.setPaddingBottom(3);
                pdfPCell57.setPaddingLeft(3);
                table.addCell(pdfPCell57);

                PdfPCell pdfPCell58 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(dealerDiscount)), f17));
                pdfPCell58.setColspan(2);
                pdfPCell58.setPaddingBottom(3);
                pdfPCell58.setPaddingRight(3);
                pdfPCell58.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell58);
            }
            if (Float.parseFloat(String.valueOf(loyaltyBonus)) != 0) {
                PdfPCell pdfPCell59 = new PdfPCell(new Phrase("Loyalty Bonus", f17));
                pdfPCell59.setColspan(6);
                pdfPCell59.setPaddingBottom(3);
                pdfPCell59.setPaddingLeft(3);
                table.addCell(pdfPCell59);

                PdfPCell pdfPCell60 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(loyaltyBonus)), f17));
                pdfPCell60.setColspan(2);
                pdfPCell60.setPaddingBottom(3);
                pdfPCell60.setPaddingRight(3);
                pdfPCell60.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell60);
            }

            if (Float.parseFloat(String.valueOf(exchangeBonus)) != 0) {
                PdfPCell pdfPCell61 = new PdfPCell(new Phrase("Exchange Bonus", f17));
                pdfPCell61.setColspan(6);
                pdfPCell61.setPaddingBottom(3);
                pdfPCell61.setPaddingLeft(3);
                table.addCell(pdfPCell61);

                PdfPCell pdfPCell62 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(exchangeBonus)), f17));
                pdfPCell62.setColspan(2);
                pdfPCell62.setPaddingBottom(3);
                pdfPCell62.setPaddingRight(3);
                pdfPCell62.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell62);
            }

            if (Float.parseFloat(String.valueOf(corporateBonus)) != 0) {
                PdfPCell pdfPCell63 = new PdfPCell(new Phrase("Corporate Bonus / SarCar", f17));
                pdfPCell63.setColspan(6);
                pdfPCell63.setPaddingBottom(3);
                pdfPCell63.setPaddingLeft(3);
                table.addCell(pdfPCell63);

                PdfPCell pdfPCell64 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(corporateBonus)), f17));
                pdfPCell64.setColspan(2);
                pdfPCell64.setPaddingBottom(3);
                pdfPCell64.setPaddingRight(3);
                pdfPCell64.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell64);
            }
            // The scheme view's amount is printed under the label "Other discount (Please
            // specify)".
            if (Float.parseFloat(String.valueOf(scheme)) != 0) {
                PdfPCell pdfPCell65 = new PdfPCell(new Phrase("Other discount (Please specify)", f17));
                pdfPCell65.setColspan(6);
                pdfPCell65.setPaddingBottom(3);
                pdfPCell65.setPaddingLeft(3);
                table.addCell(pdfPCell65);

                PdfPCell pdfPCell66 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(scheme)), f17));
                pdfPCell66.setColspan(2);
                pdfPCell66.setPaddingBottom(3);
                pdfPCell66.setPaddingRight(3);
                pdfPCell66.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell66);
            }


            // On-road price subtotal, shaded gray; the value is taken as displayed and not
            // recomputed from the rows above.
            if (Float.parseFloat(String.valueOf(getStringFromView( txtOnRoadPrice, "0"))) != 0) {
                PdfPCell pdfPCell67 = new PdfPCell(new Phrase("On Road Price", f17));
                pdfPCell67.setColspan(6);
                pdfPCell67.setPaddingBottom(3);
                pdfPCell67.setPaddingLeft(3);
                pdfPCell67.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(pdfPCell67);

                PdfPCell pdfPCell68 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( txtOnRoadPrice, "0")))), f17));
                pdfPCell68.setColspan(2);
                pdfPCell68.setPaddingBottom(3);
                pdfPCell68.setPaddingRight(3);
                pdfPCell68.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                pdfPCell68.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(pdfPCell68);
            }

            // Add-on subtotal row, shaded gray. The accessory, incidental, AMC, extended warranty,
            // RSA and membership rows listed after it are not shaded.
            if (Float.parseFloat(String.valueOf(getStringFromView( txtAddOnTotal, "0"))) != 0) {
                PdfPCell pdfPCell69 = new PdfPCell(new Phrase("Addons", f17));
                pdfPCell69.setColspan(6);
                pdfPCell69.setPaddingBottom(3);
                pdfPCell69.setPaddingLeft(3);
                pdfPCell69.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(pdfPCell69);

                PdfPCell pdfPCell70 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( txtAddOnTotal, "0")))), f17));
                pdfPCell70.setColspan(2);
                pdfPCell70.setPaddingBottom(3);
                pdfPCell70.setPaddingRight(3);
                pdfPCell70.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                pdfPCell70.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(pdfPCell70);
            }

            if (Float.parseFloat(String.valueOf(getStringFromView( edtAccesories, "0"))) != 0) {
                PdfPCell pdfPCell71 = new PdfPCell(new Phrase("Accessories", f17));
                pdfPCell71.setColspan(6);
                pdfPCell71.setPaddingBottom(3);
                pdfPCell71.setPaddingLeft(3);
                table.addCell(pdfPCell71);

                PdfPCell pdfPCell72 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( edtAccesories, "0")))), f17));
                pdfPCell72.setColspan(2);
                pdfPCell72.setPaddingBottom(3);
                pdfPCell72.setPaddingRight(3);
                pdfPCell72.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell72);
            }


            if (Float.parseFloat(String.valueOf(getStringFromView( etOtherIncidentalCharges, "0"))) != 0) {
                // Label from a string resource, like the comprehensive insurance and AMC rows.
                PdfPCell pdfPCell73 = new PdfPCell(new Phrase(getString(R.string.text_oth_inc_charge), f17));
                pdfPCell73.setColspan(6);
                pdfPCell73.setPaddingBottom(3);
                pdfPCell73.setPaddingLeft(3);
                table.addCell(pdfPCell73);

                PdfPCell pdfPCell74 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( etOtherIncidentalCharges, "0")))), f17));
                pdfPCell74.setColspan(2);
                pdfPCell74.setPaddingBottom(3);
                pdfPCell74.setPaddingRight(3);
                pdfPCell74.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell74);
            }

            if (Float.parseFloat(String.valueOf(getStringFromView( edtAmcValue, "0"))) != 0) {
                PdfPCell pdfPCellAmc = new PdfPCell(new Phrase(getString(R.string.text_amc_value), f17));
                pdfPCellAmc.setColspan(6);
                pdfPCellAmc.setPaddingBottom(3);
                pdfPCellAmc.setPaddingLeft(3);
                table.addCell(pdfPCellAmc);

                PdfPCell pdfPCellMdcValue = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView(edtAmcValue, "0")))), f17));
                pdfPCellMdcValue.setColspan(2);
                pdfPCellMdcValue.setPaddingBottom(3);
                pdfPCellMdcValue.setPaddingRight(3);
                pdfPCellMdcValue.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCellMdcValue);
            }

            if (Float.parseFloat(String.valueOf(getStringFromView( txtShieldPlan, "0"))) != 0) {
                PdfPCell pdfPCell75 = new PdfPCell(new Phrase("Shield (Extended Warranty)", f17));
                pdfPCell75.setColspan(6);
                pdfPCell75.setPaddingBottom(3);
                pdfPCell75.setPaddingLeft(3);
                table.addCell(pdfPCell75);

                PdfPCell pdfPCell76 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( txtShieldPlan, "0")))), f17));
                pdfPCell76.setColspan(2);
                pdfPCell76.setPaddingBottom(3);
                pdfPCell76.setPaddingRight(3);
                pdfPCell76.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell76);
            }
            if (Float.parseFloat(String.valueOf(getStringFromView( txtRSAPlan, "0"))) != 0) {
                PdfPCell pdfPCell77 = new PdfPCell(new Phrase("Road Side Assistance (RSA)", f17));
                pdfPCell77.setColspan(6);
                pdfPCell77.setPaddingBottom(3);
                pdfPCell77.setPaddingLeft(3);
                table.addCell(pdfPCell77);

                PdfPCell pdfPCell78 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( txtRSAPlan, "0")))), f17));
                pdfPCell78.setColspan(2);
                pdfPCell78.setPaddingBottom(3);
                pdfPCell78.setPaddingRight(3);
                pdfPCell78.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell78);
            }

            if (Float.parseFloat(String.valueOf(getStringFromView( tvPCF, "0"))) != 0) {
                PdfPCell pdfPCell79 = new PdfPCell(new Phrase("Purple Club+ Membership", f17));
                pdfPCell79.setColspan(6);
                pdfPCell79.setPaddingBottom(3);
                pdfPCell79.setPaddingLeft(3);
                table.addCell(pdfPCell79);

                PdfPCell pdfPCell80 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( tvPCF, "0")))), f17));
                pdfPCell80.setColspan(2);
                pdfPCell80.setPaddingBottom(3);
                pdfPCell80.setPaddingRight(3);
                pdfPCell80.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell80);
            }

            // The total row is always printed, even when zero, in which case the formatter yields
            // ".00".
            PdfPCell pdfPCell81 = new PdfPCell(new Phrase("Total Quotation Amount", f17));
            pdfPCell81.setColspan(6);
            pdfPCell81.setPaddingBottom(3);
            pdfPCell81.setPaddingLeft(3);
            pdfPCell81.setBackgroundColor(BaseColor.LIGHT_GRAY);
            table.addCell(pdfPCell81);

            // The total is parsed from the form bean's string. It must be numeric text, since
            // Double.parseDouble gets no default here.
            PdfPCell pdfPCell82 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(createQuotationFormBean.getTotlQuotnAmnt())), f17));
            pdfPCell82.setColspan(2);
            pdfPCell82.setPaddingBottom(3);
            pdfPCell82.setPaddingRight(3);
            pdfPCell82.setBackgroundColor(BaseColor.LIGHT_GRAY);
            pdfPCell82.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            table.addCell(pdfPCell82);

            // Blank full-width row separating the pricing block from the disclaimer.
            PdfPCell pdfPCellNew = new PdfPCell(new Phrase(""));
            pdfPCellNew.setColspan(8);
            table.addCell(pdfPCellNew);
            Font f18 = new Font(bf, 9, Font.BOLD, commonColor);
            PdfPCell pdfPCell83 = new PdfPCell(new Phrase("Disclaimer", f18));
            pdfPCell83.setColspan(8);
            pdfPCell83.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            table.addCell(pdfPCell83);

            Font f19 = new Font(bf, 9, Font.NORMAL, commonColor);
            // The disclaimer embeds DealerName by concatenation, so a null dealer name prints as
            // "null" inside the sentence.
            String formatedDiscliamerTxt = "This communication for the price quote is being sent by " + DealerName + " and not Mahindra & Mahindra.This is computer generated document. No Signature required.";
            PdfPCell pdfPCell84 = new PdfPCell(new Phrase(formatedDiscliamerTxt, f19));
            pdfPCell84.setColspan(8);
            pdfPCell84.setPaddingBottom(5);
            pdfPCell84.setPaddingTop(5);
            pdfPCell84.setBorder(Rectangle.NO_BORDER);
            table.addCell(pdfPCell84);

            PdfPCell pdfPCell85 = new PdfPCell(new Phrase("Terms and Conditions", f18));
            pdfPCell85.setColspan(8);
            pdfPCell85.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            table.addCell(pdfPCell85);

            PdfPCell cellTermsCondition;
            // Dealer terms saved in shared preferences are printed left-aligned when present. When
            // that string is empty, a standard one-line notice is printed centred instead.
            if (!mpwSharedPref.getTANDC().isEmpty()) {
                cellTermsCondition = new PdfPCell(new Phrase(mpwSharedPref.getTANDC().toString(), f19));
                cellTermsCondition.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            } else {
                cellTermsCondition = new PdfPCell(new Phrase("*Standard Dealer Terms and Conditions applicable.", f19));
                cellTermsCondition.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            }
            cellTermsCondition.setColspan(8);
            cellTermsCondition.setPaddingBottom(3);

            table.addCell(cellTermsCondition);


            // The table is added in one call after all cells are built, and iText splits it across
            // pages if it runs past the first page. close() then writes the PDF trailer and
            // releases the output stream.
            doc.add(table);
            doc.close();
            // Recording the path only after close() means the stored path always points to a
            // completed file written by this call.
            fileURL = fileName;

            // Preview is launched with the file path under the "url" extra; PDFViewActivityDialog
            // must read that same key.
            if (isPreview) {
                Intent intent = new Intent(QuotationCreationActivity.this, PDFViewActivityDialog.class);
                intent.putExtra("url", fileURL);
                startActivity(intent);
            }
        } catch (IOException | DocumentException e) {
            LogUtils.LOGE("createPdf: Error " + e.getLocalizedMessage());
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "No application found to open this file.", Toast.LENGTH_SHORT).show();
        }
    }
}
