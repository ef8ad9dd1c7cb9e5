/*
 * Builds a compose screen inside the inherited middle layout, in one of two modes chosen by intent
 * booleans. E-mail mode prefills the subject and body with one day's debit, credit, extra and
 * total figures. Feedback mode locks the recipient field to a preset address and only sets hints.
 * On send, the three trimmed fields are checked in turn. When all three have text, an ACTION_SEND
 * intent goes to a chooser and the screen closes.
 */
package com.galrabex.dtm;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galrabex.dtm.dao.CreditDao;
import com.galrabex.dtm.dao.DebitDao;
import com.galrabex.dtm.dao.ExtraDao;
import com.galrabex.dtm.dao.TotalDao;

import java.util.Vector;

public class FeedbackActivity extends BaseActivity {

	boolean isEmail = false, isFeedback = false;

	LinearLayout llFeedback;
	EditText etTo, etSubject, etMessege;
	Button btnSend;

	Vector<DebitDao> vecDebitDao;
	Vector<CreditDao> vecCreditDao;
	Vector<ExtraDao> vecExtraDao;
	Vector<TotalDao> vecTotalDao;

	@Override
	public void initialize() {

		llFeedback = (LinearLayout) inflater.inflate(R.layout.feeback, null);
		llMiddle.addView(llFeedback, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		
		tvHeader.setText("SEND FEEDBACK");
		
		etTo = (EditText) llFeedback.findViewById(R.id.etTo);
		etSubject = (EditText) llFeedback.findViewById(R.id.etSubject);
		etMessege = (EditText) llFeedback.findViewById(R.id.etMessege);
		btnSend = (Button) llFeedback.findViewById(R.id.btnSend);

		// When neither flag is true, neither branch below runs, so the header stays "SEND
		// FEEDBACK" and no field is prefilled.
		isEmail = getIntent().getExtras().getBoolean("isEmail");
		isFeedback = getIntent().getExtras().getBoolean("isFeedback");

		// A missing extra yields null, and string concatenation turns it into the text "null" in
		// the e-mail body.
		String debit = (String) getIntent().getSerializableExtra("debit");
		String credit = (String) getIntent().getSerializableExtra("credit");
		String extra = (String) getIntent().getSerializableExtra("extra");
		String total = (String) getIntent().getSerializableExtra("total");
		String date = (String) getIntent().getSerializableExtra("date");

		if (isEmail) {
			tvHeader.setText("SEND E-MAIL");
			etTo.setEnabled(true);
			etSubject.setText("Transaction Detail of Date " + date);
			// With debit "100" and credit "50" the body reads "Debit Amount : 100 \n Credit Amount
			// : 50 \n ...". Every line after the first starts with a space.
			etMessege.setText("Debit Amount : " + debit + " \n " + "Credit Amount : " + credit + " \n "
					+ "Extra Amount : " + extra + " \n " + "Total Amount : " + total + "");
		} else if (isFeedback) {
			// Feedback always goes to the fixed app address
			etTo.setEnabled(false);
			etTo.setText("contact@mail.example");
			etSubject.setHint("Feedback");
			etMessege.setHint("Thanks for visit...");
		}

		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String to, subject, message;

				to = etTo.getText().toString().trim();
				subject = etSubject.getText().toString().trim();
				message = etMessege.getText().toString().trim();

				// Only the first empty field, in the order to, subject, message, gets an inline
				// error.
				if ((to == null) || (to.trim().length() <= 0)) {
					etTo.setError("Enter the receipt id");
				} else if ((subject == null) || (subject.trim().length() <= 0)) {
					etSubject.setError("Enter the subject line");
				} else if ((message == null) || (message.trim().length() <= 0)) {
					etMessege.setError("Enter the messege");
				}

				// The same emptiness checks run again here. With any field empty, the user sees
				// both the inline error and the alert.
				if ((to != null) && (to.trim().length() > 0) && (subject != null) && (subject.trim().length() > 0)
						&& (message != null) && (message.trim().length() > 0)) {

					Intent email = new Intent(Intent.ACTION_SEND);

					email.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
					email.putExtra(Intent.EXTRA_SUBJECT, subject);
					email.putExtra(Intent.EXTRA_TEXT, message);
					// The rfc822 type limits the chooser to apps that handle e-mail.
					email.setType("message/rfc822");

					FeedbackActivity.this.startActivity(Intent.createChooser(email, "Choose an E-mail client :"));

					// The screen closes right after the chooser opens, so going back does not
					// return to the filled form.
					finish();

				} else {
					showAlert("Please fill all fields.");
				}

			}
		});

	}
}
