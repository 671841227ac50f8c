/*
 * Wraps an answer result in code, msg and data. data holds the question text, the chosen option,
 * the answer value and the right and wrong counts. Every field is read-only and is 0 or null until
 * filled.
 */
package com.obraren.sociallib.bean;

/**
 * The result of an answer: the question, the chosen option, the right answer's text and how
 * many answered right and wrong.
 */
public class TaurusAnswerPutBean {

    private int code;
    private String msg;
    private FirstDataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public FirstDataBean getData() {
        return data;
    }

    public static class FirstDataBean {
        private String titleContent;
        private int chooseOption;
        /**
         * answerContent is an int, so it is compared with chooseOption as a number rather than
         * read as text.
         */
        private int answerContent;
        private int rightNum;
        private int wrongNum;

        public String getTitleContent() {
            return titleContent;
        }

        public int getChooseOption() {
            return chooseOption;
        }

        public int getAnswerContent() {
            return answerContent;
        }

        public int getRightNum() {
            return rightNum;
        }

        public int getWrongNum() {
            return wrongNum;
        }
    }
}
