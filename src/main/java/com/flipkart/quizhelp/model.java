/*
 * Holds one quiz entry: up to ten question and answer strings plus a headline and a date, created
 * by the Firebase list adapter from one child node and read by the row binder to fill and hide
 * rows.
 */
package com.flipkart.quizhelp;

/**
 * The class declares no constructor, so Java supplies the public no-argument one that Firebase
 * needs to create instances.
 */
public class model {
    /**
     * A key missing from the database node leaves its field null, and the binder treats null as a
     * signal to hide the matching row.
     */
    String Q1, A1, Q2, A2, Q3, A3, Q4, A4, Q5, A5, Q6, A6, Q7, A7, Q8, A8, Q9, A9, Q10, A10, Headline, Date;

    public String getDate() {
        return Date;
    }

    /**
     * The row binder only reads through the getters; the setters are there so the database mapping
     * can fill each field.
     */
    public void setDate(String date) {
        Date = date;
    }

    public String getQ1() {
        return Q1;
    }

    public void setQ1(String q1) {
        Q1 = q1;
    }

    public String getA1() {
        return A1;
    }

    public void setA1(String a1) {
        A1 = a1;
    }

    public String getQ2() {
        return Q2;
    }

    public void setQ2(String q2) {
        Q2 = q2;
    }

    public String getA2() {
        return A2;
    }

    public void setA2(String a2) {
        A2 = a2;
    }

    public String getQ3() {
        return Q3;
    }

    public void setQ3(String q3) {
        Q3 = q3;
    }

    public String getA3() {
        return A3;
    }

    public void setA3(String a3) {
        A3 = a3;
    }

    public String getQ4() {
        return Q4;
    }

    public void setQ4(String q4) {
        Q4 = q4;
    }

    public String getA4() {
        return A4;
    }

    public void setA4(String a4) {
        A4 = a4;
    }

    public String getQ5() {
        return Q5;
    }

    public void setQ5(String q5) {
        Q5 = q5;
    }

    public String getA5() {
        return A5;
    }

    public void setA5(String a5) {
        A5 = a5;
    }

    public String getQ6() {
        return Q6;
    }

    public void setQ6(String q6) {
        Q6 = q6;
    }

    public String getA6() {
        return A6;
    }

    public void setA6(String a6) {
        A6 = a6;
    }

    public String getQ7() {
        return Q7;
    }

    public void setQ7(String q7) {
        Q7 = q7;
    }

    public String getA7() {
        return A7;
    }

    public void setA7(String a7) {
        A7 = a7;
    }

    public String getQ8() {
        return Q8;
    }

    public void setQ8(String q8) {
        Q8 = q8;
    }

    public String getA8() {
        return A8;
    }

    public void setA8(String a8) {
        A8 = a8;
    }

    public String getQ9() {
        return Q9;
    }

    public void setQ9(String q9) {
        Q9 = q9;
    }

    public String getA9() {
        return A9;
    }

    public void setA9(String a9) {
        A9 = a9;
    }

    public String getQ10() {
        return Q10;
    }

    public void setQ10(String q10) {
        Q10 = q10;
    }

    public String getA10() {
        return A10;
    }

    public void setA10(String a10) {
        A10 = a10;
    }

    /**
     * Returns null when the entry has no headline; the binder then hides the headline wrapper
     * instead of showing an empty line.
     */
    public String getHeadline() {
        return Headline;
    }

    public void setHeadline(String headline) {
        Headline = headline;
    }
}
