/*
 * Tests the question-and-answer flow end to end against the replacement server. One user sends a
 * question with answers from the Say Hi screen, and a second user answers it from the inbox tab of
 * the Ask page. The asker then finds the chosen answers on the Ask page's second tab. Each step
 * signs in as the user whose view is being checked, so the signed-in account in shared preferences
 * decides which list the app loads.
 */
package com.bravitra.sugarmummy.activity;

import static com.bravitra.sugarmummy.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.bravitra.sugarmummy.Backend;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.fragment.BaseQAFragment;
import com.bravitra.sugarmummy.utils.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnswerAskActivityTest {
    /**
     * Set by askList, so the test can later refresh the same fragment that shows the inbox.
     */
    private AnswerAskActivity ask;

    @Before
    public void setUp() {
        Backend.start();
    }

    /** The Ask page's first list (its second when mine), once a row has loaded. */
    private RecyclerView askList(boolean mine) throws Exception {
        // A fresh activity is built on each call, so the list is loaded for whoever is signed in
        // at that moment.
        ask = Robolectric.buildActivity(AnswerAskActivity.class).setup().get();
        View page = ask.mFragments.get(0).getView();
        if (mine) {
            page.findViewById(R.id.tab_second).performClick();
        }
        RecyclerView list = page.findViewById(R.id.qa_recycler);
        // Rows come from a network call, so the main looper is idled until the first view holder
        // exists instead of reading the list at once.
        assertTrue(Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null));
        return list;
    }

    private static View firstRow(RecyclerView list) {
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void aQuestionSentWithSayHiIsAnsweredInTheInboxAndTheAskerSeesTheAnswer() throws Exception {
        // Taking nanoTime modulo 10^9 gives each run new names, so the users do not clash with
        // users created earlier on the same server.
        String to = "qt" + System.nanoTime() % 1000000000, from = "qf" + System.nanoTime() % 1000000000;
        Backend.user(to + "@x.com", to, "secret1");
        String fromToken = Backend.user(from + "@x.com", from, "secret1", "city", "Austin", "age", 31);
        Backend.signIn(to, "secret1");
        // The id stored by the sign-in is the target that the Say Hi screen sends the question to.
        String toId = String.valueOf(SharedPreferencesUtil.getData("userid", 0));

        Backend.signIn(from, "secret1");
        SayHiActivity hi = Robolectric.buildActivity(SayHiActivity.class, new Intent().putExtra("USERID", toId))
                .setup().get();
        ((EditText) hi.findViewById(R.id.sayhi_question)).setText("Coffee or tea?");
        ((EditText) hi.findViewById(R.id.sayhi_answer1)).setText("Coffee");
        ((EditText) hi.findViewById(R.id.sayhi_answer3)).setText("Tea");
        hi.findViewById(R.id.sayhi_send).performClick();
        assertTrue(Backend.idleUntil(hi::isFinishing));

        Backend.signIn(to, "secret1");
        RecyclerView inbox = askList(false);
        View row = firstRow(inbox);
        assertEquals("Coffee or tea?", text(row, R.id.des_test));
        assertEquals(from, text(row, R.id.name_text));
        // The detail line is built from the asker's city and age passed at sign-up ("Austin", 31).
        assertEquals("Austin , 31", text(row, R.id.detail_text));
        assertEquals(View.VISIBLE, row.findViewById(R.id.red_dot).getVisibility());
        ListView choices = row.findViewById(R.id.answer_list);
        // Only answers 1 and 3 were filled in, so the empty second answer is left out and two
        // choices remain.
        assertEquals(2, choices.getAdapter().getCount());
        assertEquals("Tea", ((RadioButton) choices.getChildAt(1).findViewById(R.id.radio_button)).getText().toString());
        // Choosing "Tea" answers the question, and the unread dot hides once the server accepts
        // the answer.
        choices.getChildAt(1).performClick();
        assertTrue(Backend.idleUntil(() -> firstRow(inbox).findViewById(R.id.red_dot).getVisibility() == View.GONE));

        // The second question is posted straight to the server as the asker; its "Beach;Hills"
        // answer string is split into two choices.
        Backend.post("question/ask", fromToken, new JSONObject().put("targetId", toId)
                .put("content", "Beach or hills?").put("answer", "Beach;Hills"));
        ((BaseQAFragment) ask.mFragments.get(0)).onRefresh();
        // The wait covers both the new item count and the laid-out choices of the new top row,
        // because the row is rebound after the refresh.
        assertTrue(Backend.idleUntil(() -> inbox.getAdapter().getItemCount() == 2
                && ((ListView) firstRow(inbox).findViewById(R.id.answer_list)).getChildCount() == 2));
        row = firstRow(inbox);
        assertEquals("Beach or hills?", text(row, R.id.des_test));
        assertEquals(View.VISIBLE, row.findViewById(R.id.red_dot).getVisibility());
        choices = row.findViewById(R.id.answer_list);
        // The choice made on the earlier question must not carry over to the new top row.
        assertFalse(((RadioButton) choices.getChildAt(1).findViewById(R.id.radio_button)).isChecked());
        choices.getChildAt(0).performClick();
        assertTrue(Backend.idleUntil(() -> firstRow(inbox).findViewById(R.id.red_dot).getVisibility() == View.GONE));

        Backend.signIn(from, "secret1");
        // The second tab lists the questions the signed-in user asked, newest first.
        RecyclerView mine = askList(true);
        assertTrue(Backend.idleUntil(() -> mine.findViewHolderForAdapterPosition(1) != null));
        // The newest question, "Beach or hills?", is at position 0, with the answer picked in the
        // inbox.
        assertEquals("Answer: Beach", text(firstRow(mine), R.id.choosed_answer));
        View first = mine.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Coffee or tea?", text(first, R.id.des_test));
        assertEquals("Answer: Tea", text(first, R.id.choosed_answer));
    }
}
