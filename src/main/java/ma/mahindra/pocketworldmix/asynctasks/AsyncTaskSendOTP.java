/*
 * Sends a text message to one mobile number through an HTTP GET to an SMS gateway, with the code
 * in params[0] placed inside the message. When strClassName is "ebooking" (any letter case), the
 * message and dialog title concern a booking verification code; otherwise they concern a meeting
 * reference number. A toast is shown only when the request threw.
 */
package ma.mahindra.pocketworldmix.asynctasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.net.URLEncoder;

import ma.mahindra.pocketworldmix.utils.GetServerResponseTask;

public class AsyncTaskSendOTP extends AsyncTask<String, Void, String> {
    private Context context;
    private String mobileNo;
    private ProgressDialog mProgressDialog;
    /**
     * Stays null with the two-argument constructor, which selects the meeting reference wording.
     */
    String strClassName;

    public AsyncTaskSendOTP(Context context, String mMobileNo) {
        this.context = context;
        this.mobileNo = mMobileNo;
    }
    public AsyncTaskSendOTP(Context context, String mMobileNo,String strClassNameAny) {
        this.context = context;
        this.mobileNo = mMobileNo;
        this.strClassName=strClassNameAny;
    }

    @Override
    protected void onPreExecute() {
        // The null check comes first, so the two-argument constructor does not throw here.
        if(strClassName!=null && strClassName.equalsIgnoreCase("ebooking"))
            mProgressDialog = ProgressDialog.show(context, "Sending booking verification code ", "Processing your request...");
        else
            mProgressDialog = ProgressDialog.show(context, "Sending meeting reference number ", "Processing your request...");

        mProgressDialog.setCancelable(false);
    }

    @Override
    protected String doInBackground(String... params) {
        String resp;

        try {
            // The builder starts with a space, and the URL puts the literal "Dear" in front, so
            // the sent text begins "Dear  customer" with two encoded spaces.
            StringBuilder message= new StringBuilder(" ");
            if(strClassName!=null && strClassName.equalsIgnoreCase("ebooking"))
                message.append(" customer, Please use the verification code ").append(params[0]).append(" for your booking confirmation.");
            else
                message.append(" Customer, Please share meeting reference number ").append(params[0]).append(" to the Northwind sales executive. Thank you. - Team Northwind");

            // URLEncoder turns spaces into "+", which is replaced with %20; a literal plus sign is
            // already encoded as %2B, so it is not affected.
            String strTextToSend=URLEncoder.encode(message.toString(), "UTF-8").replace("+", "%20");
            String strMobileNo=URLEncoder.encode(mobileNo, "UTF-8");
            // The encoded number sits between %20 on each side in the "to" parameter.
            resp = GetServerResponseTask.execute("http://sms.example:8080/mConnector/dispatchapi?cname=YOUR_CNAME&tname=YOUR_TNAME&login=YOUR_LOGIN&to=%20"+strMobileNo+"%20&text=Dear"+strTextToSend, "GET", null, null);
        } catch (Exception e) {
            e.printStackTrace();
            resp = "Error";
        }
        return resp;
    }

    @Override
    protected void onPostExecute(String result) {
        mProgressDialog.dismiss();
        // The gateway reply itself is not checked; only the "Error" set on exception triggers the
        // toast, and equals on the literal also copes with a null result.
        if ("Error".equals(result))
            Toast.makeText(context, "Unable to send the message. Please check your network connection and try again.", Toast.LENGTH_LONG).show();
    }
}
