/*
 * Lists the .vcf files in the public Download/VCF folder and lets the user open, share or delete
 * each one. onCreate calls load_from_dir, which fills the list and builds a FilesAdapter over that
 * same ArrayList. getView wires each row to openVcfFile, and its more button to showPopupMenu,
 * whose items pass the file's absolute path and row position to delete_files or share_file. The
 * root field is set by load_from_dir and read by getView, so the folder must be loaded before any
 * row is drawn.
 */
package com.torretor.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyFiles extends BaseActivity {
    ListView lv;
    FilesAdapter adapter;
    /**
     * Folder scanned by load_from_dir; getView resolves each row's name against it, so it must be
     * set before the adapter draws rows.
     */
    File root;
    File newFile;
    TextView no_data;

    /**
     * Holds file names only, not paths; the adapter holds this same ArrayList, so removing an
     * entry here removes the row once the adapter is notified.
     */
    ArrayList<String> list = new ArrayList<String>();
    /**
     * Reused by share_file, which clears it each time so the share carries exactly one URI.
     */
    ArrayList<Uri> fileUriArray = new ArrayList<Uri>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_files);
        settitle("My Files");
        lv = findViewById(R.id.list_item);
        no_data = findViewById(R.id.no_data);
        load_from_dir();


    }

    void load_from_dir(){
        // Clearing first keeps a reload from appending duplicate names.
        list.clear();

        try {
            // Collect the exported .vcf files from Download/VCF, where VCFExporter writes them
            root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VCF");
            // If the folder does not exist, listFiles returns null and this loop throws; the empty
            // catch below swallows it, leaving the list empty so the empty-state text is shown.
            for (File file : root.listFiles()) {
                // A substring match, so any name containing .vcf anywhere is listed, not only
                // names ending in it.
                if (file.getName().contains(".vcf")) {
                    list.add(file.getName());
                }
            }

        } catch (Exception e) {

        }

        // Show the empty-state text only when there are no files
        if (list.size() > 0){
            no_data.setVisibility(View.GONE);

        }
        else{
            no_data.setVisibility(View.VISIBLE);

        }


        adapter = new FilesAdapter(this,list);
        lv.setAdapter(adapter);




    }


    /**
     * file is the absolute path built in getView and position is the row index; the row is removed
     * only when the file exists and the delete succeeds, otherwise the list and screen stay as
     * they were.
     */
    void delete_files(String file, int position){
        // Delete the file
        File delete_file = new File(file);
        if (delete_file.exists()) {
            if (delete_file.delete()) {
                // Remove the file from arraylist
                list.remove(position);

                // Notify arrayadapter
                adapter.notifyDataSetChanged();

            }
        }


    }

    void share_file( String filename){
        fileUriArray.clear();


        // Instantiate global file object
        newFile = new File(filename);

        // The authority must match a FileProvider declared by the app, and the file must lie under
        // one of that provider's configured paths, or getUriForFile throws
        // IllegalArgumentException.
        Uri fileNameUri = FileProvider.getUriForFile(MyFiles.this, "com.torretor.app", newFile);

        fileUriArray.add(fileNameUri);


         final Intent multipleShareIntent = new Intent();
        // Sends a one-element list of streams; the chooser lets the user pick the receiving app
        // and is titled with the app name.
        multipleShareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        multipleShareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUriArray);
        multipleShareIntent.setType("text/x-vcard");
        multipleShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // grant permissions to the external apps
        startActivity(Intent.createChooser(multipleShareIntent, getResources().getText(R.string.app_name)));



    }


    /**
     * item is the file's absolute path and position its row index, both captured for the menu
     * callback; any menu id other than Delete or Share returns false so the click is not consumed.
     */
    private void showPopupMenu(View anchorView, final String item, final int position) {
        PopupMenu popupMenu = new PopupMenu(this, anchorView);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item1) {
                int itemId = item1.getItemId();
                if (itemId == R.id.Delete) {
                    delete_files(item, position);
                    return true;
                }
                if (itemId == R.id.Share) {
                    share_file(item);
                    return true;
                }
                return false;
            }
        });

        popupMenu.show();
    }

    /**
     * Rows are indexed by position into the activity's list; getItem and getItemId both return the
     * position itself.
     */
    private class FilesAdapter extends BaseAdapter {
        Context ctx;
        LayoutInflater inflater;
        ArrayList<String> list;

        public FilesAdapter(MyFiles activity, ArrayList<String> arr) {
            list = arr;
            ctx = activity;
            inflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            // A fresh row is inflated on every call; the recycled view passed in is not reused.
            view = inflater.inflate(R.layout.savedcodesbarcode, null);

            TextView names= view.findViewById(R.id.file_names);
            TextView dt= view.findViewById(R.id.date_time);
            names.setText(list.get(position));
            // The folder that load_from_dir read.
            File file = new File(root, list.get(position));

            // Open the popup menu from the more button
            Button more = view.findViewById(R.id.more_icon);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the full path, which delete_files and share_file need, and the
                    // position captured when this row was bound; notifyDataSetChanged after a
                    // delete rebinds rows so later positions stay current.
                    showPopupMenu(v, file.toString(), position);
                }

            });
            if (file.exists()) {
                // File exists, proceed with retrieving the last modified date
                long lastModified = file.lastModified();
                Date date = new Date(lastModified);

                // Format the date using SimpleDateFormat
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm a");
                String formattedDate = sdf.format(date);

                // Set the formatted date to the dt TextView
                dt.setText(formattedDate);
            } else {
                // File does not exist, leave the date empty
                dt.setText("");
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openVcfFile(file.toString());
                }
            });

            return view;
        }
    }

    /**
     * Hands one .vcf to another app as a content URI with read permission; if no app can start,
     * for example none handles text/x-vcard, the exception is printed and the screen stays as it
     * is.
     */
    public void openVcfFile(String filePath) {
        File vcfFile = new File(filePath);
        if (vcfFile.exists()) {
            Uri fileUri = FileProvider.getUriForFile(
                    MyFiles.this,
                    "com.torretor.app",
                    vcfFile
            );

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(fileUri, "text/x-vcard"); // VCF file type
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("VCF file does not exist.");
        }
    }

}
