/*
 * Runs a scored quiz screen: the JSON string in the "data" intent extra is parsed into a
 * PromotionModel, each of its questions becomes a four-option single-choice Question, and every
 * Question gets an empty UserAnswer in a map keyed by question id. The current index selects the
 * question that showQuestion renders; a fresh OptionAdapter per question writes taps back into
 * that question's UserAnswer. Next only advances once the current answer is correct, and Submit
 * appears only on the last question. Submitting stops the Handler-driven clock, sums the scores,
 * shows a result dialog and posts the score to the server or restarts the quiz.
 */
package com.zd.kuntaibao.ui.answer;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.adapter.OptionAdapter;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.ui.answer.model.Option;
import com.zd.kuntaibao.ui.answer.model.PromotionModel;
import com.zd.kuntaibao.ui.answer.model.Question;
import com.zd.kuntaibao.ui.answer.model.UserAnswer;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AnswerActivity extends BaseActivity {

    /**
     * Built once in createSampleQuestions; index order is display order.
     */
    private List<Question> questions;
    /**
     * One UserAnswer per question id, recreated empty on restart; lookups by id assume every
     * question has an entry.
     */
    private Map<Integer, UserAnswer> userAnswers;
    private int currentQuestionIndex = 0;
    /**
     * Checked by the timer runnable so it stops rescheduling itself once the quiz is submitted.
     */
    private boolean isQuizFinished = false;
    private Handler timerHandler;
    private Runnable timerRunnable;
    /**
     * Wall-clock start used both for the on-screen clock and for the seconds reported on submit;
     * restartQuiz does not reset it.
     */
    private long startTime;

    // UI组件
    private TextView tvTimer;
    private TextView tvProgress;
    private TextView tvQuestionType;
    private TextView tvQuestionNumber;
    private TextView tvQuestionContent;
    private TextView tvExplanation;
    private RecyclerView rvOptions;
    private LinearLayout layoutExplanation;
    private Button btnPrev;
    private Button btnNext;
    private Button btnSubmit;

    private OptionAdapter optionAdapter;

    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.topLin)
    LinearLayout topLin;
    @BindView(R.id.titleTxt)
    TextView titleTxt;

    @Override
    protected void initData() {
        // Pads the top bar by the status bar height so its content sits below the status bar.
        topLin.setPadding(0, getStatusBarHeight(), 0, 0);
        initViews();
        // Must run after initViews and before showQuestion/startTimer: it fills questions and
        // userAnswers and creates timerHandler, which those calls use.
        initData1();
        setupOptionsRecyclerView();
        showQuestion(currentQuestionIndex);
        startTimer();
    }

    private void initViews() {
        tvTimer = findViewById(R.id.tvTimer);
        tvProgress = findViewById(R.id.tvProgress);
        tvQuestionType = findViewById(R.id.tvQuestionType);
        tvQuestionNumber = findViewById(R.id.tvQuestionNumber);
        tvQuestionContent = findViewById(R.id.tvQuestionContent);
        tvExplanation = findViewById(R.id.tvExplanation);
        rvOptions = findViewById(R.id.rvOptions);
        layoutExplanation = findViewById(R.id.layoutExplanation);
        btnPrev = findViewById(R.id.btnPrev);
        btnNext = findViewById(R.id.btnNext);
        btnSubmit = findViewById(R.id.btnSubmit);

        btnPrev.setOnClickListener(v -> showPreviousQuestion());
        btnNext.setOnClickListener(v -> showNextQuestion());
        btnSubmit.setOnClickListener(v -> submitQuiz());

        rvOptions.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData1() {
        // 初始化题目数据
        questions = createSampleQuestions();
        userAnswers = new HashMap<>();

        // 初始化用户答案
        for (Question question : questions) {
            UserAnswer answer = new UserAnswer();
            answer.setQuestionId(question.getId());
            userAnswers.put(question.getId(), answer);
        }

        timerHandler = new Handler();
        startTime = System.currentTimeMillis();
    }


    /**
     * Installs a placeholder adapter with no options; showQuestion replaces it, together with its
     * listener, for each question.
     */
    private void setupOptionsRecyclerView() {
        optionAdapter = new OptionAdapter(this, new ArrayList<>(), "");
        rvOptions.setAdapter(optionAdapter);

        optionAdapter.setOnOptionSelectListener(optionIndex -> {
            Question question = questions.get(currentQuestionIndex);
            UserAnswer userAnswer = userAnswers.get(question.getId());

            // Single and true/false questions replace the selection with the tapped option, so at
            // most one index is ever selected.
            if ("single".equals(question.getType()) || "true_false".equals(question.getType())) {
                userAnswer.clearOptions();
                userAnswer.addOption(optionIndex);
                userAnswer.setAnswered(true);
            } else if ("multiple".equals(question.getType())) {
                // Multiple-choice taps toggle the option, and the question counts as answered only
                // while at least one option stays selected.
                if (userAnswer.getSelectedOptions().contains(optionIndex)) {
                    userAnswer.removeOption(optionIndex);
                } else {
                    userAnswer.addOption(optionIndex);
                }
                userAnswer.setAnswered(!userAnswer.getSelectedOptions().isEmpty());
            }

            optionAdapter.setSelectedOptions(userAnswer.getSelectedOptions());
        });
    }

    /**
     * Out-of-range indexes are ignored, so the callers' boundary checks are backed by a silent
     * no-op here.
     */
    private void showQuestion(int index) {
        if (index < 0 || index >= questions.size()) return;

        currentQuestionIndex = index;
        Question question = questions.get(index);
        UserAnswer userAnswer = userAnswers.get(question.getId());

        // 更新题目信息
        updateBasicInfo(question);

        // 更新选项适配器
        optionAdapter = new OptionAdapter(
                this,
                question.getOptions(),
                question.getType()
        );
        // Restores any earlier selection, so returning to a question shows what was picked before.
        optionAdapter.setSelectedOptions(userAnswer.getSelectedOptions());
        // 在showQuestion方法中添加监听器设置
        optionAdapter.setOnOptionSelectListener(optionIndex -> {
            // Reads currentQuestionIndex at tap time rather than capturing the question, so the
            // lookup always targets the question on screen.
            Question q = questions.get(currentQuestionIndex);
            UserAnswer ua = userAnswers.get(q.getId());

            if ("single".equals(q.getType()) || "true_false".equals(q.getType())) {
                ua.clearOptions();
                ua.addOption(optionIndex);
                ua.setAnswered(true);
            } else if ("multiple".equals(q.getType())) {
                if (ua.getSelectedOptions().contains(optionIndex)) {
                    ua.removeOption(optionIndex);
                } else {
                    ua.addOption(optionIndex);
                }
                ua.setAnswered(!ua.getSelectedOptions().isEmpty());
            }

            optionAdapter.setSelectedOptions(ua.getSelectedOptions());
        });

        // Swapping the adapter redraws the option list with the new question's options.
        rvOptions.setAdapter(optionAdapter);

        // 更新按钮状态
        updateButtonStates();

        // 隐藏解析区域
        layoutExplanation.setVisibility(View.GONE);
    }

    private void updateBasicInfo(Question question) {
        // Shown 1-based: index 2 of 10 questions reads "3/10".
        tvProgress.setText(String.format("%d/%d", currentQuestionIndex + 1, questions.size()));
        tvQuestionNumber.setText(String.format("第%d题", currentQuestionIndex + 1));
        tvQuestionContent.setText(question.getQuestion());
        // 设置题型文本
        String questionTypeText = getQuestionTypeText(question.getType());
        tvQuestionType.setText(questionTypeText);

        // 更新解析
        if (question.getExplanation() != null) {
            tvExplanation.setText(question.getExplanation());
        }
    }

    /**
     * Maps the internal type keys used throughout this class to their display labels; any other
     * key gets the unknown-type label.
     */
    private String getQuestionTypeText(String questionType) {
        switch (questionType) {
            case "single":
                return "单选题";
            case "multiple":
                return "多选题";
            case "true_false":
                return "判断题";
            default:
                return "未知题型";
        }
    }

    private void updateButtonStates() {
        // 上一题按钮状态
        btnPrev.setEnabled(currentQuestionIndex > 0);
        btnPrev.setAlpha(currentQuestionIndex > 0 ? 1f : 0.5f);

        // 下一题按钮状态
        boolean hasNext = currentQuestionIndex < questions.size() - 1;
        btnNext.setEnabled(hasNext);
        btnNext.setAlpha(hasNext ? 1f : 0.5f);

        // 提交按钮状态 - 只在最后一题显示
        btnSubmit.setVisibility(hasNext ? View.GONE : View.VISIBLE);
    }

    private void showPreviousQuestion() {
        if (currentQuestionIndex > 0) {
            showQuestion(currentQuestionIndex - 1);
        }
    }

    /**
     * Acts as a gate: the user cannot move forward until the current question is answered
     * correctly, and a toast is shown otherwise.
     */
    private void showNextQuestion() {
        Question question = questions.get(currentQuestionIndex);
        UserAnswer userAnswer = userAnswers.get(question.getId());
        if (!isAnswerCorrect(question, userAnswer)) {
            showToast("请选择正确答案");
            return;
        } else
            // 下一题
            if (currentQuestionIndex < questions.size() - 1) {
                showQuestion(currentQuestionIndex + 1);
            }
    }

    private void autoNextQuestion() {
        // Waits 500 ms and then goes through showNextQuestion, so the same correctness gate still
        // applies.
        new Handler().postDelayed(() -> {
            if (currentQuestionIndex < questions.size() - 1) {
                showNextQuestion();
            }
        }, 500);
    }

    /**
     * The timer is stopped and the quiz is marked finished before the result check in
     * showQuizResult, which can still reject the submission with a toast.
     */
    private void submitQuiz() {
        isQuizFinished = true;
        stopTimer();

        int score = calculateScore();
        // Integer division drops milliseconds: 125430 ms elapsed gives 125 seconds.
        long timeUsed = (System.currentTimeMillis() - startTime) / 1000;
        showQuizResult(score, (int) timeUsed);
    }

    /**
     * Adds the score of each question whose current answer is correct; unanswered or wrong
     * questions add nothing.
     */
    private int calculateScore() {
        int score = 0;
        for (Question question : questions) {
            UserAnswer userAnswer = userAnswers.get(question.getId());
            if (isAnswerCorrect(question, userAnswer)) {
                score += question.getScore();
            }
        }
        return score;
    }

    private boolean isAnswerCorrect(Question question, UserAnswer userAnswer) {
        // Unanswered questions are never correct, whatever the correct-answer value.
        if (!userAnswer.isAnswered()) {
            return false;
        }

        switch (question.getType()) {
            case "single":

                // For single choice, the correct answer is one option index (0-3 from
                // createSampleQuestions) that must be among the selected options.
                return userAnswer.getSelectedOptions()
                        .contains(question.getCorrectAnswer());

            case "multiple":
                // For multiple choice, the correct answer is read as a bit mask over option
                // positions: 5 (binary 101) with four options means {0, 2}, and the selection must
                // match that set exactly.
                Set<Integer> correctOptions = new HashSet<>();
                for (int i = 0; i < question.getOptions().size(); i++) {
                    if ((question.getCorrectAnswer() & (1 << i)) != 0) {
                        correctOptions.add(i);
                    }
                }
                return userAnswer.getSelectedOptions().equals(correctOptions);

            case "true_false":
                return userAnswer.getSelectedOptions()
                        .contains(question.getCorrectAnswer());

            default:
                return false;
        }
    }

    private void showQuizResult(int score, int timeUsed) {
        // Rechecks only the question on screen, which is the last one because Submit is shown only
        // there.
        Question question = questions.get(currentQuestionIndex);
        UserAnswer userAnswer = userAnswers.get(question.getId());
        if (!isAnswerCorrect(question, userAnswer)) {
            showToast("请选择正确答案");
            return;
        } else
            // 显示正确答案
            optionAdapter.setShowAnswer(true);
        optionAdapter.notifyDataSetChanged();
        // 禁用选项点击
        optionAdapter.setOnOptionSelectListener(null);

        // Not cancelable, so the user must either confirm (upload the score) or restart.
        new AlertDialog.Builder(this)
                .setTitle("答题完成")
                .setMessage(String.format("得分: %s\n用时: %d秒", score, timeUsed))
                .setPositiveButton("确定", (dialog, which) -> {
                    showAnswerAnalysis(score);
                })
                .setNegativeButton("重新答题", (dialog, which) -> {
                    restartQuiz();
                })
                .setCancelable(false)
                .show();
    }

    private void showAnswerAnalysis(int score) {
        // Shows the loading indicator; both onNext and onError dismiss it.
        showLoading(false);
        ApiRetrofit.getApiService().archives(score)
                .compose(setThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel value) {
                        dismissLoading();
                        // Code 0 means the score was accepted: the screen moves on to
                        // certification and closes itself; other codes are handed to
                        // LandingoverdueUtil.verification.
                        if (value.getCode() == 0) {
                            toGo(CertificationActivity.class);
                            finish();
                        } else {
                            LandingoverdueUtil.verification(value, AnswerActivity.this, AnswerActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        String message = e.getMessage();
                        // Errors whose message mentions "hostname" show a generic network-error
                        // text; any other message is shown as is.
                        ToastUtil.show(message != null && message.contains("hostname") ? "网络错误" : message);
                    }
                });

    }

    /**
     * Clears all answers and goes back to the first question; startTime is kept, so the clock
     * continues from the original start.
     */
    private void restartQuiz() {
        // 重置状态
        currentQuestionIndex = 0;
        isQuizFinished = false;

        // 重置答案
        userAnswers.clear();
        for (Question question : questions) {
            UserAnswer answer = new UserAnswer();
            answer.setQuestionId(question.getId());
            userAnswers.put(question.getId(), answer);
        }

        // 重新开始
        showQuestion(0);
        startTimer();
    }

    private void startTimer() {
        // Each tick redraws the clock and posts itself again one second later, until
        // isQuizFinished is true.
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isQuizFinished) {
                    long currentTime = System.currentTimeMillis();
                    long elapsedTime = currentTime - startTime;
                    updateTimerText(elapsedTime);
                    timerHandler.postDelayed(this, 1000);
                }
            }
        };
        // The first update comes one second after start, so the clock text is unchanged until
        // then.
        timerHandler.postDelayed(timerRunnable, 1000);
    }

    private void stopTimer() {
        // Removes only the pending runnable created by the latest startTimer call.
        if (timerHandler != null && timerRunnable != null) {
            timerHandler.removeCallbacks(timerRunnable);
        }
    }

    private void updateTimerText(long elapsedTime) {
        // For example, 125430 ms becomes 125 s, which is 2 min 5 s and is shown as "02:05".
        long seconds = elapsedTime / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        String timeText = String.format("%02d:%02d", minutes, seconds);
        tvTimer.setText(timeText);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending tick so it is not run after the activity is destroyed.
        stopTimer();
    }

    private List<Question> createSampleQuestions() {
        // Parses the intent extra and also sets the title to the passing score, so titleTxt must
        // already be bound when this runs.
        PromotionModel obj = GsonUtil.GsonToBean(getIntent().getStringExtra("data"), PromotionModel.class);
        titleTxt.setText("分数到达" + obj.getPaperPassingScore() + "可获得领取资格");
        List<Question> questions = new ArrayList<>();
        // 单选题
        for (int i = 0; i < obj.getQuestions().size(); i++) {
            // The first answer letter A-D maps to option index 0-3; any other letter leaves -1,
            // which matches none of the options built below.
            int ret = -1;
            //0 A 1 B 2 C 3 D
            if (obj.getQuestions().get(i).getAnswer().get(0).equals("A")) {
                ret = 0;
            } else if (obj.getQuestions().get(i).getAnswer().get(0).equals("B")) {
                ret = 1;
            } else if (obj.getQuestions().get(i).getAnswer().get(0).equals("C")) {
                ret = 2;
            } else if (obj.getQuestions().get(i).getAnswer().get(0).equals("D")) {
                ret = 3;
            }
            // Every question is built as single choice with a 1-based id, which keys userAnswers;
            // option flags mark the one matching ret as correct.
            Question question = new Question(i + 1, "single", obj.getQuestions().get(i).getTitle(), obj.getQuestions().get(i).getScore(), Arrays.asList(
                    new Option(0, obj.getQuestions().get(i).getOptions().getA(), (ret == 0) ? true : false),
                    new Option(1, obj.getQuestions().get(i).getOptions().getB(), (ret == 1) ? true : false),
                    new Option(2, obj.getQuestions().get(i).getOptions().getC(), (ret == 2) ? true : false),
                    new Option(3, obj.getQuestions().get(i).getOptions().getD(), (ret == 3) ? true : false)
            ));
            question.setCorrectAnswer(ret);
            question.setExplanation("");
            questions.add(question);
        }

        return questions;
    }

    @Override
    protected void initView() {
        // The back arrow closes the screen without submitting.
        returnImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }
}
