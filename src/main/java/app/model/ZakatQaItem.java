/*
 * Serializable holder of question-and-answer pairs, where items lists the Entry objects and each
 * Entry carries one question with its answer.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * The zakat questions and answers.
 */
public class ZakatQaItem implements Serializable {
    public List<Entry> items;

    /**
     * One question with its answer.
     */
    public static class Entry implements Serializable {
        public String question;
        public String answer;
    }
}
