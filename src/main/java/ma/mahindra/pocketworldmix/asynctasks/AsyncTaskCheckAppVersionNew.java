/*
 * Asks a version service for this app's latest release, then either prompts the user to update or
 * sends them on to the main screen. doInBackground POSTs a fixed JSON body naming the package and
 * the ANDROID app type, and onPostExecute parses the reply with Gson into VersionCheckResponse.
 * Only the first result record is used: it is saved as JSON in the key-value table, its version
 * code goes to shared preferences, and it is then compared with the installed version code. The
 * update prompts cast the held activity to UpdateApplicationActivity. The XML helpers at the end
 * turn a string into a DOM and read the first text child of a named element.
 */
package ma.mahindra.pocketworldmix.asynctasks;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.StringReader;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import ma.mahindra.pocketworldmix.beans.forceupdatebeans.VersionCheckResponse;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dashboard.UpdateApplicationActivity;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.GetServerResponseTask;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class AsyncTaskCheckAppVersionNew extends AsyncTask<String, Void, String> {
    /**
     * The screen that launched the check; it shows the snackbar and update prompts, provides the
     * context for storage and preferences, and is finished when no update is needed.
     */
    Activity activity;
    public AsyncTaskCheckAppVersionNew(Activity activity) {
        this.activity=activity;
    }

    @Override
    protected String doInBackground(String... params) {
        // If the request throws, this empty string is returned; it does not match "Error", so it
        // goes to parsing, where the outer catch in onPostExecute logs the failure and nothing
        // further happens.
        String resp = "";

        try {
            resp = GetServerResponseTask.execute("https://updates.example/api/ForceUpdate/GetAppDetails", "POST", "TEXT", "{\"PACKAGE_NAME\":\"ma.mahindra.pocketworldmix\",\"AppType\" : \"ANDROID\"}");
        }
        catch(Exception e){
            e.printStackTrace();
        }

        return resp;
    }

    @Override
    protected void onPostExecute(String result)
    {
        // A result equal to "Error", in any letter case, only shows a snackbar; there is no prompt
        // and no navigation.
        if(result.equalsIgnoreCase("Error")){

            ApplicationUtils.showSnackBar(activity,"Connection Error.", -1).show();

        }else
        {
            try {
                Gson gson = new Gson();

                VersionCheckResponse versionCheckResponse = gson.fromJson(result, VersionCheckResponse.class);

                JSONObject appInfoObj = new JSONObject();
                // An empty result list leaves the user on the current screen with nothing stored.
                if (versionCheckResponse.getResultObject().size()>0) {

                    Log.e("===========", "++++++++++1");
                    // A JSONException is printed and other exceptions are dropped, so a partly
                    // filled object is still stored below.
                    try {
                        appInfoObj.put("versioncode", versionCheckResponse.getResultObject().get(0).getVERSIONCODE());
                        appInfoObj.put("preversionvalidity", versionCheckResponse.getResultObject().get(0).getPREVERVALIDITY());
                        appInfoObj.put("forceupdate", versionCheckResponse.getResultObject().get(0).getFORCEUPDATE());
                        appInfoObj.put("releasedate", versionCheckResponse.getResultObject().get(0).getRELEASEDATE());
                        appInfoObj.put("releaseno", versionCheckResponse.getResultObject().get(0).getRELEASENO());
                        appInfoObj.put("status", versionCheckResponse.getResultObject().get(0).getSTATUS());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {

                    }
                    // Key and value for the insert into APP_KVPAIR_TABLE under the key
                    // "mpw_salesgenie_version".
                    String[] appInfoSet = {"mpw_salesgenie_version", appInfoObj.toString()};
                    new BackgroundQueriesForCUD(activity, "insert", "APP_KVPAIR_TABLE", "", null, null).execute(appInfoSet);
                    MPWSharedPref mSharedPref = new MPWSharedPref(activity);
                    // The server version code is stored whether or not it is newer than the
                    // installed one.
                    mSharedPref.setServerAppVersionCode( versionCheckResponse.getResultObject().get(0).getVERSIONCODE());
                    int appVersionCode=ApplicationUtils.getAppVersionCode(activity.getApplicationContext());
                    // Only a server code strictly greater than the installed one takes the update
                    // branch: with 12 installed, a server code of 13 prompts, while 12 or 11 goes
                    // to the main screen.
                    if (versionCheckResponse.getResultObject().get(0).getVERSIONCODE() != appVersionCode && versionCheckResponse.getResultObject().get(0).getVERSIONCODE() > appVersionCode)
                    {

                        // Putting a null value into a JSONObject removes the key, so a missing
                        // validity date gives neither a prompt nor navigation.
                        if (appInfoObj.has("preversionvalidity"))
                        {
                            // The validity date is read with the dd-MM-yyyy pattern and compared
                            // with the current time in milliseconds from Date.getTime().
                            Long preversionvalidity = Long.valueOf(ApplicationUtils.getTimeStampFromDateWithFormat(((versionCheckResponse.getResultObject().get(0).getPREVERVALIDITY())), "dd-MM-yyyy"));
                            Long mCurrentTimeStamp = new Date().getTime();
                            // Once the old version's validity date has passed, the update flag is
                            // set and the out-of-date popup is shown; before that, only the
                            // warning popup for a newer version appears.
                            if (preversionvalidity < mCurrentTimeStamp) {
                                mSharedPref.setUpdateApplicationFlag(true);

                                ((UpdateApplicationActivity) activity).showUpdateApplicationPopUp("Please Update Application","Your Application Is Out Of Date.");
                            } else {
                                ((UpdateApplicationActivity) activity).showUpdateApplicationWarningPopUp("Please Update Application","Newer Version Is Available.\nDo You Want To Upadte?");
                            }

                        }
                    }else
                    {
                        // Clears the update flag, then opens the main activity and finishes this
                        // one, so Back does not return to the version check.
                        mSharedPref.setUpdateApplicationFlag(false);
                        Intent logIn=new Intent(activity, MPWMainActivity.class);
                        activity.startActivity(logIn);
                        activity.finish();
                    }

                }
            }catch (Exception e){e.printStackTrace();}

        }
    }

    /**
     * Parses an XML string into a DOM Document, returning null on configuration, parse or I/O
     * failure.
     */
    public Document getDomElement(String xml) {
        Document doc = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Reject DOCTYPE declarations so external entities are never resolved
        dbf.setExpandEntityReferences(false);
        try {
            // Set in its own try so that a parser without this feature still builds a document,
            // with the exception ignored.
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        try {

            DocumentBuilder db;
            db = dbf.newDocumentBuilder();

            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml));
            doc = db.parse(is);

        } catch (ParserConfigurationException e) {
            Log.e("Error: ", e.getMessage());
            return null;
        } catch (SAXException e) {
            Log.e("Error: ", e.getMessage());
            return null;
        } catch (IOException e) {
            Log.e("Error: ", e.getMessage());
            return null;
        }
        // return DOM

        return doc;
    }
    /**
     * Looks up the first descendant with the given tag name; when there is none, item(0) is null
     * and the result is "".
     */
    public String getValue(Element item, String str) {
        NodeList n = item.getElementsByTagName(str);
        return this.getElementValue(n.item(0));
    }

    /**
     * Returns the value of the first TEXT_NODE child and skips child elements and other node
     * types: for <a><b/>hi</a> it returns "hi". A null node, or one with no text child, gives "".
     */
    public final String getElementValue( Node elem ) {
        Node child;
        if( elem != null){
            if (elem.hasChildNodes()){
                for( child = elem.getFirstChild(); child != null; child = child.getNextSibling() ){
                    if( child.getNodeType() == Node.TEXT_NODE  ){
                        return child.getNodeValue();
                    }
                }
            }
        }
        return "";
    }


}
