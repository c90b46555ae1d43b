/*
 * Plays the quiz from the promotion screen against the question set in the stub server's
 * `quiz_questions` table. The passing test answers each question with its stored first answer in
 * table order, so it depends on the app showing the questions in that same order. It then confirms
 * the result dialog and checks the stored score and the certificate number shown. The failing test
 * picks the first option on the first question and checks that the app stays on question 1 and
 * stores nothing.
 */
package com.zd.kuntaibao.ui.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AnswerTest extends AppTestCase {

    @Test
    public void passingTheServersQuizPostsTheScoreAndShowsTheCertificate() {
        loginAs("13800000001");
        PromotionActivity promotion = Robolectric.buildActivity(PromotionActivity.class).setup().get();
        click(promotion, R.id.startBt);
        // The start button finishes the promotion screen; the quiz is then built from the intent
        // it started.
        waitFor(promotion::isFinishing);
        AnswerActivity quiz = Robolectric.buildActivity(AnswerActivity.class, nextStarted(promotion)).setup().get();
        assertEquals("分数到达60可获得领取资格", ((TextView) quiz.findViewById(R.id.titleTxt)).getText().toString());
        RecyclerView options = quiz.findViewById(R.id.rvOptions);
        // Every question's title must match the one on screen before it is answered, so an
        // ordering mismatch fails here.
        for (JsonObject question : server.db.table("quiz_questions")) {
            assertEquals(question.get("title").getAsString(), ((TextView) quiz.findViewById(R.id.tvQuestionContent)).getText().toString());
            waitFor(() -> options.getChildCount() == 4);
            // The answer letter becomes an option index: "A" is child 0 and "C" is child 2; only
            // the first letter of the first answer is used.
            options.getChildAt(question.getAsJsonArray("answer").get(0).getAsString().charAt(0) - 'A').performClick();
            // The submit button shows only on the last question; every earlier one advances with
            // next.
            click(quiz, quiz.findViewById(R.id.btnSubmit).isShown() ? R.id.btnSubmit : R.id.btnNext);
        }
        AlertDialog result = dialog(AlertDialog.class);
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(quiz::isFinishing);
        JsonObject certificate = server.db.find("certifications", "user_id", 1);
        // Every question was answered correctly, so the stored score is the full 100.
        assertEquals(100, certificate.get("score").getAsInt());
        Intent next = nextStarted(quiz);
        CertificationActivity shown = Robolectric.buildActivity(CertificationActivity.class, next).setup().get();
        TextView number = shown.findViewById(R.id.numTxt);
        // The certificate number loads asynchronously, so it is polled until it equals the stored
        // value.
        waitFor(() -> number.getText().toString().equals(certificate.get("unique_certification").getAsString()));
    }

    @Test
    public void aWrongAnswerDoesNotAdvance() {
        loginAs("13800000001");
        PromotionActivity promotion = Robolectric.buildActivity(PromotionActivity.class).setup().get();
        click(promotion, R.id.startBt);
        waitFor(promotion::isFinishing);
        AnswerActivity quiz = Robolectric.buildActivity(AnswerActivity.class, nextStarted(promotion)).setup().get();
        RecyclerView options = quiz.findViewById(R.id.rvOptions);
        waitFor(() -> options.getChildCount() == 4);
        // The test relies on the first option being wrong for the first question in the stub data.
        options.getChildAt(0).performClick();
        click(quiz, R.id.btnNext);
        assertEquals("请选择正确答案", lastToast());
        // Still on question 1 of the 3 seeded questions.
        assertEquals("1/3", ((TextView) quiz.findViewById(R.id.tvProgress)).getText().toString());
        assertNull(server.db.find("certifications", "user_id", 1));
    }
}
