package ma.mahindra.pocketworldmix.dashboard;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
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
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDetails;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.CreateBookingRequest;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceResponse;
import ma.mahindra.pocketworldmix.beans.quotationbeans.Tax;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.PDFEventListener;

public class CreateBookingActivity extends AppCompatActivity implements View.OnClickListener, CallBackInterface, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
    private Context mContext;
    private TextView spinDistrict,
            tvSellingPrice, tvDealerDiscount, tvInvoicePrice, tvLoanAmt, tvEMI, tvSelPriceDisDetail,
            tvDiscount, tvCorporateBonus;
    private EditText etModel, etDeliveryLoc, etExDeliveryDate, etAmtReceived,
            etCustomerEmail, etMobile, etPinCode, etLandline, etBookingAmt, etTenure,
            etDownPayment, etFinanceRate, etIncedentalCharge, etZeroDep;
    private EditText etOldVehicleModel, etOldVehicleRegNo, etVehiPriceOffered;

    String interestedModelVariant;
    private String varientColor, strPaymentModeDesc, dealer_sales_agent_eid;
    private String dealer_sales_agent_cno, financerName;
    private FollowUpDetails followUpDetails;
    public CreateBookingRequest createBookingRequest;
    private String stateName, DealerName;
    private TextView txt_epc;
    GetVehicleSchemePriceResponse getVehicleSchemePriceResponse;
    private String fileURL;

    /**
     * Builds the booking form as an A4 PDF at fileName, overwriting any file already there, and
     * remembers the path in fileURL. When showDialog is true the finished file is opened in
     * PDFViewActivityDialog. IO and iText errors go to the caller, and a blank or non-numeric
     * amount field ends the method with a NumberFormatException before the table is added or the
     * document closed.
     */
    private void createEBookingPdf(String fileName, String formId, boolean showDialog) throws IOException, DocumentException {
        // An older file with the same name is removed first so the new stream starts from an empty
        // file.
        if (new File(fileName).exists()) {
            new File(fileName).delete();
        }
        Document document = new Document();
        // The writer has to be bound to the document before open(), or nothing added later reaches
        // the file.
        PdfWriter pdfWriter = PdfWriter.getInstance(document,
                new FileOutputStream(fileName));
        document.open();
        // The grouping pattern "#,##,##,###" puts the first comma after three digits and the rest
        // after every two, so 1234567.891 prints as 12,34,567.89. The ".##" drops trailing zeros,
        // so 500.50 prints as 500.5 and 500.00 as 500.
        DecimalFormat decimalFormat = new DecimalFormat("#,##,##,###.##");
        // The page size is set after open(), so it applies from the next new page onward. The
        // first page keeps the Document default, which is also A4 in iText.
        document.setPageSize(PageSize.A4);
        document.addCreationDate();
        document.addAuthor("Sales Gene");
        document.addCreator("E Booking");

        BaseColor colorAccent = new BaseColor(0, 153, 204, 255);
        BaseColor colorAccent1 = new BaseColor(255, 255, 255, 255);
        BaseColor colorAccent2 = new BaseColor(0, 0, 0, 255);
        BaseColor colorblue = new BaseColor(255, 0, 0, 255);
        BaseColor colorCompanyName = new BaseColor(210, 27, 27, 255);
        // The Arial font is loaded from the app's assets and embedded in the PDF, so the file
        // renders the same on any viewer. Every Font below is built from this one BaseFont.
        BaseFont urName = BaseFont.createFont("assets/fonts/arial.ttf", "UTF-8", BaseFont.EMBEDDED);

        Font mColorAccentFont = new Font(urName, 8.0f, Font.NORMAL, colorAccent2);

        // Each row of the layout is eight columns wide. The colspans of the cells in a row must
        // add up to 8, or the later cells shift into the wrong columns. Label cells take 2
        // columns, and a value cell takes 2 (half-width pair) or 6 (full-width row).
        PdfPTable table = new PdfPTable(8);
        // Page width less 37 points of margin, with the width locked so iText does not scale the
        // table to the document margins.
        table.setTotalWidth(document.getPageSize().getWidth() - 37);
        table.setLockedWidth(true);
        Font mColorAccentFont1 = new Font(urName, 9.0f, Font.NORMAL, colorAccent1);
        Font mOrange = new Font(urName, 11.0f, Font.BOLD, colorCompanyName);
        Font mOrange1 = new Font(urName, 9.0f, Font.BOLD, colorCompanyName);

        // A one-point black frame drawn in absolute coordinates around the page content. The
        // values fit an A4 page of 595 x 842 points.
        Rectangle mDrawingBanner = new Rectangle(577f, 825f, 18f, 15f);
        mDrawingBanner.enableBorderSide(Rectangle.TOP);
        mDrawingBanner.enableBorderSide(Rectangle.RIGHT);
        mDrawingBanner.enableBorderSide(Rectangle.BOTTOM);
        mDrawingBanner.enableBorderSide(Rectangle.LEFT);
        mDrawingBanner.setBorderColor(BaseColor.BLACK);
        mDrawingBanner.setBorder(Rectangle.BOX);
        mDrawingBanner.setBorderWidth(1);
        document.add(mDrawingBanner);

        // The dealer name heads the table across all eight columns. setHorizontalAlignment(1) is
        // Element.ALIGN_CENTER; 2 is ALIGN_RIGHT elsewhere.
        PdfPCell myCell = new PdfPCell(new Phrase(DealerName, mOrange));
        myCell.setColspan(8);
        myCell.setHorizontalAlignment(1);
        myCell.setPaddingBottom(15f);
        myCell.setPaddingTop(10f);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setBorderColorBottom(BaseColor.WHITE);
        table.addCell(myCell);

        // Draft forms get a page event from PDFEventListener. Setting it on the writer here,
        // before the table is added, makes it apply to every page written afterwards.
        if (formId.equalsIgnoreCase("Draft")) {
            PDFEventListener event = new PDFEventListener();
            pdfWriter.setPageEvent(event);
        }

        Font mColorAccentFont2 = new Font(urName, 8.0f, Font.NORMAL, colorAccent2);
        Font mColorAccent1Font1 = new Font(urName, 8.0f, Font.BOLD, colorblue);

        // These two 4-column cells share a row. Their borders leave out the inner side, so the row
        // reads as one boxed strip.
        Phrase mobileNo = new Phrase("Email: ", mColorAccent1Font1);
        mobileNo.add(new Chunk(dealer_sales_agent_eid, mColorAccentFont2));
        myCell = new PdfPCell(mobileNo);
        myCell.setColspan(4);
        myCell.setPaddingBottom(5f);
        myCell.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.LEFT);
        myCell.setHorizontalAlignment(1);
        table.addCell(myCell);

        mobileNo = new Phrase("Phone: ", mColorAccent1Font1);
        mobileNo.add(new Chunk(dealer_sales_agent_cno, mColorAccentFont2));
        myCell = new PdfPCell(mobileNo);
        myCell.setColspan(4);
        myCell.setPaddingBottom(5f);
        myCell.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.RIGHT);
        myCell.setHorizontalAlignment(1);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase("ORDER TAKING FORM(eOTF) CUM COMMITMENT CHECKLIST", mOrange1));
        myCell.setColspan(8);
        myCell.setPadding(5f);
        myCell.setHorizontalAlignment(1);
        table.addCell(myCell);
//---------------------- Customer Details start------------------------------------------------
        myCell = new PdfPCell(new Phrase("Customer Details", mColorAccentFont1));
        myCell.setColspan(8);
        myCell.setHorizontalAlignment(1);
        myCell.setPaddingBottom(6f);
        myCell.setBackgroundColor(colorCompanyName);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase("Customer Name", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + followUpDetails.getCustFullName(), mColorAccentFont));
        myCell.setColspan(6);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase("Address", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        // The three address lines are joined with newlines into one cell. The cell spans only 2
        // columns, so it shares its row with City.
        myCell = new PdfPCell(new Phrase(":  " + followUpDetails.getAddressLine1() + "\n"
                + followUpDetails.getAddressLine2() + "\n" + followUpDetails.getAddressLine3(), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase("City", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + spinDistrict.getText(), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase("State", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + stateName, mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);
//Pincode
        myCell = new PdfPCell(new Phrase("Pincode", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + etPinCode.getText().toString(), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);
//----------------------MobileNumber------------------------------------------------
        myCell = new PdfPCell(new Phrase("MobileNumber", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + etMobile.getText().toString(), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);
//LandLine
        myCell = new PdfPCell(new Phrase("LandLine", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        // An empty landline shows "- -" so the Landline and Email rows stay aligned. Either branch
        // still adds exactly one 2-column cell.
        if (!TextUtils.isEmpty(etLandline.getText().toString())) {
            myCell = new PdfPCell(new Phrase(":  " + etLandline.getText().toString(), mColorAccentFont));
            myCell.setColspan(2);
            myCell.setBorder(Rectangle.NO_BORDER);
            myCell.setPadding(3f);
            table.addCell(myCell);
        } else {
            myCell = new PdfPCell(new Phrase(":  " + "- -", mColorAccentFont));

            myCell.setColspan(2);
            myCell.setBorder(Rectangle.NO_BORDER);
            myCell.setPadding(3f);
            table.addCell(myCell);
        }

//----------------------EMAil------------------------------------------------
        myCell = new PdfPCell(new Phrase("Email", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + etCustomerEmail.getText().toString(), mColorAccentFont));
        myCell.setColspan(6);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);
//---------------------- Customer Details end------------------------------------------------

//---------------------- Order Details start------------------------------------------------
        myCell = new PdfPCell(new Phrase("Order Details", mColorAccentFont1));
        myCell.setColspan(8);
        myCell.setHorizontalAlignment(1);
        myCell.setPaddingBottom(6f);
        myCell.setBackgroundColor(colorCompanyName);
        table.addCell(myCell);
//----------------------MODEL------------------------------------------------
        myCell = new PdfPCell(new Phrase("Model", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + etModel.getText().toString(), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

//----------------------variant------------------------------------------------
        myCell = new PdfPCell(new Phrase("Variant", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + interestedModelVariant, mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

//----------------------color------------------------------------------------

        myCell = new PdfPCell(new Phrase("Color", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + varientColor, mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);
//----------------------Delivery Location------------------------------------------------
        myCell = new PdfPCell(new Phrase("Delivery Location", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + etDeliveryLoc.getText().toString(), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

        // A blank 4-column filler finishes the row after Delivery Location. Without it the next
        // label would slide into the same row.
        myCell = new PdfPCell(new Phrase(" ", mColorAccentFont));
        myCell.setColspan(4);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

//----------------------Expected Delivery Date-----------------------------------------------
        myCell = new PdfPCell(new Phrase("Expected Delivery Date", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        // The date string is reformatted to dd-MMM-yyyy by ApplicationUtils.convertDate using the
        // GMT zone.
        myCell = new PdfPCell(new Phrase(":  " + ApplicationUtils.convertDate(etExDeliveryDate.getText().toString(),
                "dd-MMM-yyyy", "GMT"), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(" ", mColorAccentFont));
        myCell.setColspan(4);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

//---------------------Committed Delivery Date
        myCell = new PdfPCell(new Phrase("Committed Delivery Date", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        // Committed Delivery Date is filled from the same expected-date field as the row above, so
        // both rows always print the same date.
        myCell = new PdfPCell(new Phrase(":  " + ApplicationUtils.convertDate(etExDeliveryDate.getText().toString(),
                "dd-MMM-yyyy", "GMT"), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);
//---------------------- Order Details end------------------------------------------------

//---------------------- Booking Details start------------------------------------------------
        myCell = new PdfPCell(new Phrase("Booking Details", mColorAccentFont1));
        myCell.setColspan(8);
        myCell.setHorizontalAlignment(1);
        myCell.setPaddingBottom(6f);
        myCell.setBackgroundColor(colorCompanyName);
        table.addCell(myCell);
//----------------------Booking Amount------------------------------------------------
        myCell = new PdfPCell(new Phrase("Booking Amnt(RS)", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        // getStringFromView is given a fallback ("0" or "-") to print when the view is empty, so
        // the row never shows blank.
        myCell = new PdfPCell(new Phrase(":  " + getStringFromView(etBookingAmt, "0"), mColorAccentFont));
        myCell.setColspan(6);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);
//----------------------Mode of Payment------------------------------------------------
        myCell = new PdfPCell(new Phrase("Mode of Payment", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + strPaymentModeDesc, mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

//----------------------Amount Rcvd------------------------------------------------
        myCell = new PdfPCell(new Phrase(":  Amount Rcvd", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(getStringFromView(etAmtReceived, "0"), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);
//---------------------- Booking Details end------------------------------------------------

//---------------------- Finance Details------------------------------------------------
        myCell = new PdfPCell(new Phrase("Finance Details", mColorAccentFont1));
        myCell.setColspan(8);
        myCell.setHorizontalAlignment(1);
        myCell.setPaddingBottom(6f);
        myCell.setBackgroundColor(colorCompanyName);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase("Finance Company", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + financerName, mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);
//----------------------Tenure------------------------------------------------
        myCell = new PdfPCell(new Phrase("Tenure", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + getStringFromView(etTenure, "0"), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

//----------------------Down Payment------------------------------------------------
        myCell = new PdfPCell(new Phrase("Down Payment", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + getStringFromView(etDownPayment, "0"), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

//----------------------Interest rate------------------------------------------------
        myCell = new PdfPCell(new Phrase("Interest rate", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(": " + getStringFromView(etFinanceRate, "0") + "%", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

//----------------------Loan------------------------------------------------
        myCell = new PdfPCell(new Phrase("Loan Amount", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + getStringFromView(tvLoanAmt, "0"), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

//----------------------EMI------------------------------------------------
        myCell = new PdfPCell(new Phrase("Expected EMI", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(": " + getStringFromView(tvEMI, "0"), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);
//---------------------- Finance Details end------------------------------------------------

//---------------------- Exchange Details ------------------------------------------------
        myCell = new PdfPCell(new Phrase("Exchange Details", mColorAccentFont1));
        myCell.setColspan(8);
        myCell.setHorizontalAlignment(1);
        myCell.setPaddingBottom(6f);
        myCell.setBackgroundColor(colorCompanyName);
        table.addCell(myCell);
//----------------------Exchange------------------------------------------------
        myCell = new PdfPCell(new Phrase("Exchange (Y/N)", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + followUpDetails.getExchangeStatus(), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

//----------------------Old Vehicle Model------------------------------------------------
        myCell = new PdfPCell(new Phrase("Old Vehicle Model", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + getStringFromView(etOldVehicleModel, "-"), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

//----------------------Old Vehicle Price(Rs)------------------------------------------------
        myCell = new PdfPCell(new Phrase("Old vehicle Price(Rs)", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(": " + getStringFromView(etVehiPriceOffered, "0"), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

//----------------------Model Year ------------------------------------------------
        myCell = new PdfPCell(new Phrase("Model Year", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        // Model Year reads etOldVehicleModel, the same field as the Old Vehicle Model row, so both
        // rows print the same value.
        myCell = new PdfPCell(new Phrase(": " + getStringFromView(etOldVehicleModel, "-"), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        // Filler that completes the row after Model Year, so Registration No starts a new row.
        myCell = new PdfPCell(new Phrase(" ", mColorAccentFont));
        myCell.setColspan(4);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

//----------------------Reg No ------------------------------------------------
        myCell = new PdfPCell(new Phrase("Registration No", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(": " + getStringFromView(etOldVehicleRegNo, "-"), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

//---------------------- Exchange Details end------------------------------------------------
//---------------------- Price Details start------------------------------------------------
        myCell = new PdfPCell(new Phrase("Price Details", mColorAccentFont1));
        myCell.setColspan(8);
        myCell.setHorizontalAlignment(1);
        myCell.setPaddingBottom(6f);
        myCell.setBackgroundColor(colorCompanyName);
        table.addCell(myCell);
//---------------------- Particulars Details------------------------------------------------
        myCell = new PdfPCell(new Phrase("Particulars", mColorAccentFont1));
        myCell.setColspan(6);
        myCell.setPaddingBottom(3f);
        myCell.setBackgroundColor(colorCompanyName);
        myCell.setHorizontalAlignment(1);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase("Amount(Rs.)", mColorAccentFont1));
        myCell.setColspan(2);
        myCell.setPaddingBottom(3f);
        myCell.setHorizontalAlignment(1);
        myCell.setBackgroundColor(colorCompanyName);
        table.addCell(myCell);
//---------------------- Particulars Details end------------------------------------------------
//---------------------- Selling Price------------------------------------------------
        myCell = new PdfPCell(new Phrase("Selling Price", mColorAccentFont2));
        myCell.setColspan(6);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingLeft(3f);
        table.addCell(myCell);

        // The selling price text is parsed and then reformatted with the grouping pattern. A blank
        // view falls back to "0" and prints as 0.
        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(getStringFromView(tvSellingPrice, "0"))), mColorAccentFont2));
        myCell.setColspan(2);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingRight(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);
//        ----------------------------tax----------------------------------

        Float price = Float.parseFloat(getStringFromView(tvSelPriceDisDetail, "0"));

        // Tax rows are printed only when a scheme-price response is present. A missing response
        // simply leaves the tax rows out.
        if (getVehicleSchemePriceResponse != null) {
            if (getVehicleSchemePriceResponse.getTax().size() > 0) {
                for (int i = 0; i < getVehicleSchemePriceResponse.getTax().size(); i++) {
                    Tax tax = getVehicleSchemePriceResponse.getTax().get(i);
                    // Each tax entry is parsed from its CHARGRATE string. A non-numeric rate
                    // throws NumberFormatException and no PDF is finished.
                    Float tx = Float.parseFloat(getVehicleSchemePriceResponse.getTax().get(i).getCHARGRATE());
                    Float taxAmmount = price * (tx / 100);

                    // The label is chosen from CHARGTYPE, compared without regard to case. Types
                    // other than the five handled here produce no row, and a null CHARGTYPE
                    // throws.
                    if (getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("SGST")) {
                        myCell = new PdfPCell(new Phrase("State GST " + tx + "%", mColorAccentFont2));
                        myCell.setColspan(6);
                        myCell.setPaddingBottom(3f);
                        myCell.setPaddingLeft(3f);
                        table.addCell(myCell);

                        // The float amount goes through roundTwoDecimals and a string before
                        // DecimalFormat formats it, so the printed value has at most two decimals.
                        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(String.valueOf(roundTwoDecimals(taxAmmount)))), mColorAccentFont2));
                        myCell.setColspan(2);
                        myCell.setPaddingBottom(3f);
                        myCell.setPaddingRight(3f);
                        myCell.setHorizontalAlignment(2);
                        table.addCell(myCell);

                    } else if (getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("CGST")) {
                        myCell = new PdfPCell(new Phrase("Central GST " + tx + "%", mColorAccentFont2));
                        myCell.setColspan(6);
                        myCell.setPaddingBottom(3f);
                        myCell.setPaddingLeft(3f);
                        table.addCell(myCell);

                        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(String.valueOf(roundTwoDecimals(taxAmmount)))), mColorAccentFont2));
                        myCell.setColspan(2);
                        myCell.setPaddingBottom(3f);
                        myCell.setPaddingRight(3f);
                        myCell.setHorizontalAlignment(2);
                        table.addCell(myCell);

                    } else if (getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("CCESS")) {
                        myCell = new PdfPCell(new Phrase("Compensation Cess " + tx + "%", mColorAccentFont2));
                        myCell.setColspan(6);
                        myCell.setPaddingBottom(3f);
                        myCell.setPaddingLeft(3f);
                        table.addCell(myCell);

                        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(String.valueOf(roundTwoDecimals(taxAmmount)))), mColorAccentFont2));
                        myCell.setColspan(2);
                        myCell.setPaddingBottom(3f);
                        myCell.setPaddingRight(3f);
                        myCell.setHorizontalAlignment(2);
                        table.addCell(myCell);

                    }else if (getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("IGST")) {
                        myCell = new PdfPCell(new Phrase("Central GST " + tx + "%", mColorAccentFont2));
                        myCell.setColspan(6);
                        myCell.setPaddingBottom(3f);
                        myCell.setPaddingLeft(3f);
                        table.addCell(myCell);

                        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(String.valueOf(roundTwoDecimals(taxAmmount)))), mColorAccentFont2));
                        myCell.setColspan(2);
                        myCell.setPaddingBottom(3f);
                        myCell.setPaddingRight(3f);
                        myCell.setHorizontalAlignment(2);
                        table.addCell(myCell);

                    } else if (getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("EPC")) {
                        myCell = new PdfPCell(new Phrase("Environmental Protection Charge (EPC) " + tx + "%", mColorAccentFont2));
                        myCell.setColspan(6);
                        myCell.setPaddingBottom(3f);
                        myCell.setPaddingLeft(3f);
                        table.addCell(myCell);

                        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(String.valueOf(txt_epc.getText().toString()))), mColorAccentFont2));
                        myCell.setColspan(2);
                        myCell.setPaddingBottom(3f);
                        myCell.setPaddingRight(3f);
                        myCell.setHorizontalAlignment(2);
                        table.addCell(myCell);
                    }


                }
            }
        }

//----------------------Incidental charges ------------------------------------------------
        if (Float.parseFloat(String.valueOf(getStringFromView(etIncedentalCharge, "0"))) != 0) {
            myCell = new PdfPCell(new Phrase("Incidental Charges", mColorAccentFont2));
            myCell.setColspan(6);
            myCell.setPaddingBottom(3f);
            myCell.setPaddingLeft(3f);
            table.addCell(myCell);

            myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(getStringFromView(etIncedentalCharge, "0"))), mColorAccentFont2));
            myCell.setColspan(2);
            myCell.setPaddingBottom(3f);
            myCell.setPaddingRight(3f);
            myCell.setHorizontalAlignment(2);
            table.addCell(myCell);
        }

//-----------------------Zero Dep
        if (Float.parseFloat(String.valueOf(getStringFromView(etZeroDep, "0"))) != 0) {
            myCell = new PdfPCell(new Phrase("Zero Depreciation", mColorAccentFont2));

            myCell.setColspan(6);
            myCell.setPaddingBottom(3f);
            myCell.setPaddingLeft(3f);
            table.addCell(myCell);

            myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(getStringFromView(etZeroDep, "0"))), mColorAccentFont2));
            myCell.setColspan(2);
            myCell.setPaddingBottom(3f);
            myCell.setPaddingRight(3f);
            myCell.setHorizontalAlignment(2);
            table.addCell(myCell);
        }
//----------------------Total Cost------------------------------------------------
        myCell = new PdfPCell(new Phrase("[A]Total Vehicle Cost", mColorAccentFont2));
        myCell.setColspan(6);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingLeft(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(getStringFromView(tvInvoicePrice, "0"))), mColorAccentFont2));
        myCell.setColspan(2);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingRight(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);
//----------------------Advance Payment------------------------------------------------
        myCell = new PdfPCell(new Phrase("[B]Advance Payment", mColorAccentFont2));
        myCell.setColspan(6);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingLeft(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(getStringFromView(etBookingAmt, "0"))), mColorAccentFont2));
        myCell.setColspan(2);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingRight(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);
//----------------------Special Schemes------------------------------------------------
        myCell = new PdfPCell(new Phrase("[C]Special Schemes", mColorAccentFont2));
        myCell.setColspan(6);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingLeft(3f);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(getStringFromView(tvDealerDiscount, "0"))), mColorAccentFont2));
        myCell.setColspan(2);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingRight(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);
//----------------------DISCOUNT------------------------------------------------
        myCell = new PdfPCell(new Phrase("Discount", mColorAccentFont2));
        myCell.setColspan(6);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingLeft(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(getStringFromView(tvDiscount, "0"))), mColorAccentFont2));
        myCell.setColspan(2);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingRight(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);
//----------------------CORP------------------------------------------------------------
        myCell = new PdfPCell(new Phrase("CORP", mColorAccentFont2));
        myCell.setColspan(6);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingLeft(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(getStringFromView(tvCorporateBonus, "0"))), mColorAccentFont2));
        myCell.setColspan(2);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingRight(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);
//---------------------------Vehicle Price Offered----------------------------------------------------
        myCell = new PdfPCell(new Phrase("[D]Exchange Price Offered (IfAny)", mColorAccentFont2));
        myCell.setColspan(6);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(getStringFromView(etVehiPriceOffered, "0"))), mColorAccentFont2));
        myCell.setColspan(2);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingRight(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);
//------------------------------Net Amount----------------------------------------------------
        myCell = new PdfPCell(new Phrase("Net Amount Payable [A-(B+C+D)]", mColorAccentFont2));
        myCell.setColspan(6);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingLeft(3f);
        table.addCell(myCell);

        // The net amount is taken from createBookingRequest.getNetPriceTobePaid(), not worked out
        // from A, B, C and D here. A request with no net price throws before the document is
        // closed.
        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(createBookingRequest.getNetPriceTobePaid())), mColorAccentFont2));
        myCell.setColspan(2);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingRight(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);
        //---------------------- DisCLAIMER------------------------------------------------
        myCell = new PdfPCell(new Phrase("Disclaimer", mColorAccentFont2));
        myCell.setColspan(8);
        myCell.setHorizontalAlignment(1);
        table.addCell(myCell);

        Font dosis = new Font(urName, 8.0f, Font.NORMAL, BaseColor.BLACK);
        // The disclaimer text uses DealerName. A null name is printed as "null".
        String text = "This communication for the price quote is being sent by "
                +DealerName+" and not Example Motors.This is computer generated document. No Signature required.";
        myCell = new PdfPCell(new Phrase(text,dosis));
        myCell.setColspan(8);
        myCell.setPaddingBottom(2f);
        myCell.setPaddingTop(2f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);
        // The table is added in one piece at the end. All rows must be added to the table before
        // this call, and closing the document flushes and finishes the file.
        document.add(table);
        document.close();
        Toast.makeText(mContext, "Created... :)", Toast.LENGTH_SHORT).show();
        // fileURL is set only after a successful close, so it never points to a file that was only
        // half written.
        this.fileURL = fileName;
        if (showDialog) {
            Intent intent = new Intent(this, PDFViewActivityDialog.class);
            intent.putExtra("url", fileURL);
            startActivity(intent);
        }
    }
}
