/*
 * Settings screen built as a plain text list with about, more apps, feedback, acknowledgement and
 * version rows, in that order. A click handler maps each row by its position to an action. Two
 * rows open an OK-only dialog through showAlertDialog, one opens a store search for the publisher
 * with a web fallback, and one starts an email chooser. The version row does nothing, and the
 * action-bar up arrow simply finishes the activity.
 */
package com.ixnonor.photoeditor;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import zalverio.farhad.mediaeditor.R;

import java.util.ArrayList;

public class SettingsActivity extends ActionBarActivity {
    private ListView settingsListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        settingsListView = (ListView) findViewById(R.id.settingsListView);
        // Row order here fixes the positions tested in the click handler; inserting or reordering
        // a row shifts every action after it.
        ArrayList<String> array_list = new ArrayList<>();
        array_list.add(getResources().getString(R.string.settings_about));
        array_list.add(getResources().getString(R.string.settings_more));
        array_list.add(getResources().getString(R.string.settings_feedback));
        array_list.add(getResources().getString(R.string.settings_acknowledgement));
        // The version suffix is a literal repeated in the about dialog and the mail subject, so
        // all three must change together.
        array_list.add(getResources().getString(R.string.app_name) + " v3.0");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, array_list);
        settingsListView.setAdapter(adapter);

        settingsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    showAlertDialog(getResources().getString(R.string.settings_about), getResources().getString(R.string.app_name) + " v3.0" + getResources().getString(R.string.settings_about_details));
                } else if (position == 1) {
                    // The market scheme needs an installed store app; when none handles it,
                    // startActivity throws ActivityNotFoundException and the same search is opened
                    // as a web URL instead.
                    Uri uri = Uri.parse("market://search?q=pub:ExampleStudio");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // These flags keep the store screen out of this app's history and open it as a
                    // separate task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:ExampleStudio")));
                    }
                } else if (position == 2) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    String[] reciepients = new String[]{"feedback@mail.example"};
                    intent.putExtra(Intent.EXTRA_EMAIL, reciepients);
                    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " v3.0");
                    // The message/rfc822 type limits the chooser to apps that handle email
                    // messages.
                    intent.setType("message/rfc822");
                    startActivity(Intent.createChooser(intent, "Send Mail"));
                } else if (position == 3) {
                    showAlertDialog(getResources().getString(R.string.settings_acknowledgement), getResources().getString(R.string.text_acknowledgement));
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Reports the up arrow as handled after finishing; every other item gets the superclass
        // result.
        switch (item.getItemId()) {
            case android.R.id.home:
                // proceed to previous page
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void showAlertDialog(String title, String msg) {
        // Builds a dark device-default dialog whose only button dismisses it; closing it triggers
        // nothing else.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.alert_ok_text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
