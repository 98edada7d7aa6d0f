/*
 * Caches the views of one all_in_one_list row for the FirebaseRecyclerAdapter in each quiz screen:
 * ten question texts, ten answer texts, a headline and a date, plus a LinearLayout per text that
 * the bind code shows or hides. Every lookup happens once in the constructor, so each bind only
 * sets text and visibility.
 */
package com.flipkart.quizhelp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView.ViewHolder; one instance is created per inflated row and reused as rows scroll.
 */
public class all_in_one_adapter extends RecyclerView.ViewHolder{
    public TextView q1,q2,q3,q4,q5,q6,q7,q8,q9,q10,a1,a2,a3,a4,a5,a6,a7,a8,a9,a10,headline,date;
    /**
     * Package-private, which is enough because both screens that toggle them are in this package.
     */
    LinearLayout  hide_headline,hide_date,hide_q1,hide_a1,hide_q2,hide_a2,hide_q3,hide_a3,hide_q4,hide_a4,hide_q5,hide_a5,hide_q6,hide_a6,hide_q7,hide_a7,hide_q8,hide_a8,hide_q9,hide_a9,hide_q10,hide_a10;
    /**
     * Called from onCreateViewHolder with a freshly inflated all_in_one_list view; the lookups are
     * not repeated when the holder is recycled.
     */
    public all_in_one_adapter(@NonNull View itemView) {
        super(itemView);
        // Every id must exist in all_in_one_list as a LinearLayout. A missing id leaves the field
        // null and binding then throws NullPointerException. Another view type makes the
        // assignment throw ClassCastException.
        hide_a1 = itemView.findViewById(R.id.la1);
        hide_a2  = itemView.findViewById(R.id.la2);
        hide_a3  = itemView.findViewById(R.id.la3);
        hide_a4  = itemView.findViewById(R.id.la4);
        hide_a5  = itemView.findViewById(R.id.la5);
        hide_a6  = itemView.findViewById(R.id.la6);
        hide_a7  = itemView.findViewById(R.id.la7);
        hide_a8  = itemView.findViewById(R.id.la8);
        hide_a9  = itemView.findViewById(R.id.la9);
        hide_a10  = itemView.findViewById(R.id.la10);
        // lqN feeds hide_qN just as laN feeds hide_aN above. Swapping two ids would hide or show
        // the wrong part of a card.
        hide_q1 = itemView.findViewById(R.id.lq1);
        hide_q2 = itemView.findViewById(R.id.lq2);
        hide_q3 = itemView.findViewById(R.id.lq3);
        hide_q4 = itemView.findViewById(R.id.lq4);
        hide_q5 = itemView.findViewById(R.id.lq5);
        hide_q6 = itemView.findViewById(R.id.lq6);
        hide_q7 = itemView.findViewById(R.id.lq7);
        hide_q8 = itemView.findViewById(R.id.lq8);
        hide_q9 = itemView.findViewById(R.id.lq9);
        hide_q10 = itemView.findViewById(R.id.lq10);
        hide_headline = itemView.findViewById(R.id.lheadline);
        hide_date = itemView.findViewById(R.id.ldate);
        // answerN pairs with aN and questionN with qN. The bind code relies on the same index for
        // the text and its wrapper.
        a1 = itemView.findViewById(R.id.answer1);
        a2 = itemView.findViewById(R.id.answer2);
        a3 = itemView.findViewById(R.id.answer3);
        a4 = itemView.findViewById(R.id.answer4);
        a5 = itemView.findViewById(R.id.answer5);
        a6 = itemView.findViewById(R.id.answer6);
        a7 = itemView.findViewById(R.id.answer7);
        a8 = itemView.findViewById(R.id.answer8);
        a9 = itemView.findViewById(R.id.answer9);
        a10 = itemView.findViewById(R.id.answer10);
        q1 = itemView.findViewById(R.id.question1);
        q2 = itemView.findViewById(R.id.question2);
        q3 = itemView.findViewById(R.id.question3);
        q4 = itemView.findViewById(R.id.question4);
        q5 = itemView.findViewById(R.id.question5);
        q6 = itemView.findViewById(R.id.question6);
        q7 = itemView.findViewById(R.id.question7);
        q8 = itemView.findViewById(R.id.question8);
        q9 = itemView.findViewById(R.id.question9);
        q10 = itemView.findViewById(R.id.question10);
        headline = itemView.findViewById(R.id.headline);
        date = itemView.findViewById(R.id.date);
    }
}
