/*
 * Lists attachments as rows and handles three actions per row: open, download and share. Each row
 * has a name, an icon chosen by file type, a download button and a share button. Three parallel
 * lists of names, types and links are read at the same position. Tapping a pdf name opens an
 * in-app viewer with the remote link and with notification details read from static fields of the
 * list activity. Other types open only if a file of that name already sits in a fixed folder on
 * external storage. Downloads fetch bytes through Volley, write them into that folder and then
 * offer a bottom sheet to open the file, with the last click's name, type and file kept in shared
 * fields that the later steps read.
 */
package ma.mahindra.pocketworldmix.adapters.testdriveadapters;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.dashboard.AttachementListActivity;
import ma.mahindra.pocketworldmix.dashboard.PDFViewerActivity;
import ma.mahindra.pocketworldmix.utils.InputStreamVolleyRequest;
import ma.mahindra.pocketworldmix.utils.PathUtil;

import static ma.mahindra.pocketworldmix.dashboard.AttachementListActivity.attachmentCount;
import static ma.mahindra.pocketworldmix.dashboard.AttachementListActivity.imageListCount;
import static ma.mahindra.pocketworldmix.dashboard.AttachementListActivity.list_attachement;
import static ma.mahindra.pocketworldmix.dashboard.AttachementListActivity.list_images;
import static ma.mahindra.pocketworldmix.dashboard.AttachementListActivity.notificationID;
import static ma.mahindra.pocketworldmix.dashboard.AttachementListActivity.str_expiryDate;
import static ma.mahindra.pocketworldmix.dashboard.AttachementListActivity.str_notificationDetails;
import static ma.mahindra.pocketworldmix.dashboard.AttachementListActivity.str_notificationTitle;
import static ma.mahindra.pocketworldmix.dashboard.AttachementListActivity.str_publishDate;
import static ma.mahindra.pocketworldmix.dashboard.AttachementListActivity.str_readFlag;
import static ma.mahindra.pocketworldmix.dashboard.AttachementListActivity.str_selectedCategoryID;
import static ma.mahindra.pocketworldmix.dashboard.AttachementListActivity.str_selectedCategoryName;
import static ma.mahindra.pocketworldmix.dashboard.AttachementListActivity.str_view;
import static ma.mahindra.pocketworldmix.dashboard.AttachementListActivity.videoLink;

/**
 * Keeps the three list references exactly as given, so callers must keep them equal in length and
 * in step; only listName decides the row count.
 */
public class AttachementAdapter extends RecyclerView.Adapter<AttachementAdapter.MyViewHolder> {
    public Context mcontext;
    /**
     * Entry i of each list describes the same attachment. Types are compared by exact string, so
     * "PDF" in upper case does not match "pdf" and falls through to the default icon and the
     * wildcard viewer.
     */
    ArrayList<String> listName, listType, listLink;
    /**
     * Written by each name click or download click and read later by saveFile and by the bottom
     * sheet's Open button, so they always describe the row that was clicked last.
     */
    String selectedFileName = "", selectedFileType = "";
    /**
     * The local file for the current attachment. A name click or saveFile assigns it, and the
     * bottom sheet opens whatever it holds at the time.
     */
    File downloadFile;
    public static final int RequestPermissionCode = 100;
    /**
     * Progress dialog for the AsyncTask download; onPreExecute builds a new one on every run.
     */
    ProgressDialog pDialog;
    /**
     * Spinner for the Volley download. Each download click builds a new one, and the error
     * listener or saveFile dismisses it.
     */
    ProgressDialog progressDialog;
    private RequestQueue mRequestQueue;

    /**
     * Stores the context, which every dialog, toast and startActivity call uses, so it must be
     * able to start activities and show dialogs.
     */
    public AttachementAdapter(Context context, ArrayList<String> listName, ArrayList<String> listType, ArrayList<String> listLink) {
        mcontext = context;
        this.listName = listName;
        this.listType = listType;
        this.listLink = listLink;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null root, so the row's root layout attributes are not resolved against
        // the RecyclerView parent.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.attachement_row_info, null);
        MyViewHolder mh = new MyViewHolder(view);
        return mh;
    }

    /**
     * Runs on every bind, including for recycled holders. It resets the icon and replaces all
     * three listeners, and each listener captures this position and reads the lists at that index
     * when it is clicked.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txtFileName.setText(listName.get(position));
        // Types other than pdf, xls/xlsx and doc/docx show the drawable the layout sets.
        if (listType.get(position).equals("pdf")) {
            holder.txtFileName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_pdf, 0, 0, 0);
        } else if (listType.get(position).equals("xlsx") || listType.get(position).equals("xls")) {
            holder.txtFileName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_xlsx, 0, 0, 0);
        } else if (listType.get(position).equals("doc") || listType.get(position).equals("docx")) {
            holder.txtFileName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_doc, 0, 0, 0);
        } else {
            // Puts back the drawables captured when the holder was built, so a recycled row that
            // last showed a pdf, xlsx or doc icon does not keep it.
            holder.txtFileName.setCompoundDrawablesWithIntrinsicBounds(holder.defaultIcons[0], holder.defaultIcons[1], holder.defaultIcons[2], holder.defaultIcons[3]);
        }

        //on file name click
        holder.txtFileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw link goes to the pdf viewer as stored, without the space encoding that
                // the download click applies.
                String filepathEncoded1 = listLink.get(position);
                selectedFileName = listName.get(position);
                selectedFileType = listType.get(position);
                //pdf files open in the viewer without a download
                if (selectedFileType.equals("pdf")) {
                    // The viewer receives the remote link and file name, so a pdf can be viewed
                    // without first being downloaded.
                    Intent intent = new Intent(mcontext, PDFViewerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("PDF_URL", filepathEncoded1);
                    bundle.putString("FILE_NAME", selectedFileName);
                    // These values come from static fields of the list activity, so they carry
                    // whatever that activity stored there last.
                    bundle.putInt("ATTACHMENT_COUNT", attachmentCount);
                    bundle.putInt("NOTIFICATION_ID", notificationID);
                    bundle.putString("CATEGORY_ID", str_selectedCategoryID);
                    bundle.putBoolean("READ_FLAG", str_readFlag);
                    bundle.putString("CATEGORY_NAME", str_selectedCategoryName);
                    bundle.putString("VIEW", str_view);
                    // Only the "Panel" view adds the notification's text fields, the two counts
                    // and the image and attachment lists from the list activity.
                    if (str_view.equals("Panel")) {
                        bundle.putString("VIDEO_lINK", videoLink);
                        bundle.putString("SOURCE", "Mahindra");
                        bundle.putString("EXPIRY_DATE", str_expiryDate);
                        bundle.putString("PUBLISH_DATE", str_publishDate);
                        bundle.putString("DETAILS", str_notificationDetails);
                        bundle.putString("TITLE", str_notificationTitle);
                        // Carries the same attachmentCount as ATTACHMENT_COUNT, under a second key
                        // spelling.
                        bundle.putInt("ATTACHEMENT_COUNT", attachmentCount);
                        bundle.putInt("IMAGE_COUNT", imageListCount);

                        intent.putExtra("ImageListExtra", list_images);
                        intent.putExtra("AttachementListExtra", list_attachement);

                    }
                    intent.putExtras(bundle);
                    mcontext.startActivity(intent);
                } else {
                    // Non-pdf files are looked up only on the device, under a fixed folder at the
                    // top of external storage, by the attachment's listed name.
                    File f = new File(Environment.getExternalStorageDirectory() + "/" + "SALESGEINE");
                    // A missing folder and a missing file give the same toast and do not start a
                    // download.
                    if (f.exists()) {
                        downloadFile = new File(f, selectedFileName);
                        if (!downloadFile.exists()) {
                            Toast.makeText(mcontext, "Please download file to view!!!", Toast.LENGTH_SHORT).show();
                        } else {
                            if (selectedFileType.equals("pdf")) {
                                Intent intent = new Intent(mcontext, PDFViewerActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("PDF_URL", filepathEncoded1);
                                bundle.putString("FILE_NAME", selectedFileName);
                                bundle.putInt("ATTACHMENT_COUNT", attachmentCount);
                                bundle.putInt("NOTIFICATION_ID", notificationID);
                                bundle.putString("CATEGORY_ID", str_selectedCategoryID);
                                bundle.putBoolean("READ_FLAG", str_readFlag);

                                bundle.putString("CATEGORY_NAME", str_selectedCategoryName);
                                bundle.putString("VIEW", str_view);
                                if (str_view.equals("Panel")) {
                                    bundle.putString("VIDEO_lINK", videoLink);
                                    bundle.putString("SOURCE", "Mahindra");
                                    bundle.putString("EXPIRY_DATE", str_expiryDate);
                                    bundle.putString("PUBLISH_DATE", str_publishDate);
                                    bundle.putString("DETAILS", str_notificationDetails);
                                    bundle.putString("TITLE", str_notificationTitle);
                                    bundle.putInt("ATTACHEMENT_COUNT", attachmentCount);
                                    bundle.putInt("IMAGE_COUNT", imageListCount);

                                    intent.putExtra("ImageListExtra", list_images);
                                    intent.putExtra("AttachementListExtra", list_attachement);

                                }
                                intent.putExtras(bundle);
                                mcontext.startActivity(intent);
                            } else if (selectedFileType.equals("doc") || selectedFileType.equals("docx")) {
                                // On API levels above 23 the file Uri is run through
                                // PathUtil.getPath and wrapped again as a file Uri. On 23 and
                                // below the file Uri goes into the intent unchanged.
                                Uri path = Uri.fromFile(downloadFile);
                                Intent objIntent = null;
                                try {
                                    if (Build.VERSION.SDK_INT > 23) {
                                        Uri fileUri = Uri.fromFile(new File(PathUtil.getPath(mcontext, path)));
                                        objIntent = new Intent(Intent.ACTION_VIEW);
                                        objIntent.setDataAndType(fileUri, "application/msword");
                                        objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    } else {
                                        objIntent = new Intent(Intent.ACTION_VIEW);
                                        objIntent.setDataAndType(path, "application/msword");
                                        objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    }
                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // If no installed app handles the MIME type, the
                                    // ActivityNotFoundException is turned into a toast instead of
                                    // ending the app.
                                    mcontext.startActivity(objIntent);

                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(mcontext, "No Application available to view doc file", Toast.LENGTH_SHORT).show();
                                }
                            } else if (selectedFileType.equals("xls") || selectedFileType.equals("xlsx")) {
                                Uri path = Uri.fromFile(downloadFile);
                                Intent objIntent = null;
                                try {
                                    if (Build.VERSION.SDK_INT > 23) {
                                        Uri fileUri = Uri.fromFile(new File(PathUtil.getPath(mcontext, path)));
                                        objIntent = new Intent(Intent.ACTION_VIEW);
                                        objIntent.setDataAndType(fileUri, "application/vnd.ms-excel");
                                        objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    } else {
                                        objIntent = new Intent(Intent.ACTION_VIEW);
                                        objIntent.setDataAndType(path, "application/vnd.ms-excel");
                                        objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    }

                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    mcontext.startActivity(objIntent);

                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(mcontext, "No Application available to view excel file", Toast.LENGTH_SHORT).show();
                                }
                            } else if (selectedFileType.equals("ppt") || selectedFileType.equals("pptx")) {
                                Uri path = Uri.fromFile(downloadFile);
                                Intent objIntent = null;
                                try {
                                    if (Build.VERSION.SDK_INT > 23) {
                                        Uri fileUri = Uri.fromFile(new File(PathUtil.getPath(mcontext, path)));
                                        objIntent = new Intent(Intent.ACTION_VIEW);
                                        objIntent.setDataAndType(fileUri, "application/vnd.ms-powerpoint");
                                        objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    } else {
                                        objIntent = new Intent(Intent.ACTION_VIEW);
                                        objIntent.setDataAndType(path, "application/vnd.ms-powerpoint");
                                        objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    }
                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    mcontext.startActivity(objIntent);

                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(mcontext, "No Application available to view ppt file", Toast.LENGTH_SHORT).show();
                                }
                            } else if (selectedFileType.equals("txt")) {
                                Uri path = Uri.fromFile(downloadFile);
                                Intent objIntent = null;
                                try {
                                    if (Build.VERSION.SDK_INT > 23) {
                                        Uri fileUri = Uri.fromFile(new File(PathUtil.getPath(mcontext, path)));
                                        objIntent = new Intent(Intent.ACTION_VIEW);
                                        objIntent.setDataAndType(fileUri, "text/plain");
                                        objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    } else {
                                        objIntent = new Intent(Intent.ACTION_VIEW);
                                        objIntent.setDataAndType(path, "text/plain");
                                        objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    }
                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    mcontext.startActivity(objIntent);

                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(mcontext, "No Application available to view text file", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Uri path = Uri.fromFile(downloadFile);
                                Intent objIntent = null;

                                try {

                                    if (Build.VERSION.SDK_INT > 23) {
                                        Uri fileUri = Uri.fromFile(new File(PathUtil.getPath(mcontext, path)));
                                        objIntent = new Intent(Intent.ACTION_VIEW);
                                        objIntent.setDataAndType(fileUri, "*/*");
                                        objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    } else {
                                        objIntent = new Intent(Intent.ACTION_VIEW);
                                        objIntent.setDataAndType(path, "*/*");
                                        objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    }

                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    mcontext.startActivity(objIntent);

                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(mcontext, "No Application available to view file", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(mcontext, "Please download file to view!!!", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });

        //on download click
        holder.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download click records the row's name and type before it starts, because
                // saveFile and showCustomView read them after the response comes back.
                String filePath = listLink.get(position);
                selectedFileName = listName.get(position);
                selectedFileType = listType.get(position);

                //encode spaces in the link
                String filepathEncoded = filePath.replace(" ", "%20");
                // Only spaces are rewritten: a path ending in My File.xls ends in My%20File.xls,
                // while other reserved characters pass through unchanged.
                filePath = filepathEncoded;
                downloadFile(selectedFileName, filePath);
            }
        });

        //on share click
        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share click passes the raw link, and shareIt does the same space encoding.
                String filePath = listLink.get(position);
                shareIt(filePath);

            }
        });
    }

    /**
     * Shows a spinner that cannot be cancelled, then queues a GET for the raw bytes. The dialog
     * closes in the error listener, or in saveFile after the write or its failure.
     */
    private void downloadFile(String selectedFileName, String filePath) {
        progressDialog = new ProgressDialog(mcontext);
        progressDialog.setMessage("Downloading file. Please wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        InputStreamVolleyRequest request = new InputStreamVolleyRequest(Request.Method.GET, filePath,
                new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(byte[] response) {
                        // A null body skips saving entirely.
                        if (response != null) {
                            try {
                                // saveFile only schedules the write and returns, so this catch
                                // sees failures in scheduling; write errors are caught inside
                                // saveFile's runnable.
                                saveFile(response, filePath);
                            } catch (Exception e) {
                                Log.d("KEY_ERROR", "UNABLE TO DOWNLOAD FILE");
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissed first, so the spinner never stays up after a failed request.
                progressDialog.dismiss();
                // Every listed error subtype is handled the same way, by printing its stack trace.
                // An unlisted subtype prints nothing, and in all cases one toast follows.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    error.printStackTrace();

                } else if (error instanceof AuthFailureError) {
                    error.printStackTrace();
                } else if (error instanceof ServerError) {
                    error.printStackTrace();
                } else if (error instanceof NetworkError) {
                    error.printStackTrace();
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                }
                Toast.makeText(mcontext, "Download failed.", Toast.LENGTH_LONG).show();
            }
        }, null);
        // Builds the request queue on the first download and reuses it for every later click.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mcontext, new HurlStack());
        }
        // Volley runs the request off the main thread and, by default, delivers both listeners on
        // the main thread.
        mRequestQueue.add(request);
    }

    /**
     * Writes the downloaded bytes to the fixed folder under the name held in selectedFileName. It
     * then dismisses the spinner, shows a toast and opens the bottom sheet, and the FileURL
     * argument does not choose the file name.
     */
    public void saveFile(final byte[] response, final String FileURL) {
        // A Handler made with no arguments is tied to the calling thread's Looper. When called
        // from the Volley listener, that is the main thread.
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                // The new thread only posts this runnable back, so the folder creation, the file
                // write and the dialog calls all run on the handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            File f = new File(Environment.getExternalStorageDirectory() + "/" + "SALESGEINE");
                            if (!f.exists()) {
                                // mkdirs also creates any missing parent directories; its result
                                // is not checked, and a failure surfaces later as an IOException
                                // when the stream opens.
                                f.mkdirs();
                            }
                            downloadFile = new File(f, selectedFileName);
                            // Rejects names that resolve outside the folder, for example
                            // "../a.pdf", by throwing an IOException. That goes to the catch
                            // below, so no file is written.
                            if (!isInsideFolder(f, downloadFile)) {
                                throw new IOException("Invalid file name: " + selectedFileName);
                            }
                            // The FileOutputStream below truncates any existing file, so
                            // downloading a file of the same name again overwrites it.
                            if (!downloadFile.exists()) {
                                downloadFile.createNewFile();
                            }

                            FileOutputStream fos = new FileOutputStream(downloadFile);
                            // The finally block closes the stream even when the write fails, and
                            // that IOException then reaches the outer catch.
                            try {
                                fos.write(response);
                            } finally {
                                fos.close();
                            }
                            // The dialog is dismissed before the toast and the bottom sheet, so
                            // the sheet is not shown under the spinner.
                            progressDialog.dismiss();
                            Toast.makeText(mcontext, "Download complete.", Toast.LENGTH_LONG).show();
                            showCustomView();
                        } catch (IOException e) {
                            // On failure the spinner closes and the trace is printed, but the user
                            // sees no toast.
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        // The background thread exists only to post the runnable; it finishes right after posting.
        Thread t = new Thread(r);
        t.start();
    }

    /**
     * Compares canonical paths, which resolve ".", ".." and symbolic links. For folder /s/F, the
     * name a.pdf gives /s/F/a.pdf, which starts with "/s/F/" and passes. The name ../a.pdf gives
     * /s/a.pdf and fails, and "." resolves to /s/F itself and fails as well.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        // The trailing separator stops a sibling such as /s/F2/a.pdf from matching the prefix
        // /s/F.
        String base = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Shows a bottom sheet with Open and Cancel buttons. Open dismisses it and opens downloadFile
     * with a viewer chosen by selectedFileType, so both fields must be set before this is called.
     */
    public void showCustomView() {

        final BottomSheetDialog dialog = new BottomSheetDialog(mcontext);
        dialog.setContentView(R.layout.bottomdialog_layout); /* custom layout*/

        // The buttons can be found only after setContentView, because they come from that layout.
        Button mbtnOpen = (Button) dialog.findViewById(R.id.btn_open);
        Button mbtnCancel = (Button) dialog.findViewById(R.id.btn_cancel);


        mbtnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Unlike a name click, a pdf opened here goes to an external app through
                // ACTION_VIEW with application/pdf, not to the in-app viewer.
                if (selectedFileType.equals("pdf")) {
                    Uri path = Uri.fromFile(downloadFile);
                    Intent objIntent = null;
                    try {
                        // Uses the same split as the name click: above API 23 the path is
                        // converted through PathUtil first.
                        if (Build.VERSION.SDK_INT > 23) {
                            Uri fileUri = Uri.fromFile(new File(PathUtil.getPath(mcontext, path)));
                            objIntent = new Intent(Intent.ACTION_VIEW);
                            objIntent.setDataAndType(fileUri, "application/pdf");
                            objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else {
                            objIntent = new Intent(Intent.ACTION_VIEW);
                            objIntent.setDataAndType(path, "application/pdf");
                            objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        }

                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                    try {
                        mcontext.startActivity(objIntent);
                    } catch (ActivityNotFoundException e) {
                        // A missing pdf viewer becomes a toast rather than an uncaught exception.
                        Toast.makeText(mcontext, "No Application available to view pdf file", Toast.LENGTH_SHORT).show();
                    }


                } else if (selectedFileType.equals("doc") || selectedFileType.equals("docx")) {
                    Uri path = Uri.fromFile(downloadFile);
                    Intent objIntent = null;
                    try {
                        if (Build.VERSION.SDK_INT > 23) {
                            Uri fileUri = Uri.fromFile(new File(PathUtil.getPath(mcontext, path)));
                            objIntent = new Intent(Intent.ACTION_VIEW);
                            objIntent.setDataAndType(fileUri, "application/msword");
                            objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else {
                            objIntent = new Intent(Intent.ACTION_VIEW);
                            objIntent.setDataAndType(path, "application/msword");
                            objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        }
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    try {
                        mcontext.startActivity(objIntent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mcontext, "No Application available to view doc file", Toast.LENGTH_SHORT).show();
                    }
                } else if (selectedFileType.equals("xls") || selectedFileType.equals("xlsx")) {
                    Uri path = Uri.fromFile(downloadFile);
                    Intent objIntent = null;
                    try {
                        if (Build.VERSION.SDK_INT > 23) {
                            Uri fileUri = Uri.fromFile(new File(PathUtil.getPath(mcontext, path)));
                            objIntent = new Intent(Intent.ACTION_VIEW);
                            objIntent.setDataAndType(fileUri, "application/vnd.ms-excel");
                            objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else {
                            objIntent = new Intent(Intent.ACTION_VIEW);
                            objIntent.setDataAndType(path, "application/vnd.ms-excel");
                            objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }

                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                    try {
                        mcontext.startActivity(objIntent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mcontext, "No Application available to view excel file", Toast.LENGTH_SHORT).show();
                    }
                } else if (selectedFileType.equals("ppt") || selectedFileType.equals("pptx")) {
                    Uri path = Uri.fromFile(downloadFile);
                    Intent objIntent = null;
                    try {
                        if (Build.VERSION.SDK_INT > 23) {
                            Uri fileUri = Uri.fromFile(new File(PathUtil.getPath(mcontext, path)));
                            objIntent = new Intent(Intent.ACTION_VIEW);
                            objIntent.setDataAndType(fileUri, "application/vnd.ms-powerpoint");
                            objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else {
                            objIntent = new Intent(Intent.ACTION_VIEW);
                            objIntent.setDataAndType(path, "application/vnd.ms-powerpoint");
                            objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    try {
                        mcontext.startActivity(objIntent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mcontext, "No Application available to view ppt file", Toast.LENGTH_SHORT).show();
                    }
                } else if (selectedFileType.equals("txt")) {
                    Uri path = Uri.fromFile(downloadFile);
                    Intent objIntent = null;
                    try {
                        if (Build.VERSION.SDK_INT > 23) {
                            Uri fileUri = Uri.fromFile(new File(PathUtil.getPath(mcontext, path)));
                            objIntent = new Intent(Intent.ACTION_VIEW);
                            objIntent.setDataAndType(fileUri, "text/plain");
                            objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else {
                            objIntent = new Intent(Intent.ACTION_VIEW);
                            objIntent.setDataAndType(path, "text/plain");
                            objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    try {
                        mcontext.startActivity(objIntent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mcontext, "No Application available to view text file", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Uri path = Uri.fromFile(downloadFile);
                    Intent objIntent = null;

                    try {

                        if (Build.VERSION.SDK_INT > 23) {
                            Uri fileUri = Uri.fromFile(new File(PathUtil.getPath(mcontext, path)));
                            objIntent = new Intent(Intent.ACTION_VIEW);
                            objIntent.setDataAndType(fileUri, "*/*");
                            objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else {
                            objIntent = new Intent(Intent.ACTION_VIEW);
                            objIntent.setDataAndType(path, "*/*");
                            objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        }
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                    try {
                        mcontext.startActivity(objIntent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mcontext, "No Application available to view file", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });


        // Cancel only closes the sheet; the downloaded file stays on disk.
        mbtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();


    }

    /**
     * Counts only listName, so the other two lists need at least as many entries, or binding
     * throws an IndexOutOfBoundsException.
     */
    @Override
    public int getItemCount() {
        return listName.size();
    }

    /**
     * Holds the row's views, found once per holder so that binding does not look them up again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtFileName;
        public ImageButton btnDownload, btnShare;
        public Drawable[] defaultIcons;

        public MyViewHolder(View view) {
            super(view);
            txtFileName = (TextView) view.findViewById(R.id.txt_fileName);
            // Read before any bind changes the icon, so it keeps the layout's own compound
            // drawables in left, top, right, bottom order for onBindViewHolder to restore.
            defaultIcons = txtFileName.getCompoundDrawables();
            btnDownload = (ImageButton) view.findViewById(R.id.btn_download);
            btnShare = (ImageButton) view.findViewById(R.id.btn_share);
        }

    }

    /**
     * Shares the link itself as plain text with a fixed subject, not the file contents.
     */
    private void shareIt(String path1) {
        // Encodes only spaces, so a link ending in Price List.pdf is shared ending in
        // Price%20List.pdf.
        String path = path1.replace(" ", "%20");

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String shareSubText = "SalesGeine NotificationsData";
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubText);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, path);
        // createChooser asks the user to pick a target app each time, instead of using a saved
        // default.
        mcontext.startActivity(Intent.createChooser(shareIntent, "Share via"));

    }

    public void downloadFileFromServer(String filepath, String fileName) throws MalformedURLException, IOException {
    }


    /**
     * Streams a URL into /sdcard/ under selectedFileName on a background thread, with a horizontal
     * 0 to 100 progress bar. The bar lives in the adapter's pDialog field.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        File fileStorage = new File("/sdcard/");
        File outputFile = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground, so the dialog exists
            // before any progress is published.
            pDialog = new ProgressDialog(mcontext);
            pDialog.setMessage("Downloading file. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Unlike the Volley spinner, the user can dismiss this dialog; that closes only the
            // dialog, not the running task.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        /**
         * Only f_url[0] is used. Every exception is logged, and the method returns null whether or
         * not the copy succeeded.
         */
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();

                // content length is used for the 0-100% progress
                int lenghtOfFile = conection.getContentLength();

                // mkdir creates only the last directory level.
                if (!fileStorage.exists()) {
                    fileStorage.mkdir();
                }
                // The output path is built by joining strings and must pass isInsideFolder before
                // any stream opens, so a name like ../x.bin stops here with an IOException.
                String outputFileName = "/sdcard/" + selectedFileName;
                if (!isInsideFolder(new File("/sdcard/"), new File(outputFileName))) {
                    throw new IOException("Invalid file name: " + selectedFileName);
                }
                outputFile = new File(fileStorage, outputFileName);
                // Wraps the stream in an 8192-byte buffer, while the loop below copies in
                // 1024-byte chunks.
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                OutputStream output = new FileOutputStream(outputFileName);

                byte data[] = new byte[1024];

                long total = 0;

                // Progress is total * 100 / length in long arithmetic. After 512 of 2048 bytes
                // that is 51200 / 2048 = 25, published as "25". Using a long keeps total * 100
                // from overflowing an int past about 21 MB.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                // The streams are closed only on the success path; after an exception they are
                // left to the catch below, which only logs.
                input.close();

            } catch (Exception e) {
                // Every failure is reduced to a log line, and onPostExecute still runs and
                // dismisses the dialog.
                Log.e("Error: ", e.getMessage());
            }

            return null;
        }


        // progress bar
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * Runs on the main thread after doInBackground returns, whether the copy succeeded or not.
         */
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            pDialog.dismiss();

            String imagePath = Environment.getExternalStorageDirectory().toString() + "/downloadedfile.jpg";

        }


    }

}
