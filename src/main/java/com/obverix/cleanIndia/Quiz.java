/*
 * Runs a timed multiple-choice quiz in a fragment. onCreateView shows a blocking progress dialog
 * and fetches the questions. The response is parsed into questionsArray and copied into
 * questionList as Ques objects, then startQuiz shows the head of that list. Clicking an option
 * locks the options and starts AnswerTimer, which after two seconds scores the answer and
 * highlights the correct option. It then starts NextQuestionTimer, which after one second drops
 * the head and calls startQuiz again. Once the list is empty, the score is saved to preferences
 * and a dialog offers another round or the profile screen.
 */
package com.obverix.cleanIndia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import renrivia.voteindia.json.model.Option_detail;
import renrivia.voteindia.json.model.Ques;
import renrivia.voteindia.json.model.Question;
import renrivia.voteindia.json.model.Question_detail;
import renrivia.voteindia.webservices.APIParser;
import renrivia.voteindia.webservices.CommonMethod2;
import renrivia.voteindia.webservices.WebServices;

public class Quiz extends Fragment implements View.OnClickListener {

    View view;
    TextView question;
    TextView option1;
    TextView option2;
    TextView option3;
    TextView quizPoints;
    TextView quesNo;
    RelativeLayout option1Rl;
    RelativeLayout option2Rl;
    RelativeLayout option3Rl;
    RelativeLayout mainQuiz;
    /**
     * The questions left, in order. onClick and AnswerTimer read index 0, and NextQuestionTimer
     * removes it.
     */
    List<Ques> questionList = new ArrayList<Ques>();
    /**
     * Answer text of the question on screen, compared with userAnswer ignoring case.
     */
    String correctAnswer = "";
    /**
     * Holds the text of the picked option, not its position, so two options with the same text
     * score alike.
     */
    String userAnswer = "";
    /**
     * Correct answers this round. It is reset in getReference and raised by one in AnswerTimer for
     * each match.
     */
    int userQuizPoints = 0;
    /**
     * Question number shown in quesNo. startQuiz adds one before showing each question, so the
     * first question shows 1.
     */
    int questionNumber = 0;
    /**
     * Sum written to preferences at the end. initialPoints is set to 0 in onCreateView, so this
     * equals userQuizPoints.
     */
    int finalPoints = 0;
    int initialPoints;
    /**
     * Parsed server response. It is replaced whole on success and read only by
     * createQuizQuestions.
     */
    ArrayList<Question> questionsArray = new ArrayList<Question>();
    /**
     * Kept as fields so onDestroyView can cancel whichever timer is pending.
     */
    CountDownTimer answerTimer, nextQuestionTimer;
    ProgressDialog progressDialog;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflation, lookups and the fetch all run only while attached. Otherwise the view field
        // is returned as it stands.
        if (isAdded()) {
            questionNumber = 0;
            view = inflater.inflate(R.layout.quiz, container, false);
            mainQuiz = (RelativeLayout) view.findViewById(R.id.mainQuiz);
            initialPoints = 0;
            getReference();

            // Not cancelable, so the user cannot act before questions arrive. It is dismissed in
            // createQuizQuestions, on an empty parse, or on failure.
            progressDialog = ProgressDialog.show(getActivity(), "", "Loading...");
            progressDialog.setCancelable(false);
            checkWebServices();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The feedback timers work on this view; a new view starts a new round.
        if (answerTimer != null) {
            answerTimer.cancel();
        }
        if (nextQuestionTimer != null) {
            nextQuestionTimer.cancel();
        }
    }

    public void startQuiz() {
        // All three options go back to the neutral background, which clears the picked and correct
        // highlights of the last question.
        option1Rl.setBackgroundResource(R.drawable.quiz1);
        option2Rl.setBackgroundResource(R.drawable.quiz1);
        option3Rl.setBackgroundResource(R.drawable.quiz1);


        // The list loses its head once per answered question, so this branch runs once per
        // question and the else branch ends the round.
        if (!questionList.isEmpty()) {
            questionNumber = questionNumber + 1;
            quesNo.setText("" + questionNumber);
            Ques ques = questionList.get(0);
            question.setText(ques.getQuestion());
            option1.setText(ques.getOption1());
            option2.setText(ques.getOption2());
            option3.setText(ques.getOption3());
            correctAnswer = ques.getCorrectAnswer();
            // Now enable buttons

            option1Rl.setOnClickListener (this);
            option2Rl.setOnClickListener (this);
            option3Rl.setOnClickListener(this);
        } else {
            // For example, 7 correct answers with initialPoints 0 give finalPoints 7, which is
            // stored under POINTS.
            finalPoints = userQuizPoints + initialPoints;
            CommonMethod2.addQuizPreferences(CommonMethod2.POINTS, finalPoints);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Not cancelable, so the user must pick one of the two buttons to leave it.
            builder.setCancelable(false);
            // The title shows this round's correct answers only, not finalPoints.
            builder.setTitle("Quiz Completed your got " + userQuizPoints + " points");
            builder.setInverseBackgroundForced(true);
            builder.setPositiveButton("play Again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A fresh fragment replaces this one, so the new round fetches questions again
                    // and starts with zero counters.
                    Quiz newQuiz = new Quiz();
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager
                            .beginTransaction();
                    fragmentTransaction.replace(R.id.frame_container, newQuiz);
                    fragmentTransaction.commit();
                }
            });
            builder.setNegativeButton("See Points", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(getActivity(), MyProfileActivity.class);
                    // CLEAR_TOP brings an existing MyProfileActivity forward and closes the
                    // activities above it, and the host activity is finished as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();


        }
    }


    @Override
    public void onClick(View v) {

        // Reads the head question once, and the case below picks which option's text becomes the
        // answer.
        Ques ques = questionList.get(0);
        switch (v.getId()) {
            case R.id.quiz_answer_option1:
                // Options are locked first, so a second tap during the two-second wait cannot
                // start another AnswerTimer.
                option1Rl.setClickable(false);
                option2Rl.setClickable(false);
                option3Rl.setClickable(false);
                // remember the chosen answer
                userAnswer = ques.getOption1();
                // quiz3 marks the picked option until AnswerTimer paints the correct one.
                option1Rl.setBackgroundResource(R.drawable.quiz3);
                // The interval equals the duration, so onTick does not matter and onFinish fires
                // after two seconds.
                answerTimer = new AnswerTimer(2000, 2000);
                answerTimer.start();
                break;

            case R.id.quiz_answer_option2:
                option1Rl.setClickable(false);
                option2Rl.setClickable(false);
                option3Rl.setClickable(false);
                // remember the chosen answer
                userAnswer = ques.getOption2();
                option2Rl.setBackgroundResource(R.drawable.quiz3);
                answerTimer = new AnswerTimer(2000, 2000);
                answerTimer.start();
                break;

            case R.id.quiz_answer_option3:

                option1Rl.setClickable(false);
                option2Rl.setClickable(false);
                option3Rl.setClickable(false);
                // remember the chosen answer
                userAnswer = ques.getOption3();
                option3Rl.setBackgroundResource(R.drawable.quiz3);
                answerTimer = new AnswerTimer(2000, 2000);
                answerTimer.start();
                break;

            default:
                break;
        }

    }

    public void createQuizQuestions() {

        // Each server Question is flattened into a Ques holding its text, three options and
        // answer, appended in server order.
        for (int i = 0; i < questionsArray.size(); i++) {
            Question question = questionsArray.get(i);
            Question_detail ques_detail = question.getQuestion_detail();
            Option_detail opt_detail = question.getOption_detail();

            String questionText = ques_detail.getQuestion_description();
            String option1 = opt_detail.getOption1();
            String option2 = opt_detail.getOption2();
            String option3 = opt_detail.getOption3();
            String correctAnswer = opt_detail.getAnswer();

            Ques ques = new Ques(questionText, option1, option2, option3, correctAnswer);

            questionList.add(ques);
        }
        // Dismissed only after the list is filled, because startQuiz reads its head.
        progressDialog.dismiss();
        startQuiz();
    }

    public void getReference() {
        // Counters are reset here too, so a new view starts at question zero with zero points.
        questionNumber = 0;
        userQuizPoints = 0;

        question = (TextView) view.findViewById(R.id.quiz_question_text);
        option1 = (TextView) view.findViewById(R.id.quiz_option1);
        option2 = (TextView) view.findViewById(R.id.quiz_option2);
        option3 = (TextView) view.findViewById(R.id.quiz_option3);
        quizPoints = (TextView) view.findViewById(R.id.quiz_points);
        option1Rl = (RelativeLayout) view.findViewById(R.id.quiz_answer_option1);
        option2Rl = (RelativeLayout) view.findViewById(R.id.quiz_answer_option2);
        option3Rl = (RelativeLayout) view.findViewById(R.id.quiz_answer_option3);
        quesNo = (TextView)view.findViewById(R.id.quiz_questionNo);
        try {
            quizPoints.setText("" + userQuizPoints);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkWebServices() {

        WebServices.getQuestions(new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                // The reply can arrive after the fragment is detached, and this check keeps it
                // from touching views or the activity then.
                if (isAdded()) {
                    if (response != null) {
                        questionsArray = APIParser.getQuestions(response);
                        // An empty parse only closes the dialog, leaving the screen with no
                        // question shown.
                        if (questionsArray.size() > 0) {
                            createQuizQuestions();
                        } else {
                            progressDialog.dismiss();
                            return;
                        }
                    }
                }

            }

            @Override
            public void onFailure(Throwable error,
                                  String content) {
                if (isAdded()) {
                    // On any failure the user goes back to HomeActivity with CLEAR_TOP and the
                    // host activity finishes, so nothing is retried here.
                    progressDialog.dismiss();
                    Intent backIntent = new Intent(getActivity(), HomeActivity.class);
                    Log.d("TAG", "onFailure " + content);
                    Toast.makeText(getActivity(), "Internet Connection Problem", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    return;
                }
            }

        });

    }

    /**
     * Fires once after its duration, and its ticks do nothing.
     */
    private class NextQuestionTimer extends CountDownTimer {


        public NextQuestionTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Removing the head moves the quiz forward, and startQuiz then shows the new head or
            // the results.
            questionList.remove(0);
            startQuiz();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }


    }

    /**
     * Scores the head question when it ends, and its ticks do nothing.
     */
    private class AnswerTimer extends CountDownTimer {


        public AnswerTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // check for correctAnswer
            Ques ques = questionList.get(0);
            // Matching is by text ignoring case, so correctAnswer "Delhi" and a picked "delhi"
            // earn a point.
            if (userAnswer.equalsIgnoreCase(correctAnswer)) {
                userQuizPoints = userQuizPoints + 1;
                // Each option whose text equals the answer turns quiz2. A wrong pick keeps its
                // quiz3 background beside the correct one.
                if (correctAnswer.equalsIgnoreCase(ques.getOption1()))
                    option1Rl.setBackgroundResource(R.drawable.quiz2);
                if (correctAnswer.equalsIgnoreCase(ques.getOption2()))
                    option2Rl.setBackgroundResource(R.drawable.quiz2);
                if (correctAnswer.equalsIgnoreCase(ques.getOption3()))
                    option3Rl.setBackgroundResource(R.drawable.quiz2);
            } else {
                // Highlighting is the same as in the branch above; a wrong pick only misses the
                // point.
                if (correctAnswer.equalsIgnoreCase(ques.getOption1()))
                    option1Rl.setBackgroundResource(R.drawable.quiz2);
                if (correctAnswer.equalsIgnoreCase(ques.getOption2()))
                    option2Rl.setBackgroundResource(R.drawable.quiz2);
                if (correctAnswer.equalsIgnoreCase(ques.getOption3()))
                    option3Rl.setBackgroundResource(R.drawable.quiz2);
            }
            quizPoints.setText("" + userQuizPoints);
            // Both highlights stay on screen for one more second before the next question.
            nextQuestionTimer = new NextQuestionTimer(1000, 1000);
            nextQuestionTimer.start();

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }


    }


}
