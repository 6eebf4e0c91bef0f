/*
 * Sends a question with up to four answer choices to the user given by the "USERID" extra. send
 * trims and checks the question, then joins the non-empty choices. If at least one choice exists,
 * it shows the loading dialog and calls HttpUtils.askQuestion. Both callbacks dismiss that dialog.
 * On code 0 the result is set and the screen closes. Any other code, or a network error, shows a
 * toast and keeps the typed text for another try. Back closes without setting a result.
 */
package com.bravitra.sugarmummy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.retrifit.RequestBack;
import com.bravitra.sugarmummy.utils.DialogUtils;

/**
 * Say hi: asks the user "USERID" a question with up to four answer choices. Result code 1 tells
 * the profile screen that the question was sent.
 */
public class SayHiActivity extends BaseActivity implements View.OnClickListener {

    private ImageView sayhi_back;
    private TextView sayhi_send;
    private EditText sayhi_question;
    /**
     * The four choice fields in screen order. send walks them in this order, so the joined string
     * keeps it.
     */
    private EditText[] sayhi_answers;
    /**
     * Read from the intent in initData and passed to the request unchanged, even if the extra was
     * missing.
     */
    private String USERID;

    @Override
    public int intiLayout() {
        return R.layout.activity_say_hi;
    }

    @Override
    public void initView() {
        sayhi_back = (ImageView) findViewById(R.id.sayhi_back);
        sayhi_send = (TextView) findViewById(R.id.sayhi_send);
        sayhi_question = (EditText) findViewById(R.id.sayhi_question);
        sayhi_answers = new EditText[]{
                (EditText) findViewById(R.id.sayhi_answer1),
                (EditText) findViewById(R.id.sayhi_answer2),
                (EditText) findViewById(R.id.sayhi_answer3),
                (EditText) findViewById(R.id.sayhi_answer4)};
        sayhi_back.setOnClickListener(this);
        sayhi_send.setOnClickListener(this);
    }

    @Override
    public void initData() {
        USERID = getIntent().getStringExtra("USERID");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // finish without setResult leaves the result as RESULT_CANCELED, which the caller can
            // tell apart from 1.
            case R.id.sayhi_back:
                finish();
                break;
            case R.id.sayhi_send:
                send();
                break;
        }
    }

    private void send() {
        // Trimmed, so a question of only spaces counts as empty.
        String question = sayhi_question.getText().toString().trim();
        if (question.length() == 0) {
            Toast.makeText(this, "Please input your question", Toast.LENGTH_SHORT).show();
            return;
        }
        // Choices are joined with ";", empty ones are skipped.
        String answer = "";
        // Example: the choices "Yes", "", " No " and "Maybe" become "Yes;No;Maybe". A choice of
        // only spaces is dropped after trimming.
        for (EditText et : sayhi_answers) {
            String choice = et.getText().toString().trim();
            if (choice.length() > 0) {
                answer += answer.length() == 0 ? choice : ";" + choice;
            }
        }
        if (answer.length() == 0) {
            Toast.makeText(this, "Please input at least one answer", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown only after both checks pass, so a failed check never leaves the dialog open.
        DialogUtils.showLoadingDialog(this);
        HttpUtils.askQuestion(USERID, question, answer, new RequestBack() {
            @Override
            public void success(BaseJson json) {
                DialogUtils.dismissLoadingDialog();
                if (json.getCode() == 0) {
                    // The result is set before finish so the caller receives 1 in its result
                    // callback.
                    setResult(1);
                    finish();
                } else {
                    Toast.makeText(SayHiActivity.this, json.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(String str) {
                DialogUtils.dismissLoadingDialog();
                Toast.makeText(SayHiActivity.this, "Network connection is failed!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
