/*
 * Shows the about screen with a tinted action bar and an up arrow, and hands taps to outside apps:
 * the mail image opens a chooser for a prefilled message, and the credit text opens a web page.
 */
package zalverio.farhad.mediaeditor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AboutActivity extends ActionBarActivity {
    ImageView send_email ;
    private TextView powered_by ;

    @Override
    protected void onCreate(Bundle saveIns) {
        super.onCreate(saveIns);
        setContentView(R.layout.activity_about);
        // parseColor turns the hex string into an opaque color and throws IllegalArgumentException
        // if the string is malformed.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color
                .parseColor("#2C5197")));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true) ;
        send_email = (ImageView)findViewById(R.id.send_email) ;
        powered_by = (TextView)findViewById(R.id.powered_by) ;
        send_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                String[] reciepients = {"developer@mail.example"};
                intent.putExtra(Intent.EXTRA_EMAIL, reciepients);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Media Editor v1.0");
                intent.putExtra(Intent.EXTRA_CC, "ghi");
                intent.setType("message/rfc822"); // put the type of email
                // The chooser lists every app that handles the message/rfc822 type set above, so
                // the user picks the mail app.
                startActivity(Intent.createChooser(intent, "Send Mail"));
            }
        }) ;
        powered_by.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // An http URI with ACTION_VIEW goes to whichever app handles web links;
                // startActivity throws ActivityNotFoundException if no app does.
                Intent i = new Intent(android.content.Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://publisher.example"));
                startActivity(i);
            }
        });
    }
}
