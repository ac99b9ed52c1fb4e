/*
 * Takes a subject and a message from two text fields and, when the button is tapped, hands them to
 * an email app through a chooser. An empty message shows a prompt instead.
 */
package com.sollazo.nbascore.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sollazo.nbascore.R;

public class ContactUsActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        final EditText contentEdit = findViewById(R.id.et_content_msg);
        final EditText subjectEdit = findViewById(R.id.et_subject_msg);
        Button button = findViewById(R.id.btn_snd_msg);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEdit.getText().toString().trim();
                // The fixed prefix is added even when the subject field is blank, so the email
                // subject is never empty.
                String subject = "From NBA App: "+ subjectEdit.getText().toString().trim();

                // The content was trimmed first, so a message of only spaces or newlines counts as
                // empty and falls to the prompt branch.
                if(!content.equals("")){
                    Intent email = new Intent(Intent.ACTION_SEND);
                    // The "message/rfc822" type limits the chooser to apps that handle email
                    // messages.
                    email.setType("message/rfc822");
                    email.putExtra(Intent.EXTRA_EMAIL , new String[] {"contact@mail.example"});
                    //put the Subject in the intent//

                    email.putExtra(Intent.EXTRA_SUBJECT, subject);

                    //put the message in the intent//
                    email.putExtra(Intent.EXTRA_TEXT, content + "\n from NBA app");
                    // If no app accepts the send intent, startActivity throws
                    // ActivityNotFoundException. The catch turns that into a short toast.
                    try {
                        //start email intent//
                        startActivity(Intent.createChooser(email, "send mail"));

                    }
                    catch (ActivityNotFoundException e) {
                        Toast.makeText(ContactUsActivity.this, "There is no email apps on your device." , Toast.LENGTH_SHORT).show();
                    }
                }else if (content.equals("")){
                    Toast.makeText(ContactUsActivity.this, "Please write your message.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
